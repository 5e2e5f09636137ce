/*
 * JTabbedPane with default tab placement whose constructor sets the BUTTON_ZW_0 font, which the
 * tab titles are drawn in.
 */
package org.dorlalor.swing.panel;

import javax.swing.JTabbedPane;

import org.dorlalor.swing.css.Font;

/**
 * A JTabbedPane whose font is set to the button font.
 */
public class TabbedPane extends JTabbedPane {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 构造方法
	 */
	public TabbedPane() {
		super();
		init();
	}
	/**
	 * 状态初始化
	 */
	private void init() {
		// 使用按钮字体
		setFont(Font.BUTTON_ZW_0);
	}
}
