/*
 * Extends java.awt.Font with a text form "name,StyleName,size" and with conversions between that
 * form, style names and AWT fonts. getStyleName and getStyle translate between the style bits and
 * the names Plain, Bold, Italic and BoldItalic. toString writes the text form and valueOf(String)
 * reads it back through getStyle, so both must keep the same field order. valueOf(java.awt.Font)
 * lifts any AWT font into this type, and shared constant fonts cover buttons and text in four
 * styles each.
 */
package org.dorlalor.swing.css;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import org.dorlalor.io.SerialObject;

/**
 * <h1>Font</h1>
 * <b>功能: 字体.</b>
 *
 * <p>style可以进行位或, 比如粗斜体: <br>
 * new Font(fontName, Font.BOLD | Font.ITALIC, size)<p>
 */
public class Font extends java.awt.Font implements Serializable, Cloneable {
    private static final long serialVersionUID = 1680687106587294129L;

    public static final String STYLE_NAME_PLAIN = "Plain";     //普通
    public static final String STYLE_NAME_BOLD = "Bold";       //粗体
    public static final String STYLE_NAME_ITALIC = "Italic";   //斜体
    public static final String STYLE_NAME_BOLDITALIC = "BoldItalic"; //粗斜体


    /**
     * Suffixes 0 to 3 in each constant group follow the style order PLAIN, BOLD, ITALIC,
     * BOLD|ITALIC; the BUTTON_ fonts use size 12 and the TEXT_ fonts use size 13.
     */
    public static final Font BUTTON_ZW_0 = new  Font("宋体",PLAIN,12);// 正文 字符类Button
    public static final Font BUTTON_ZW_1 = new  Font("宋体",BOLD,12);// 正文 字符类Button
    public static final Font BUTTON_ZW_2 = new  Font("宋体",ITALIC,12);// 正文 字符类Button
    public static final Font BUTTON_ZW_3 = new  Font("宋体",BOLD | ITALIC,12);// 正文 字符类Button

    public static final Font BUTTON_YW_0 = new  Font("SansSerif",PLAIN,12);// 英文或数字 字符类Button
    public static final Font BUTTON_YW_1 = new  Font("SansSerif",BOLD,12);// 英文或数字 字符类Button
    public static final Font BUTTON_YW_2 = new  Font("SansSerif",ITALIC,12);// 英文或数字 字符类Button
    public static final Font BUTTON_YW_3 = new  Font("SansSerif",BOLD | ITALIC,12);// 英文或数字 字符类Button


    public static final Font TEXT_ZW_0 = new  Font("宋体",PLAIN,13);// 正文 文本
    public static final Font TEXT_ZW_1 = new  Font("宋体",BOLD,13);// 正文 文本
    public static final Font TEXT_ZW_2 = new  Font("宋体",ITALIC,13);// 正文 文本
    public static final Font TEXT_ZW_3 = new  Font("宋体",BOLD | ITALIC,13);// 正文 文本

    public static final Font TEXT_YW_0 = new  Font("SansSerif",PLAIN,13);// 英文或数字 文本
    public static final Font TEXT_YW_1 = new  Font("SansSerif",BOLD,13);// 英文或数字 文本
    public static final Font TEXT_YW_2 = new  Font("SansSerif",ITALIC,13);// 英文或数字 文本
    public static final Font TEXT_YW_3 = new  Font("SansSerif",BOLD | ITALIC,13);// 英文或数字 文本

    /**
     *<b>方法说明: 根据属性创建字体<b>
     *
     * @param attributes 字体属性
     */
    public Font(Map attributes) {
        super(attributes);
    }
    
    /**
     *<b>方法说明: 创建字体<b>
     *
     * @param name   字体名
     * @param style  字体样式（PLAIN/BOLD/ITALIC/BOLD|ITALIC）
     * @param size   字体大小
     */
    public Font(String name, int style, int size) {
        super(name, style, size);
    }

    public Font(String name, String styleName, int size) {
        // The name is trimmed before lookup. An unknown name makes getStyle return -1, which
        // java.awt.Font turns into PLAIN because it accepts only the PLAIN, BOLD and ITALIC bits.
        // A null styleName throws NullPointerException.
        super(name, getStyle(styleName.trim()), size);
    }

    /**
     *<b>方法说明: 返回 "字体名,样式名称,大小" 格式的字符串</b>
     *
     * @return 字体描述字符串
     */
    public String toString(){
        // Reads the inherited name, style and size fields, so SansSerif in BOLD at size 12 prints
        // as "SansSerif,Bold,12".
        return new StringBuffer(String.valueOf(name)).append(",").append(getStyleName()).append(",").append(size).toString();
    }

    public static String toString(java.awt.Font font){
        // Same layout as the instance toString, but built from any AWT font's getters; the font
        // must not be null.
        return new StringBuffer(String.valueOf(font.getName())).append(",").append(getStyleName(font.getStyle())).append(",").append(font.getSize()).toString();
    }

    /**
     *<b>方法说明: 从 "字体名,样式名称,大小" 格式的字符串创建字体</b>
     *
     * @param fontString
     * @return 字体
     */
    public static Font valueOf(String fontString){
        // Splits on every comma and uses only the first three parts, so "SansSerif, Bold , 12"
        // gives SansSerif, BOLD, 12 after trimming. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric size throws NumberFormatException.
        String[] arrs = fontString.split("[,]");
        return new Font(arrs[0].trim(), getStyle(arrs[1].trim()), Integer.parseInt(arrs[2].trim()));
    }

    /**
     *<b>方法说明: 转换为本类字体</b>
     *
     * @param font
     * @return 字体
     */
    public static Font valueOf(java.awt.Font font){
        // A font that is already this type comes back as the same instance. Any other font is
        // rebuilt from its name, style and size alone, so other attributes are not carried over.
        if(font instanceof Font){
            return (Font)font;
        }
        return new Font(font.getName(), font.getStyle(), font.getSize());
    }

    /**
     * <b>方法说明: 获取样式名称(Plain,Bold,Italic,BoldItalic) </b>
     *
     * @return 样式名称, 未知样式时为空字符串
     */
    public String getStyleName(){
        String styleName = "";
        // BOLD | ITALIC is a constant expression, so it can serve as a case label; it matches
        // style 3, where both bits are set.
        switch (style) {
            case PLAIN:
                styleName = STYLE_NAME_PLAIN;
                break;

            case BOLD:
                styleName = STYLE_NAME_BOLD;
                break;

            case ITALIC:
                styleName = STYLE_NAME_ITALIC;
                break;

            case BOLD | ITALIC:
                styleName = STYLE_NAME_BOLDITALIC;
                break;
        }
        return styleName;
    }

    /**
     * <b>方法说明: 获取样式名称(Plain,Bold,Italic,BoldItalic) </b>
     *
     * @param style 字体样式（PLAIN/BOLD/ITALIC/BOLD|ITALIC）
     * @return 样式名称, 未知样式时为空字符串
     */
    public static String getStyleName(int style){
        // Static twin of getStyleName() for a raw style value. A value outside the four cases,
        // such as 4, falls through and yields the empty string.
        String styleName = "";
        switch (style) {
            case PLAIN:
                styleName = STYLE_NAME_PLAIN;
                break;

            case BOLD:
                styleName = STYLE_NAME_BOLD;
                break;

            case ITALIC:
                styleName = STYLE_NAME_ITALIC;
                break;

            case BOLD | ITALIC:
                styleName = STYLE_NAME_BOLDITALIC;
                break;
        }
        return styleName;
    }

    /**
     * <b>方法说明: 根据样式名称获取字体样式</b>
     *
     * @param styleName 样式名称(Plain,Bold,Italic,BoldItalic)
     * @return 字体样式, 未知名称时为-1
     */
    public static int getStyle(String styleName) {
        int style = -1;
        // Matching ignores case but not spaces, so "bold" gives BOLD while " Bold" gives -1; the
        // callers in this class trim first. A null name throws NullPointerException.
        if (styleName.equalsIgnoreCase(STYLE_NAME_PLAIN))
            style = PLAIN;
        else if (styleName.equalsIgnoreCase(STYLE_NAME_BOLD))
            style = BOLD;
        else if (styleName.equalsIgnoreCase(STYLE_NAME_ITALIC))
            style = ITALIC;
        else if (styleName.equalsIgnoreCase(STYLE_NAME_BOLDITALIC))
            style = BOLD | ITALIC;
        return style;
    }


    /**
     * Writes a plain java.awt.Font to a file through SerialObject and prints what is read back.
     */
    public static void main(String[] args) throws Exception{
        java.awt.Font font = new java.awt.Font("Courier New",java.awt.Font.BOLD,2);
        File file = new File("C:/Documents and Settings/user/桌面/bbb.dat");
        SerialObject.writeObject(font, file);
        System.out.println(SerialObject.readObject(file));
    }
}
