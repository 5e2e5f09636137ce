/*
 * JSplitPane subclass whose constructors each forward their arguments to JSplitPane and then call
 * init, which sets the divider thickness to DIVIDER_SIZE.
 */
package org.dorlalor.swing.panel;

import java.awt.Component;
import java.io.Serializable;

import javax.swing.JSplitPane;

/**
 * <p>Description:继承JSplitPane</p>
 * 
 */
public class SplitPane extends JSplitPane implements Serializable, Cloneable {

	private static final long serialVersionUID = 5991589780851505369L;

	/**
	 * Divider thickness in pixels given to every instance by init; setDividerSize can still change
	 * it afterwards.
	 */
	public static final int DIVIDER_SIZE = 5;

	public SplitPane() {
		super();
		init();
	}

	public SplitPane(int newOrientation) {
		super(newOrientation);
		init();
	}

	public SplitPane(int newOrientation, boolean newContinuousLayout) {
		super(newOrientation, newContinuousLayout);
		init();
	}

	public SplitPane(int newOrientation, boolean newContinuousLayout,
			Component newLeftComponent, Component newRightComponent) {
		super(newOrientation, newContinuousLayout, newLeftComponent,
				newRightComponent);
		init();
	}

	public SplitPane(int newOrientation, Component newLeftComponent,
			Component newRightComponent) {
		super(newOrientation, newLeftComponent, newRightComponent);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// This runs after the superclass constructor, so it overrides whatever divider size the
		// look and feel installed.
		setDividerSize(DIVIDER_SIZE);
	}
}
