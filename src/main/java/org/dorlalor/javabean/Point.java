/*
 * Immutable pair of double coordinates whose toString joins them with a comma; for example, x 1
 * and y 2.5 give "1.0,2.5".
 */
package org.dorlalor.javabean;

/**
 * 坐标点, toString为 "x,y".
 */
public class Point {

    private double x;

    private double y;

    public Point() {
        super();
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String toString() {
        return new StringBuffer().append(x).append(",").append(y).toString();
    }
}
