/*
 * JList over a fixed array of items, given the BUTTON_ZW_0 font. It shows each item's toString, as
 * Description relies on.
 */
package org.dorlalor.swing.text;

import java.io.Serializable;

import javax.swing.JList;

import org.dorlalor.swing.css.Font;

/**
 * Style List.
 */
public class List extends JList implements Serializable, Cloneable {

	/** The serialVersionUID. */
	private static final long serialVersionUID = 1L;

	public List(Object[] listData) {
		super(listData);
		init();
	}

	/**
	 * Init Style.
	 */
	private void init() {
		/* Set font */
		setFont(Font.BUTTON_ZW_0);
	}
}
