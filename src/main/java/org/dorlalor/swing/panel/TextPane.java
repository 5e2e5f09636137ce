/*
 * JTextPane subclass that applies a shared font after construction, plus a demo main that shows
 * one in a scrollable frame.
 */
package org.dorlalor.swing.panel;

import java.awt.BorderLayout;

import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.StyledDocument;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.css.Font;
import org.dorlalor.swing.window.Frame;

public class TextPane extends JTextPane {


	private static final long serialVersionUID = 8900338205950615813L;

	public TextPane() {
		super();
		init();
	}

	public TextPane(StyledDocument doc) {
		super(doc);
		init();
	}
	
	private void init(){
		setFont(Font.TEXT_YW_0);
	}
	
	
	public static void main(String[] args) throws Exception
	{
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		Frame frame = new Frame("Text");
		Panel basePanel = new Panel(new BorderLayout());
		// The ScrollPane keeps its default scroll step here, since a TextPane is neither a JPanel
		// nor a JLabel.
		basePanel.add(new ScrollPane(new TextPane()));
		frame.setContentPane(basePanel);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(Frame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

}
