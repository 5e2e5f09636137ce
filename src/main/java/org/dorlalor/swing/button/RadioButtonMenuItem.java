/*
 * Subclasses JRadioButtonMenuItem so that its eight constructors all forward to the superclass and
 * then call init, giving every instance the font Font.BUTTON_ZW_0.
 */
package org.dorlalor.swing.button;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

import org.dorlalor.swing.css.Font;

public class RadioButtonMenuItem extends JRadioButtonMenuItem
{

	////////////////////////////DEFINITION//////////////////////////
	private static final long serialVersionUID = -7764155039047437516L; // 序列化版本号.
	/////////////////////////////CONSTRUCTOR/////////////////////////////
    public RadioButtonMenuItem(){
    	super();
    	init();
    }
    
    public RadioButtonMenuItem(Action a){
    	super(a);
    	init();
    }

    public RadioButtonMenuItem(Icon icon){
    	super(icon);
    	init();
    }

    public RadioButtonMenuItem(Icon icon, boolean selected){
    	super(icon, selected);
    	init();
    }

    public RadioButtonMenuItem(String text){
    	super(text);
    	init();
    }

    public RadioButtonMenuItem(String text, boolean selected){
    	super(text, selected);
    	init();
    }

    public RadioButtonMenuItem(String text, Icon icon){
    	super(text, icon);
    	init();
    }

    public RadioButtonMenuItem(String text, Icon icon, boolean selected)
    {
    	super(text, icon, selected);
    	init();
    }
    /////////////////////////PRIVATE METHODS//////////////////////////
    private void init(){
        // Must follow super(...), because Java forbids calling it before the superclass
        // constructor runs. At that point it replaces the font the look and feel installed.
        setFont(Font.BUTTON_ZW_0);
    }
}
