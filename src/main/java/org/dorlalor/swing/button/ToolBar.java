package org.dorlalor.swing.button;

import javax.swing.JToolBar;

public class ToolBar extends JToolBar
{
	private static final long serialVersionUID = -1694838674296650393L;

	/////////////////////////////CONSTRCTOR//////////////////////////////////
    public ToolBar()
    {
        super();
        // init is empty, but every constructor calls it, so setup added there reaches all four
        // constructors.
        init();
    }

    /**
     * ToolBar.CONSTRUCTOR
     * @param orientation int
     */
    public ToolBar(int orientation)
    {
        super(orientation);
        init();
    }

    /**
     * ToolBar.CONSTRUCTOR
     * @param name String
     */
    public ToolBar(String name)
    {
        super(name);
        init();
    }

    /**
     * ToolBar.CONSTRUCTOR
     * @param name String
     * @param orientation int
     */
    public ToolBar(String name, int orientation)
    {
        super(name, orientation);
        init();
    }
        //////////////////////////////////PRIVATE METHODS//////////////////////////////////////
    private void init()
    {
    }
}
