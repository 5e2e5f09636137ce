/*
 * Extends JSpinner; both constructors finish by calling init, so every instance uses the
 * Font.BUTTON_ZW_0 font, whichever model it starts with.
 */
package org.dorlalor.swing.other;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

import org.dorlalor.swing.css.Font;

public class Spinner extends JSpinner {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 2375730684889689612L;
	/**
	 * 构造方法
	 */
	public Spinner() {
		init();
	}
	/**
	 * 构造方法
	 * @param model SpinnerModel
	 */
	public Spinner(SpinnerModel model) {
		super(model);
		// init runs only after super(model) has built the spinner.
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
