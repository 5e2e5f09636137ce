/*
 * Subclasses JPopupMenu so that both constructors end in init, which applies Font.BUTTON_ZW_0 and,
 * when the UI is a BasicPopupMenuUI, a white background.
 */
package org.dorlalor.swing.button;

import java.io.Serializable;

import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicPopupMenuUI;

import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;

public class PopupMenu extends JPopupMenu implements  Serializable, Cloneable
{
	////////////////////////////DEFINITION///////////////////////////////
	private static final long serialVersionUID = 8560341923408825226L;// 序列化版本号.

	///////////////////////////CONSTRUCTOR//////////////////////////////
    public PopupMenu(){
        super();
        init();
    }

    public PopupMenu(String label){
        super(label);
        init();
    }
    ////////////////////////////////PRIVATE METHODS//////////////////////
    private void init(){
        setFont(Font.BUTTON_ZW_0);
        // Tested once at construction; UI types outside the BasicPopupMenuUI hierarchy keep their
        // default background.
        if(getUI() instanceof BasicPopupMenuUI)
        {
        	setBackground(Color.white);
        }
    }

}
