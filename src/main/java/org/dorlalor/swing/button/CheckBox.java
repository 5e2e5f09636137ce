/*
 * JCheckBox with or without a label. Both constructors end in init, so every check box starts with
 * the BUTTON_ZW_0 font, and a later setFont can still change it.
 */
package org.dorlalor.swing.button;

import java.io.Serializable;

import javax.swing.JCheckBox;

import org.dorlalor.swing.css.Font;

public class CheckBox extends JCheckBox implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;// 序列化版本号.
	//////////////////////////////CONSTRUCTOR///////////////////////////
    public CheckBox()
    {
        super();
        init();
    }

    public CheckBox(String text)
    {
        super(text);
        init();
    }
    /////////////////////////////PRIVATE METHODS/////////////////////
    private void init()
    {
        setFont(Font.BUTTON_ZW_0);
    }
}
