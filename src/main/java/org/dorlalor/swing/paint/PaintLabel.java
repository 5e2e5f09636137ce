/*
 * Fills the whole component with a settable Paint, such as a colour or gradient, on each paint,
 * and with a null paint only the inherited painting happens. setPaint stores the value and
 * requests a repaint, and main shows a black-filled frame.
 */
package org.dorlalor.swing.paint;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JComponent;
import javax.swing.UIManager;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;

public class PaintLabel extends JComponent{

	private static final long serialVersionUID = -4955040203267057154L;
	
	private Paint paint;
	
	public PaintLabel(){}
	
	public PaintLabel(Paint paint){
		this.paint = paint;
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Null is accepted by both the constructor and the setter and simply skips the fill.
		if(paint != null){
			Graphics2D g2d = (Graphics2D)g;
			g2d.setPaint(paint);
			g2d.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
		repaint();
	}

	public Paint getPaint() {
		return paint;
	}
	
	public static void main(String[] args) throws Exception{

		UIManager.setLookAndFeel(new WindowsLookAndFeel());

		Frame frame = new Frame();
		
		Panel base = new Panel(new BorderLayout());
		
		base.add(new PaintLabel(Color.black));
		
		frame.setContentPane(base);

		frame.setLocationRelativeTo(null);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
}
