/*
 * Subclasses JComboBox to apply a shared font at construction and, under the Metal UI, to repaint
 * the closed box itself. paint lets the superclass draw first. It then draws a border, whitens the
 * area left of the arrow button and writes the selected item's text over it.
 */
package org.dorlalor.swing.button;

import java.awt.Graphics;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.plaf.metal.MetalComboBoxUI;

import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;

public class ComboBox extends JComboBox implements  Serializable, Cloneable
{
    //////////////////////////////DEFINITION///////////////////////////////
	private static final long serialVersionUID = 7599013597368490486L;
	//////////////////////////////CONSTRUCTOR//////////////////////////////

    public ComboBox()
    {
        super();
        init();
    }

    public ComboBox(ComboBoxModel aModel)
    {
        super(aModel);
        init();
    }

    public ComboBox(Object []items)
    {
    	super(items);
    	init();
    }
    
    public ComboBox(Vector items)
    {
    	super(items);
    	init();
    }
    
    /////////////////////////////PUBLIC METHODS////////////////////////////
    
    public void paint(Graphics g){
    	super.paint(g);
    	if(getUI() instanceof MetalComboBoxUI)
    	{
    		g.setColor(new Color(127, 157, 185));
    		g.drawRect(0,0,getWidth()-1,getHeight()-1);
    		
    		// 留出右侧20像素给下拉按钮
    		g.setColor(new Color(255,255,255));
    		// The fill starts at x=1 and spans width-21 pixels, so on a 120-pixel box it covers
    		// x=1 to 99 and leaves x=100 to 119 untouched.
    		g.fillRect(1, 1, getWidth()-1-20,getHeight()-1-1);
    		
    		g.setColor(Color.black);
    		// selectedItemReminder is JComboBox's protected copy of the selection. The baseline
    		// sits at 70% of the height, so y=21 for a 30-pixel box.
    		if(selectedItemReminder!=null)
    		g.drawString(selectedItemReminder.toString(),3, (int)(getHeight()*7.0/10.0));
    	}
    }
    //////////////////////////////PRIVATE METHODS///////////////////////////
    private void init()
    {
        setFont(Font.BUTTON_ZW_0);
    }
}
