/*
 * Subclasses JMenuBar and gives it a fixed light background, but only when the UI installed at
 * construction is MetalMenuBarUI. Any other UI keeps its default, and the check is not repeated
 * later.
 */
package org.dorlalor.swing.button;

import javax.swing.JMenuBar;
import javax.swing.plaf.metal.MetalMenuBarUI;

import org.dorlalor.swing.css.Color;

public class MenuBar extends JMenuBar
{
	//////////////////////////////DEFINITION/////////////////////////////
	private static final long serialVersionUID = 8692543249792640808L;
	////////////////////////////////CONSTRUCTOR///////////////////////////
    public MenuBar()
    {
    	super();
    	init();
    }
    ////////////////////////////////PRIVATE METHODS//////////////////////
    private void init()
    {
    	if(getUI() instanceof MetalMenuBarUI){
    		setBackground(new Color(224, 226, 235));
    	}
    }
}
