/*
 * JScrollPane subclass with two additions. For a panel or label view passed to a constructor, it
 * sets a 12-pixel vertical scroll step. Under the Metal look and feel, it draws an extra border
 * line after normal painting.
 */
package org.dorlalor.swing.panel;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.metal.MetalScrollPaneUI;

import org.dorlalor.swing.css.Color;

public class ScrollPane extends JScrollPane {

	private static final long serialVersionUID = -4033733548443529765L;
	
	/**
	 * Held only when a constructor receives a view, so init can inspect it; it stays null
	 * otherwise.
	 */
	private Component view;

	public ScrollPane() {
		super();
		init();
	}

	public ScrollPane(Component view) {
		super(view);
		this.view=view;
		init();
	}

	public ScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		this.view=view;
		init();
	}

	public ScrollPane(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
		init();
	}
	
	/**
	 * 重写paint方法
	 */
	public void paint(Graphics g){
		super.paint(g);
		
		///当外观是Metal时，向视图区绘制边框
		if (getUI() instanceof MetalScrollPaneUI) {
			g.setColor(new Color(127, 157, 185));
			// The rectangle starts at -1, so its top and left edges fall outside the component;
			// with width 200 the right edge lands at x 198.
			g.drawRect(-1, -1, getWidth() - 1, getHeight() - 1);
		}
		
	}

	/**
	 * 初始化
	 */
	private void init() {

		if (view == null) {
			return;
		} if (view instanceof JPanel || view instanceof JLabel) {
			getVerticalScrollBar().setUnitIncrement(12);
		}
	}
}
