/*
 * java.awt.Color subclass that turns colours into "r,g,b" text and back, and into the six hex
 * digits HTML uses. valueOf(java.awt.Color) converts any colour to this type before formatting.
 */
package org.dorlalor.swing.css;

import java.io.Serializable;

/**
 * <h1>Color</h1>
 * <b>功能: 颜色, 文本格式为 "r,g,b".</b>
 */
public class Color extends java.awt.Color implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public static final Color WHITE = new Color(255, 255, 255);// 白色
    public static final Color BLACK = new Color(0, 0, 0);// 黑色

    public Color(int r, int g, int b) {
        super(r, g, b);
    }

    /**
     * 返回 "r,g,b" 格式的字符串
     */
    public String toString() {
        return toString(this);
    }

    public static String toString(java.awt.Color color) {
        return new StringBuffer().append(color.getRed()).append(",").append(color.getGreen()).append(",").append(color.getBlue()).toString();
    }

    /**
     * 从 "r,g,b" 格式的字符串创建颜色
     */
    public static Color valueOf(String colorString) {
        // Splits on commas and trims each part, so " 12, 34 ,56" works. Fewer than three parts
        // throws ArrayIndexOutOfBoundsException and extra parts are ignored. Non-numbers, or
        // values outside 0 to 255, throw from parseInt or from the Color constructor.
        String[] arrs = colorString.split("[,]");
        return new Color(Integer.parseInt(arrs[0].trim()), Integer.parseInt(arrs[1].trim()), Integer.parseInt(arrs[2].trim()));
    }

    /**
     * 转换为本类颜色, 已经是本类时直接返回
     */
    public static Color valueOf(java.awt.Color color) {
        if (color instanceof Color) {
            return (Color) color;
        }
        return new Color(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * 返回HTML使用的六位十六进制颜色, 如 "c0c0c0"
     */
    public String to16RadixColorString() {
        // The mask drops alpha, and OR-ing in 0x1000000 forces seven hex digits, so cutting off
        // the first one keeps leading zeros. For example, blue 0,0,255 gives "10000ff" and then
        // "0000ff".
        return Integer.toHexString(getRGB() & 0xffffff | 0x1000000).substring(1);
    }
}
