/*
 * JTextArea holding the given starting text. It uses TEXT_ZW_0, the one component here whose font
 * differs from the button font.
 */
package org.dorlalor.swing.text;

import java.io.Serializable;

import javax.swing.JTextArea;

import org.dorlalor.swing.css.Font;

/**
 * Style Text Area.
 */
public class TextArea extends JTextArea implements Serializable, Cloneable {

	/** The serialVersionUID. */
	private static final long serialVersionUID = 1L;

	public TextArea(String text) {
		super(text);
		init();
	}

	/**
	 * Init Style.
	 */
	private void init() {
		/* Set font */
		setFont(Font.TEXT_ZW_0);
	}
}
