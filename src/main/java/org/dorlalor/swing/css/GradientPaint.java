/*
 * Extends java.awt.GradientPaint so that a two-point gradient can become text, be rebuilt from
 * text, and survive Java serialization. The constructors and both color getters pass colors
 * through Color.valueOf. toString writes "x1,y1,(color1),x2,y2,(color2),cyclic" and
 * valueOf(String) parses that layout. writeReplace gives the serializer a SerialForm holding only
 * this text, and its readResolve calls valueOf, so any change to toString must be matched in
 * valueOf.
 */
package org.dorlalor.swing.css;

import java.awt.Paint;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.Serializable;

import org.dorlalor.io.SerialObject;
import org.dorlalor.util.Arithmetic;

public class GradientPaint extends java.awt.GradientPaint implements Paint, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * 功能: 定义使用两点之间的线性梯度模式绘制颜色的画笔.
     */
    public GradientPaint(float x1, float y1, java.awt.Color color1, float x2, float y2, java.awt.Color color2) {
        super(x1, y1, Color.valueOf(color1), x2, y2, Color.valueOf(color2));
    }

    /**
     * 功能: 定义使用两点之间的线性梯度模式绘制颜色的画笔, 可指定是否循环.
     */
    public GradientPaint(float x1, float y1, java.awt.Color color1, float x2, float y2, java.awt.Color color2, boolean cyclic) {
        super(x1, y1, Color.valueOf(color1), x2, y2, Color.valueOf(color2), cyclic);
    }

    /**
     * 功能: 通过指定两端的颜色创建一个简单的非循环渐变画笔.
     */
    public GradientPaint(Point2D pt1, java.awt.Color color1, Point2D pt2, java.awt.Color color2) {
        super(pt1, Color.valueOf(color1), pt2, Color.valueOf(color2));
    }

    /**
     * 功能: 通过指定两端的颜色创建渐变画笔, 可指定是否循环.
     */
    public GradientPaint(Point2D pt1, java.awt.Color color1, Point2D pt2, java.awt.Color color2, boolean cyclic) {
        super(pt1, Color.valueOf(color1), pt2, Color.valueOf(color2), cyclic);
    }

    public java.awt.Color getColor1(){
        return Color.valueOf(super.getColor1());
    }

    public java.awt.Color getColor2(){
        return Color.valueOf(super.getColor2());
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        Point2D p1 = getPoint1();
        Point2D p2 = getPoint2();

        // The colors come from getColor1 and getColor2, so their text is the returned color's own
        // toString. valueOf expects each color to fill exactly three comma-separated fields
        // between the parentheses.
        sb.append(p1.getX()).append(",").append(p1.getY()).append(",").append("(").append(getColor1()).append(")").append(",")
          .append(p2.getX()).append(",").append(p2.getY()).append(",").append("(").append(getColor2()).append(")").append(",")
          .append(isCyclic());

        return sb.toString();
    }

    /**
     * Same layout for any AWT gradient, but each color is formatted with Color.toString rather
     * than its own toString.
     */
    public static String toString(java.awt.GradientPaint gp){
        StringBuffer sb = new StringBuffer();
        Point2D p1 = gp.getPoint1();
        Point2D p2 = gp.getPoint2();

        sb.append(p1.getX()).append(",").append(p1.getY()).append(",").append("(").append(Color.toString(gp.getColor1())).append(")").append(",")
          .append(p2.getX()).append(",").append(p2.getY()).append(",").append("(").append(Color.toString(gp.getColor2())).append(")").append(",")
          .append(gp.isCyclic());

        return sb.toString();
    }

    public static GradientPaint valueOf(String gpStr){

        try{
            // The indexing below expects eleven parts: 0-1 and 5-6 are the points, 2-4 and 7-9 are
            // the two colors, and 10 is the cyclic flag.
            String[] arrStr = Arithmetic.split(gpStr.trim(), ",");
            float x1 = Float.parseFloat(arrStr[0].trim());
            float y1 = Float.parseFloat(arrStr[1].trim());
            // Drops the "(" from the first color field and the ")" from the third, then rejoins
            // the three with commas, so "(a, b, c)" becomes "a,b,c" for Color.valueOf.
            String colorString1 = new StringBuffer(arrStr[2].trim().substring(1)).append(",").append(arrStr[3].trim()).append(",").append(arrStr[4].trim().substring(0,arrStr[4].trim().length()-1)).toString();

            float x2 = Float.parseFloat(arrStr[5].trim());
            float y2 = Float.parseFloat(arrStr[6].trim());
            String colorString2 = new StringBuffer(arrStr[7].trim().substring(1)).append(",").append(arrStr[8].trim()).append(",").append(arrStr[9].trim().substring(0,arrStr[9].trim().length()-1)).toString();

            // The flag is optional: a ten-part string gives a non-cyclic gradient, and
            // Boolean.parseBoolean reads any text other than "true" (in any case) as false.
            boolean cyclic = arrStr.length > 10 ? Boolean.parseBoolean(arrStr[10].trim()) : false;

            return new GradientPaint(x1, y1, Color.valueOf(colorString1), x2, y2, Color.valueOf(colorString2), cyclic);
        }catch(RuntimeException re){
            // Any parse failure, from an absent field to a bad number, is rethrown as one
            // RuntimeException that keeps the original as its cause.
            throw new RuntimeException("参数格式不匹配! 规范格式:p1_f1,p2_f2,(color1),p2_f1,p2_f2,(color2),cyclic", re);
        }
    }

    public static GradientPaint valueOf(java.awt.GradientPaint gp){
        // Returns the same instance when it can; otherwise it copies the points, colors and cyclic
        // flag into a new object.
        if(gp instanceof GradientPaint){
            return (GradientPaint)gp;
        }
        return new GradientPaint(gp.getPoint1(), gp.getColor1(), gp.getPoint2(), gp.getColor2(), gp.isCyclic());
    }


    /**
     * java.awt.GradientPaint不能序列化, 所以以文本格式写出, 读回时由valueOf重建.
     */
    private Object writeReplace() {
        return new SerialForm(toString());
    }

    /**
     * This is a static nested class, so the stream holds only the text and no reference to the
     * outer gradient.
     */
    private static class SerialForm implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String text;

        SerialForm(String text) {
            this.text = text;
        }

        /**
         * Runs after the text is read back and swaps this holder for a GradientPaint built by
         * valueOf. Text that valueOf cannot parse makes deserialization fail with its
         * RuntimeException.
         */
        private Object readResolve() {
            return valueOf(text);
        }
    }

    /**
     * Writes a cyclic gradient to a file through SerialObject and prints the result, which
     * exercises both writeReplace and readResolve.
     */
    public static void main(String[] args) throws Exception{
        GradientPaint gp = new GradientPaint(12, 21, new Color(0, 0, 0),56, 65, new Color(255, 255, 255), true);
        File file = new File("C:/Documents and Settings/user/桌面/bbb.dat");
        SerialObject.writeObject(gp, file);
        System.out.println(SerialObject.readObject(file));
    }

}
