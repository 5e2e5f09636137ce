/*
 * Subclasses JMenu so that each of its four constructors hands its arguments to JMenu and then
 * applies the shared font Font.BUTTON_ZW_0 through init.
 */
package org.dorlalor.swing.button;

import java.io.Serializable;

import javax.swing.Action;
import javax.swing.JMenu;

import org.dorlalor.swing.css.Font;

public class Menu extends JMenu implements  Serializable, Cloneable
{
    //////////////////////////////DEFINITION/////////////////////////
	private static final long serialVersionUID = 7056817619059693766L;// 序列化版本号.
	///////////////////////////////CONSTRUCTOR//////////////////////////
    public Menu(){
        super();
        init();
    }

    public Menu(Action a){
        super(a);
        init();
    }

    public Menu(String s){
        super(s);
        init();
    }

    public Menu(String s, boolean b){
        super(s, b);
        init();
    }
    ////////////////////////////////PRIVATE METHODS////////////////////////
    private void init(){
        // Called last in each constructor, so this font replaces the one set up while JMenu was
        // constructed.
        setFont(Font.BUTTON_ZW_0);
    }
}
