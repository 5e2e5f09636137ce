/*
 * Shows a sample of a BasicStroke. The whole component is filled with backgroundPaint, and when a
 * stroke is set, a horizontal line is drawn across the vertical middle with strokePaint. The line
 * ends are pulled in by half the stroke width, so a cap reaching half the width past an end point
 * stays inside the component. Setters repaint at once. The two paint setters reject null with a
 * DorlalorException, while a null stroke is allowed and leaves only the background.
 */
package org.dorlalor.swing.paint;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JComponent;
import javax.swing.UIManager;

import org.dorlalor.exception.DorlalorException;
import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Stroke;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;

public class StrokeLabel extends JComponent{
	
	private static final long serialVersionUID = 7109288911907387326L;
	
	private BasicStroke stroke;
	
	private Paint backgroundPaint = Color.white;
	
	private Paint strokePaint = Color.black;
	
	public StrokeLabel(){}
	
	public StrokeLabel(BasicStroke stroke){
		this.stroke = stroke;
	}
	
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		
		Graphics2D g2d = (Graphics2D)g;
		
		g2d.setPaint(backgroundPaint);
		
		int width = getWidth();
		int height = getHeight();
		
		// Fills the full current size on every paint, so the inherited background colour is
		// covered.
		g2d.fillRect(0, 0, width, height);
		
		if(stroke != null){
			
			g2d.setPaint(strokePaint);
			
			float strokeWidth = stroke.getLineWidth();
			
			// The start x is half the stroke width rounded up, and the end x is the width minus
			// half the stroke width, truncated. For width 200 and a 5-pixel stroke this gives x1 =
			// 3 and x2 = 197; for a 10-pixel stroke it gives 5 and 195.
			float f_x1 = strokeWidth/2;
			
			int x1 = (int) f_x1;
			
			x1 = (f_x1 > x1) ? x1 + 1 : x1;
			
			int x2 = (int) (width - strokeWidth/2);
			
			// Both ends share y = height/2 with integer division, so an odd height such as 51 puts
			// the line at 25.
			int y1 = height/2;
			
			int y2 = y1;
			
			g2d.setStroke(stroke);
			
			g2d.drawLine(x1, y1, x2, y2);
		}
	}
	
	public BasicStroke getStroke() {
		return stroke;
	}
	/**
	 * Accepts null, which removes the line at the next paint.
	 */
	public void setStroke(BasicStroke stroke) {
		this.stroke = stroke;
		repaint();
	}

	public Paint getBackgroundPaint() {
		return backgroundPaint;
	}

	public void setBackgroundPaint(Paint backgroundPaint) {
		if(backgroundPaint == null){
			throw new DorlalorException("Null 'backgroundPaint' argument.");
		}
		this.backgroundPaint = backgroundPaint;
		repaint();
	}

	public Paint getStrokePaint() {
		return strokePaint;
	}
	
	public void setStrokePaint(Paint strokePaint) {
		if(strokePaint == null){
			throw new DorlalorException("Null 'strokePaint' argument.");
		}
		this.strokePaint = strokePaint;
		repaint();
	}

	public static void main(String[] args) throws Exception{

		UIManager.setLookAndFeel(new WindowsLookAndFeel());

		Frame frame = new org.dorlalor.swing.window.Frame("Swing");

		Panel basePanel = new Panel(new BorderLayout());
		
		System.out.println(new Stroke());
		
		// Stroke is passed where a BasicStroke is expected, so it is a BasicStroke subtype. The
		// two println calls print a no-argument Stroke and this configured one.
		Stroke stroke = new Stroke(10f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_ROUND, 1f, new float[]{10f}, 29f);
		
		System.out.println(stroke);
		
		StrokeLabel sb = new StrokeLabel(stroke);
		sb.setBackground(java.awt.Color.white);
		basePanel.add(sb, BorderLayout.CENTER);
		
		Panel north = new Panel(new BorderLayout());
		north.setPreferredSize(new Dimension(100,100));
		basePanel.add(north, BorderLayout.NORTH);

		Panel west = new Panel(new BorderLayout());
		west.setPreferredSize(new Dimension(100,100));
		basePanel.add(west, BorderLayout.WEST);

		Panel south = new Panel(new BorderLayout());
		south.setPreferredSize(new Dimension(100,100));
		basePanel.add(south, BorderLayout.SOUTH);

		Panel east = new Panel(new BorderLayout());
		east.setPreferredSize(new Dimension(100,100));
		basePanel.add(east, BorderLayout.EAST);

		frame.setContentPane(basePanel);

		frame.setSize(800, 600);

		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
