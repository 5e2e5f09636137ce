package org.dorlalor.swing.text;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.css.Font;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;

/**
 * 
 * Style Label .
 * 
 */
public class Label extends JLabel implements Serializable, Cloneable {

	/** The serialVersionUID. */
	private static final long serialVersionUID = -762574168222982690L;

	/**
	 * Constructor of Label.
	 */
	public Label() {
		// Every constructor calls init() after the superclass constructor, so the style replaces
		// whatever font the look and feel installed.
		init();
	}

	/**
	 * Constructor of Label.
	 * 
	 * @param image
	 *            image
	 */
	public Label(Icon image) {
		super(image);
		init();
	}

	/**
	 * Constructor of Label.
	 * 
	 * @param image
	 *            image
	 * @param horizontalAlignment
	 *            horizontal Alignment
	 */
	public Label(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		init();
	}

	/**
	 * Constructor of Label.
	 * 
	 * @param text
	 *            text
	 */
	public Label(String text) {
		super(text);
		init();
	}

	/**
	 * Constructor of Label.
	 * 
	 * @param text
	 *            text
	 * @param icon
	 *            icon
	 * @param horizontalAlignment
	 *            horizontal Alignment
	 */
	public Label(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		init();
	}

	/**
	 * Constructor of Label.
	 * 
	 * @param text
	 *            text
	 * @param horizontalAlignment
	 *            horizontal Alignment
	 */
	public Label(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		init();
	}

	/**
	 * init Style
	 */
	private void init() {
		// Opaque so the label fills its background when painted. A JLabel is not opaque by
		// default, so without this only the text would be drawn.
		setOpaque(true);
		setFont(Font.BUTTON_ZW_0);
	}

	/**
	 * @param args
	 * @throws Exception 
	 */
	public static void main(String[] args) throws Exception {
		// The look and feel is set before any component is created so that each component picks up
		// its UI delegates.
		UIManager.setLookAndFeel(new WindowsLookAndFeel() );
		Frame frame = new Frame("TextArea");
		Panel basePanel = new Panel(new BorderLayout());
		Button button = new Button("按钮");
		basePanel.add(button,BorderLayout.NORTH);
		final Label label = new Label();
		// The text is stored as set, and the button prints it back with its html tags.
		label.setText("<html>aaaaaaaaaaa</html>");
		basePanel.add(label);		
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String text = label.getText();
				System.out.println(text);
			}
		});
		frame.setContentPane(basePanel);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(Frame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

}
