/*
 * Fills the whole component with a two-colour gradient running from point (x1,y1) in c1 to point
 * (x2,y2) in c2, and lets the user redefine both points with the mouse. The board registers itself
 * as its own mouse listener. A press moves both points to the press location. Each drag moves only
 * the second point, draws the gradient with a track overlay straight to the screen, and passes the
 * new point to the optional trackDragged callback. The release draws the gradient once more
 * without the overlay. Setters change the stored values but leave repainting to the caller.
 */
package org.dorlalor.swing.paint;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.UIManager;

import org.dorlalor.javabean.Dorlalor;
import org.dorlalor.javabean.DorlalorEvent;
import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;

/**
 * 渐变画板
 * 
 * <p>
 * 一个渐变画板.
 * 可拖动移动实现一个渐变过程.
 * </p>
 *
 * @see org.dorlalor.swing.css.GradientPaint
 * **/
public class GradientPaintBoard extends JComponent implements MouseListener, MouseMotionListener, Serializable, Cloneable{

	private static final long serialVersionUID = 811563139477369101L;

	private int x1;
	private int x2;
	private int y1;
	private int y2;
	private Color c1;
	private Color c2;
	private boolean cyclic;
	/**
	 * Receives a DorlalorEvent holding the current drag point on every mouseDragged; null turns
	 * notification off.
	 */
	private Dorlalor trackDragged;

	public GradientPaintBoard(){
		// The cast picks the Dorlalor overload; a bare null would match both one-argument
		// constructors.
		this((Dorlalor) null);
	}

	public GradientPaintBoard(GradientPaint gp){
		this(gp, null);
	}

	public GradientPaintBoard(Point2D p1, java.awt.Color c1, Point2D p2, java.awt.Color c2, boolean cyclic){
		// The int casts truncate toward zero, so a point at (10.7, -0.5) is stored as (10, 0).
		this((int)p1.getX(), (int)p1.getY(), c1, (int)p2.getX(), (int)p2.getY(), c2, cyclic, null);
	}

	public GradientPaintBoard(int x1, int y1, java.awt.Color c1, int x2, int y2, java.awt.Color c2, boolean cyclic){
		this(x1, y1, c1, x2, y2, c2, cyclic, null);
	}

	public GradientPaintBoard(Dorlalor trackDragged){
		// Both points start at the origin and both colours are white, so a new board shows plain
		// white until the user presses and drags.
		this(0, 0, new Color(255, 255, 255), 0, 0, new Color(255, 255, 255), false, trackDragged);
	}

	public GradientPaintBoard(GradientPaint gp, Dorlalor trackDragged){
		this(gp.getPoint1(), gp.getColor1(), gp.getPoint2(), gp.getColor2(), gp.isCyclic(), trackDragged);
	}

	/**
	 * 
	 * @param trackDragged	在画板中拖动时对拖动点进行javabean处理
	 */
	public GradientPaintBoard(Point2D p1, java.awt.Color c1, Point2D p2, java.awt.Color c2, boolean cyclic, Dorlalor trackDragged){
		this((int)p1.getX(), (int)p1.getY(), c1, (int)p2.getX(), (int)p2.getY(), c2, cyclic, trackDragged);
	}

	/**
	 * 
	 * @param trackDragged	在画板中拖动时对拖动点进行javabean处理
	 */
	public GradientPaintBoard(int x1, int y1, java.awt.Color c1, int x2, int y2, java.awt.Color c2, boolean cyclic, Dorlalor trackDragged){
		this.x1 = x1;
		this.y1 = y1;
		this.c1 = Color.valueOf(c1);
		this.x2 = x2;
		this.y2 = y2;
		this.c2 = Color.valueOf(c2);
		this.cyclic = cyclic;
		this.trackDragged = trackDragged;
		// Every other constructor delegates to this one, so init() runs exactly once per board and
		// the mouse handlers are always registered.
		init();
	}

	private void init(){
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintGradientPaint( (Graphics2D)g);
	}

	private void paintGradientPaint(Graphics2D g){
		// A new gradient is built from the current fields on every paint, so changed fields take
		// effect at the next paint with no cached state to reset.
		g.setPaint(new org.dorlalor.swing.css.GradientPaint(x1, y1, c1, x2, y2, c2, cyclic));
		g.fillRect(0, 0, getWidth(),getHeight());	
	}

	/**
	 * Draws the gradient, then in black a 7-pixel cross centred on the first point and a line from
	 * it to the second point, marking the drag.
	 */
	private void paintTrack(Graphics g){
		paintGradientPaint((Graphics2D)g);
		g.setColor(Color.black);	
		g.drawLine(x1-3, y1, x1+3, y1);
		g.drawLine(x1, y1-3, x1, y1+3);
		g.drawLine(x1, y1, x2, y2);
	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {
		setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
	}

	public void mouseExited(MouseEvent e) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void mousePressed(MouseEvent e) {
		// Collapsing both points onto the press location makes the track start as a zero-length
		// line from the new origin.
		x1 = x2 = e.getX();
		y1 = y2 = e.getY();
		// The getGraphics context draws immediately, outside Swing's repaint cycle, so the overlay
		// is never part of paintComponent and disappears at the next normal repaint; dispose
		// releases the context each time.
		Graphics g = getGraphics();
		paintTrack(g);
		g.dispose();
	}

	public void mouseReleased(MouseEvent e) {
		x2 = e.getX();
		y2 = e.getY();
		Graphics g = getGraphics();
		// Drawing the gradient alone covers the track overlay left by the last drag.
		paintGradientPaint((Graphics2D)g);
		g.dispose();
	}

	public void mouseDragged(MouseEvent e) {
		x2 = e.getX();
		y2 = e.getY();
		Graphics g = getGraphics();
		paintTrack(g);
		g.dispose();
		// The callback runs after drawing and receives a new Point, so changing that Point cannot
		// move the board's second point.
		if(trackDragged != null){
			trackDragged.java(new DorlalorEvent(this, new Point(x2, y2)));
		}
	}

	public void mouseMoved(MouseEvent e) {}

	public Color getC1(){
		return c1;
	}

	/**
	 * These setters do not call repaint, so new values appear only at the next paint or mouse
	 * action.
	 */
	public void setC1(java.awt.Color c1){
		this.c1 = Color.valueOf(c1);
	}

	public Color getC2() {
		return c2;
	}

	public void setC2(java.awt.Color c2){
		this.c2 = Color.valueOf(c2);
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public int getX1() {
		return x1;
	}

	public void setX1(int x1) {
		this.x1 = x1;
	}

	public int getX2() {
		return x2;
	}

	public void setX2(int x2) {
		this.x2 = x2;
	}

	public int getY1() {
		return y1;
	}

	public void setY1(int y1) {
		this.y1 = y1;
	}

	public int getY2() {
		return y2;
	}

	public void setY2(int y2) {
		this.y2 = y2;
	}

	public void setTrackDragged(Dorlalor trackDragged) {
		this.trackDragged = trackDragged;
	}

	/**
	 * Copies all seven values from gp, truncating coordinates to int, and like the other setters
	 * does not repaint.
	 */
	public void setGradientPaint(GradientPaint gp) {
		x1 = (int) gp.getPoint1().getX();
		y1 = (int) gp.getPoint1().getY();
		c1 = Color.valueOf(gp.getColor1());
		x2 = (int) gp.getPoint2().getX();
		y2 = (int) gp.getPoint2().getY();
		c2 = Color.valueOf(gp.getColor2());
		cyclic = gp.isCyclic();
	}

	/**
	 * Demo: a board in the centre of a BorderLayout, surrounded by four 100-pixel panels, inside
	 * an 800 by 600 frame.
	 */
	public static void main(String[] args) throws Exception{

		UIManager.setLookAndFeel(new WindowsLookAndFeel());

		Frame frame = new Frame("Swing");

		Panel basePanel = new Panel(new BorderLayout());
		
		GradientPaintBoard gpb = new GradientPaintBoard();
		basePanel.add(gpb);
		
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
