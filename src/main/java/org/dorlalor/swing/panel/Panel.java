/*
 * JPanel subclass whose four constructors pass their arguments straight to JPanel and then call
 * init, which does nothing, so each instance behaves as the matching JPanel would.
 */
package org.dorlalor.swing.panel;

import java.awt.LayoutManager;
import java.io.Serializable;

import javax.swing.JPanel;

/**
 * <p>Description:继承JPanel</p>
 * 
 */
public class Panel extends JPanel implements Serializable,Cloneable
{

	private static final long serialVersionUID = 4440038484870309348L;
	
	public Panel()
	{
		super();
		init();
	}
	
	public Panel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		init();
	}
	
	public Panel(LayoutManager layout)
	{
		super(layout);
		init();
	}

	public Panel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init(){}
	
}
