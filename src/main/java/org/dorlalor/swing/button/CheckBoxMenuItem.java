/*
 * Subclasses JCheckBoxMenuItem so that every instance gets the same font: each of the seven
 * constructors passes its arguments straight to the superclass and then calls init, which applies
 * Font.BUTTON_ZW_0.
 */
package org.dorlalor.swing.button;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

import org.dorlalor.swing.css.Font;

public class CheckBoxMenuItem extends JCheckBoxMenuItem
{
    /////////////////////////////////DEFINITION/////////////////////////////
    private static final long serialVersionUID = 7035842094809252819L;// 序列化版本号.
    //////////////////////////////CONSTRUCTOR//////////////////////////////
    public CheckBoxMenuItem()
    {
        super();
        init();
    }

    public CheckBoxMenuItem(Action a)
    {
        super(a);
        init();
    }

    public CheckBoxMenuItem(Icon icon)
    {
        super(icon);
        init();
    }

    public CheckBoxMenuItem(String text)
    {
        super(text);
        init();
    }

    public CheckBoxMenuItem(String text, boolean b)
    {
        super(text, b);
        init();
    }

    public CheckBoxMenuItem(String text, Icon icon)
    {
        super(text, icon);
        init();
    }

    public CheckBoxMenuItem(String text, Icon icon, boolean b)
    {
        super(text, icon, b);
        init();
    }
    /////////////////////////////PRIVATE METHODS/////////////////////////
    private void init()
    {
        // Must run after super(...), so the font set here replaces the one the superclass
        // constructor installed.
        setFont(Font.BUTTON_ZW_0);
    }
}
