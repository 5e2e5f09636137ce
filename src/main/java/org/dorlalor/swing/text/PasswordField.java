package org.dorlalor.swing.text;

import com.sun.java.swing.plaf.windows.WindowsPasswordFieldUI;

import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JPasswordField;
import javax.swing.plaf.basic.BasicPasswordFieldUI;
import javax.swing.text.Document;

import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;

/**
 * 
 * Style Password Field.
 */
public class PasswordField extends JPasswordField implements Serializable,
		Cloneable {

	/** The serialVersionUID. */
	private static final long serialVersionUID = 1337074592012784639L;

	/**
	 * Default constructor for PasswordField.
	 */
	public PasswordField() {
		// init() runs after the superclass constructor so this font replaces the look and feel
		// default.
		init();
	}

	/**
	 * Constructs a new PasswordField that uses the given text storage model and
	 * the given number of columns. This is the constructor through which the other
	 * constructors feed. If the doc is null, a default model will be created, the
	 * string is null, the column setting is 0.
	 * 
	 * @param doc
	 *            - the text storage to use. This can be changed after construction
	 *            using setDocument.
	 * @param txt
	 *            - the initial string to display, or null
	 * @param columns
	 *            - the number of columns to use to calculate the preferred width;
	 *            if columns is set to zero, the preferred width will be whatever
	 *            naturally results from the component implementation
	 */
	public PasswordField(Document doc, String txt, int columns) {
		super(doc, txt, columns);
		init();
	}

	/**
	 * Constructs a new PasswordField, with a default model, null initial string
	 * and the given number of columns.
	 * 
	 * @param columns
	 *            - the number of columns to use to calculate the preferred width;
	 *            if columns is set to zero, the preferred width will be whatever
	 *            naturally results from the component implementation
	 */
	public PasswordField(int columns) {
		super(columns);
		init();
	}

	/**
	 * Constructs a new PasswordField initialized with the specified text. The
	 * document model is set to the default, and the number of columns is 0.
	 * 
	 * @param text
	 *            - the text to be displayed, or null
	 */
	public PasswordField(String text) {
		super(text);
		init();
	}

	/**
	 * 
	 * Constructs a new PasswordField initialized with the specified text and
	 * columns. The document model is set to the default.
	 * 
	 * @param text
	 *            - the text to be displayed, or null
	 * @param columns
	 *            - the number of columns to use to calculate the preferred width;
	 *            if columns is set to zero, the preferred width will be whatever
	 *            naturally results from the component implementation
	 */
	public PasswordField(String text, int columns) {
		super(text, columns);
		init();
	}

	/**
	 * Paint Style.
	 * 
	 * @param g
	 *            Graphics
	 */
	public void paint(Graphics g) {
		// The border is drawn after super.paint so it lies on top of the painted field.
		super.paint(g);
		// WindowsPasswordFieldUI extends BasicPasswordFieldUI, so the second test is needed to
		// leave the Windows look and feel's own border alone.
		if(getUI() instanceof BasicPasswordFieldUI
				&& !(getUI() instanceof WindowsPasswordFieldUI)){
			g.setColor(new Color(127,157,185));
			if(isEditable()) {
				// drawRect spans width + 1 pixels. With width 100, an editable field's right edge
				// is at x = 98, one pixel inside. Otherwise it is at x = 99, the last column.
				g.drawRect(0, 0, getWidth()-2, getHeight()-2);
			}else{
				g.drawRect(0, 0, getWidth()-1, getHeight()-1);
			}
		}
	}

	/**
	 * Init Style.
	 */
	private void init() {
		/* Set font */
		setFont(Font.BUTTON_ZW_0);
	}

}
