/*
 * JTextField, either empty or with starting text. Both constructors end in init, so it shows the
 * BUTTON_ZW_0 font rather than the text font that TextArea uses.
 */
package org.dorlalor.swing.text;

import java.io.Serializable;

import javax.swing.JTextField;

import org.dorlalor.swing.css.Font;

/**
 * Style Text Field.
 */
public class TextField extends JTextField implements Serializable, Cloneable {

	/** The serialVersionUID. */
	private static final long serialVersionUID = 1L;

	public TextField() {
		super();
		init();
	}

	public TextField(String text) {
		super(text);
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
