/*
 * JProgressBar subclass whose constructors each forward their arguments to JProgressBar and then
 * call init to apply one shared font.
 */
package org.dorlalor.swing.panel;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

import org.dorlalor.swing.css.Font;

/**
 * <p>
 * Description:进度条
 * </p>
 * 
 */
public class ProgressBar extends JProgressBar {

	private static final long serialVersionUID = 2315980688641119110L;

	public ProgressBar() {
		super();
		init();
	}

	public ProgressBar(BoundedRangeModel newModel) {
		super(newModel);
		init();
	}

	public ProgressBar(int orient) {
		super(orient);
		init();
	}

	public ProgressBar(int min, int max) {
		super(min, max);
		init();
	}

	public ProgressBar(int orient, int min, int max) {
		super(orient, min, max);
		init();

	}

	/**
	 * 初始化
	 */
	private void init() {
		// This runs after the superclass constructor has installed its UI, so this font replaces
		// the look-and-feel default.
		setFont(Font.BUTTON_ZW_0);
	}
}
