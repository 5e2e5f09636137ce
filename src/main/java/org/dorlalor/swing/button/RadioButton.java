/*
 * Subclasses JRadioButton so that each of the eight constructors passes its arguments to
 * JRadioButton and then calls init to apply the shared font Font.BUTTON_ZW_0. Selection and
 * grouping stay JRadioButton's own.
 */
package org.dorlalor.swing.button;

import java.io.Serializable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

import org.dorlalor.swing.css.Font;

public class RadioButton extends JRadioButton implements  Serializable, Cloneable
{
	//////////////////////////////////DEFINITION////////////////////////////
	private static final long serialVersionUID = 5753689282504063350L;// 序列化版本号.
	/////////////////////////////////CONSTRUCTOR///////////////////////////
    public RadioButton()
    {
        super();
        init();
    }

    public RadioButton(Action a)
    {
        super(a);
        init();
    }

    public RadioButton(Icon icon)
    {
        super(icon);
        init();
    }

    public RadioButton(Icon icon, boolean selected)
    {
        super(icon, selected);
        init();
    }

    public RadioButton(String text)
    {
        super(text);
        init();
    }

    public RadioButton(String text, boolean selected)
    {
        super(text, selected);
        init();
    }

    public RadioButton(String text, Icon icon)
    {
        super(text, icon);
        init();
    }

    public RadioButton(String text, Icon icon, boolean selected)
    {
        super(text, icon, selected);
        init();
    }
    ////////////////////////////PRIVATE METHODS////////////////////////////
    private void init()
    {
        // Placed after the superclass call in every constructor, so this font replaces the
        // look-and-feel font installed during construction. Any new constructor needs the same
        // call to keep fonts uniform.
        setFont(Font.BUTTON_ZW_0);
    }
}
