/*
 * Subclasses JToggleButton to apply the shared font at construction and, under the Metal UI, to
 * outline the button after normal painting. All eight constructors call init once the superclass
 * has set text, icon and selection. paint draws over whatever the UI has already drawn.
 */
package org.dorlalor.swing.button;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.plaf.metal.MetalToggleButtonUI;

import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;

public class ToggleButton extends JToggleButton
{
	////////////////////////////////DEFINITION//////////////////////	
	private static final long serialVersionUID = -4244519917424380506L;// 序列化版本号.
	//////////////////////////////CONSTRUCTOR///////////////////////////
    public ToggleButton(){
        super();
        init();
    }
    
    public ToggleButton(Action a){
        super(a);
        init();
    }
    
    public ToggleButton(Icon icon){
        super(icon);
        init();
    }
    
    public ToggleButton(Icon icon, boolean selected){
        super(icon, selected);
        init();
    }
    
    public ToggleButton(String text){
        super(text);
        init();
    }
    
    public ToggleButton(String text, boolean selected){
        super(text, selected);
        init();
    }

    public ToggleButton(String text, Icon icon){
        super(text, icon);
        init();
    }

    public ToggleButton(String text, Icon icon, boolean selected)
    {
        super(text, icon, selected);
        init();
    }
    ////////////////////////////PUBLIC METHODS/////////////////////////
    public void paint(Graphics g)
    {
    	   super.paint(g);
    	   if(getUI() instanceof MetalToggleButtonUI)
    	   {
    		   g.setColor(new Color(0, 92, 162));
    		   // Rounded outline with 4-pixel arcs, kept inside the bounds: for an 80x24 button it
    		   // spans (0,0) to (79,23). It is drawn whether or not the button is selected.
    		   g.drawRoundRect(0,0,getWidth()-1,getHeight()-1,4,4);
    	   }
    }
    /////////////////////////////PRIVATE METHODS/////////////////////
    private void init(){
        setFont(Font.BUTTON_ZW_0);
    }
}
