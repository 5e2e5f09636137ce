/*
 * JSlider built from a minimum, maximum and starting value, then given the BUTTON_ZW_0 font.
 * JSlider throws IllegalArgumentException unless min <= value <= max.
 */
package org.dorlalor.swing.other;

import javax.swing.JSlider;

import org.dorlalor.swing.css.Font;

/**
 * A JSlider whose font is set to the button font.
 */
public class Slider extends JSlider {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 构造方法
	 * @param min 最小值
	 * @param max 最大值
	 * @param value 初始值
	 */
	public Slider(int min, int max, int value) {
		super(min, max, value);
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
