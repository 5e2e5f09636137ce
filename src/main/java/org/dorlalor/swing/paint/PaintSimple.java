/*
 * Draws into a fixed area given by the dimension field rather than the component's own size, and
 * chooses the drawing by the type field. Type "none", the default, fills that area with paint.
 * Type "string" first draws an optional background shape and then the text in the paint colour.
 * Both paths draw only when the paint is a java.awt.Color, and any other type value draws nothing
 * beyond the inherited painting. None of the setters repaint.
 */
package org.dorlalor.swing.paint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Paint;
import java.io.InputStream;
import java.io.Serializable;

import javax.swing.JComponent;

public class PaintSimple extends JComponent implements Serializable, Cloneable{

	private static final long serialVersionUID = 1L;

	public final static String PAINT_TYPE_STRING = "string";	
	
	public final static String BACKGROUND_PAINT_TYPE_RECT = "rect";
	
	public final static String BACKGROUND_PAINT_TYPE_OVAL = "oval";
	
	public final static String BACKGROUND_PAINT_TYPE_POLYGON3 = "polygon3";
	
	private Paint paint;
	
	private Paint backgroundPaint;
	
	private String backgroundSimple;
	
	private Dimension dimension;

	/**
	 * Compared with equals in paintComponent, so it must not be null; values other than "none" and
	 * "string" draw nothing.
	 */
	private String type = "none";

	// String 类型 //
	
	private String drawString = "none";
	
	/**
	 * Used as the x position and the baseline y position passed to Graphics.drawString; with the
	 * default 0 for both, the baseline lies on the top edge and the glyphs fall above the visible
	 * area. The default text is the literal "none".
	 */
	private int drawStringWidth = 0;
	
	private int drawStringHeight = 0;
	
	private Font stringFont;
	
	public PaintSimple(Paint paint, Dimension dimension){
		this.paint = paint;
		this.dimension = dimension;
	}
	
	public PaintSimple(Paint paint, String type, Dimension dimension){
		this.paint = paint;
		this.dimension = dimension;
		this.type = type;
	}
	
	public void paintComponent(Graphics g){
		
		super.paintComponent(g);
		
		if(type.equals("none")){
			paintComm(g);
		}
		else if(type.equals(PaintSimple.PAINT_TYPE_STRING)){
			paintString(g);
		}
	}
	
	private void paintComm(Graphics g){
		// A non-Color paint, such as a gradient, or a null dimension draws nothing here.
		if(paint instanceof Color && dimension != null){
			g.setColor((Color)paint);
			g.fillRect(0, 0, (int)dimension.getWidth(), (int)dimension.getHeight());
		}
	}
	
	private void paintString(Graphics g){
		if(paint instanceof Color){
			if(this.stringFont != null){
				g.setFont(stringFont);
			}
			// The background goes first so the text lands on top of it; the font set above affects
			// only the text.
			paintBackground(g);
			g.setColor((Color) paint);
			g.drawString(drawString, drawStringWidth, drawStringHeight);
		}
	}
	
	private void paintBackground(Graphics g){
		// A background is drawn only when a shape name and a Color background paint are both set,
		// and dimension must then be non-null; a name other than the three constants sets the
		// colour but fills nothing.
		if(backgroundSimple != null 
				&& backgroundPaint instanceof Color 
				&& backgroundPaint != null){
			g.setColor((Color) backgroundPaint);
			if(backgroundSimple.equals(BACKGROUND_PAINT_TYPE_RECT)){
				g.fillRect(0, 0, (int)dimension.getWidth(), (int)dimension.getHeight());
			}
			else if(backgroundSimple.equals(BACKGROUND_PAINT_TYPE_OVAL)){
				g.fillOval(0, 0, (int)dimension.getWidth(), (int)dimension.getHeight());
			}
			else if(backgroundSimple.equals(BACKGROUND_PAINT_TYPE_POLYGON3)){
				
				// The unset array slots stay 0, giving corners (width/2,0), (width,height) and
				// (0,height). For 100 by 60 that is an upward triangle with apex (50,0) and base
				// along y=60.
				int width = (int)dimension.getWidth();
				int height = (int)dimension.getHeight();
				
				int[] xArray = new int[3];
				xArray[0] = width/2;
				xArray[1] = width;
				
				int[] yArray = new int[3];
				yArray[1] = height;
				yArray[2] = height;
				
				g.fillPolygon(xArray, yArray, 3);
			}
		}
	}
	
	public InputStream getInputStream(){
		return null;
	}
	
	public Dimension getDimension() {
		return dimension;
	}

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}

	public Font getStringFont() {
		return stringFont;
	}

	public void setStringFont(Font stringFont) {
		this.stringFont = stringFont;
	}

	public Paint getBackgroundPaint() {
		return backgroundPaint;
	}

	public void setBackgroundPaint(Paint backgroundPaint) {
		this.backgroundPaint = backgroundPaint;
	}

	public String getDrawString() {
		return drawString;
	}

	public void setDrawString(String drawString) {
		this.drawString = drawString;
	}

	public int getDrawStringHeight() {
		return drawStringHeight;
	}

	public void setDrawStringHeight(int drawStringHeight) {
		this.drawStringHeight = drawStringHeight;
	}

	public int getDrawStringWidth() {
		return drawStringWidth;
	}

	public void setDrawStringWidth(int drawStringWidth) {
		this.drawStringWidth = drawStringWidth;
	}

	public String getBackgroundSimple() {
		return backgroundSimple;
	}

	public void setBackgroundSimple(String backgroundSimple) {
		this.backgroundSimple = backgroundSimple;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public static void main(String[] args) throws Exception{
		
	}

}
