/*
 * Subclasses JMenuItem so that all six constructors finish in init, which sets the shared font
 * Font.BUTTON_ZW_0 and, for Basic-derived UIs, a white background.
 */
package org.dorlalor.swing.button;

import java.io.Serializable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.plaf.basic.BasicMenuItemUI;

import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;

public class MenuItem extends JMenuItem implements  Serializable, Cloneable
{   
	//////////////////////////DEFINITION/////////////////////////////
	private static final long serialVersionUID = 6096144440220185166L;// 序列化版本号.
	/////////////////////////CONSTRUCTOR//////////////////////////////
    public MenuItem(){
    	super();
    	init();
    }
    
    public MenuItem(Action a){
    	super(a);
    	init();
    }

    public MenuItem(Icon icon){
    	super(icon);
    	init();
    }

    public MenuItem(String text){
    	super(text);
    	init();
    }

    public MenuItem(String text, Icon icon){
    	super(text, icon);
    	init();
    }

    public MenuItem(String text, int mnemonic){
    	super(text, mnemonic);
    	init();
    }
    ////////////////////////PRIVATE METHODS//////////////////////
    private void init(){
        setFont(Font.BUTTON_ZW_0);
        // Background is set only when the UI present at construction extends BasicMenuItemUI. The
        // check runs once, so a later look-and-feel switch does not repeat it.
        if(getUI() instanceof BasicMenuItemUI)
        {
        	setBackground(new Color(255,255,255));
        }
    }
}
