/*
 * A modal, single-instance dialog for editing a gradient (two endpoints, two colors, a cyclic
 * flag) against a preview board. display() scales the caller's real coordinates into the board's
 * pixel space using realWidth and realHeight, fills the controls through initFace, and blocks
 * while the dialog is shown. It then scales the board's state back out, returning it only if the
 * confirm button was pressed. While the dialog is open, board presses and drag callbacks copy the
 * endpoints into the number fields as real values, and key releases in those fields push parsed
 * values back onto the board. Every field is static and shared, so only one display call can be in
 * progress at a time.
 */
package org.dorlalor.swing.window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;

import javax.swing.BorderFactory;

import org.dorlalor.javabean.Dorlalor;
import org.dorlalor.javabean.DorlalorEvent;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.button.RadioButton;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.GradientPaint;
import org.dorlalor.swing.paint.GradientPaintBoard;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.text.Label;
import org.dorlalor.swing.text.NumberField;
import org.dorlalor.swing.text.TextField;

/**
 * <p>渐变属性设置对话框</p>
 */
public class GradientPaintDialog extends Dialog implements MouseListener, Dorlalor, ActionListener, KeyListener {
	
	private static final long serialVersionUID = -5585999746531576086L;
	
	/**
	 * Declared before the other static fields so it already exists when the static block's init()
	 * registers it as a listener and copies its background colour.
	 */
	private static final GradientPaintDialog gradientPaintDialog = new GradientPaintDialog();
	private static final GradientPaintBoard gradientPaintBoard = new GradientPaintBoard();
	private static final Label L_startColor = new Label(), L_endColor = new Label();
	private static final NumberField NF_x1 = new NumberField(), NF_x2 = new NumberField(), NF_y1 = new NumberField(), NF_y2 = new NumberField();
	private static final RadioButton RB_cyclicT = new RadioButton("循环"), RB_cyclicF = new RadioButton("不循环");
	private static final TextField TF_maxWidth = new TextField();
	private static final TextField TF_maxHeight = new TextField();
	private static final Button B_submit = new Button("确定"), B_cancel = new Button("取消");
	
	/**
	 * Reset to false by display() before showing; only the confirm button sets it to true, and
	 * display() reads it after the modal call returns.
	 */
	private static boolean submit = false;
	/**
	 * Size of the real target area that coordinates are scaled against; set by display(). While
	 * either value is 0, the matching getAbs method returns 0.
	 */
	private static int realWidth, realHeight;
	
	static {
		// 设置对象的属性
		init();
		
		// 把所有组件按照顺序放到panel的容器中
		Panel base = new Panel(new BorderLayout()); // 基础面板
		Panel west = new Panel(new BorderLayout()); // 基础西面板
		
		Panel westCenter = new Panel(new BorderLayout()); // west面板的中部区域
		westCenter.setBorder(BorderFactory.createTitledBorder("渐变属性"));
		Panel westCenterCenter = new Panel(new BorderLayout()); // westCenter面板的中间部分
		westCenterCenter.setBorder(BorderFactory.createEmptyBorder(5, 0, 26, 0));
		Panel westCenterCenterNorth = new Panel(new FlowLayout(FlowLayout.LEFT)); // westCenterCenter的北部部分
		westCenterCenterNorth.add(new Label("起始色:"));
		westCenterCenterNorth.add(L_startColor);
		westCenterCenterNorth.add(new Label(" 终止色:"));
		westCenterCenterNorth.add(L_endColor);
		// Five equal rows, filled in the order the row panels are added below.
		Panel westCenterCenterCenter = new Panel(new GridLayout(5, 1)); // westCenterCenter的中间部分
		westCenterCenterCenter.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		Panel westCenterCenter_1 = new Panel(new FlowLayout(FlowLayout.LEFT)); // westCenterCenterCenter的第1部分
		westCenterCenter_1.add(new Label("起始位置:  X"));
		westCenterCenter_1.add(NF_x1);
		westCenterCenter_1.add(new Label(" Y"));
		westCenterCenter_1.add(NF_y1);
		Panel westCenterCenter_2 = new Panel(new FlowLayout(FlowLayout.LEFT)); // westCenterCenterCenter的第2部分
		westCenterCenter_2.add(new Label("终止位置:  X"));
		westCenterCenter_2.add(NF_x2);
		westCenterCenter_2.add(new Label(" Y"));
		westCenterCenter_2.add(NF_y2);
		Panel westCenterCenter_3 = new Panel(new FlowLayout(FlowLayout.LEFT)); // westCenterCenterCenter的第3部分
		westCenterCenter_3.add(new Label("渐变模式: "));
		westCenterCenter_3.add(RB_cyclicT);
		westCenterCenter_3.add(RB_cyclicF);
		Panel westCenterCenter_4 = new Panel(new FlowLayout(FlowLayout.LEFT)); // westCenterCenterCenter的第4部分
		westCenterCenter_4.add(new Label("最大宽度: "));
		westCenterCenter_4.add(TF_maxWidth);
		Panel westCenterCenter_5 = new Panel(new FlowLayout(FlowLayout.LEFT)); // westCenterCenterCenter的第5部分
		westCenterCenter_5.add(new Label("最大高度: "));
		westCenterCenter_5.add(TF_maxHeight);
		westCenterCenterCenter.add(westCenterCenter_1);
		westCenterCenterCenter.add(westCenterCenter_2);
		westCenterCenterCenter.add(westCenterCenter_3);
		westCenterCenterCenter.add(westCenterCenter_4);
		westCenterCenterCenter.add(westCenterCenter_5);
		westCenterCenter.add(westCenterCenterNorth, BorderLayout.NORTH);
		westCenterCenter.add(westCenterCenterCenter, BorderLayout.CENTER);
		westCenter.add(westCenterCenter);
		west.add(westCenter, BorderLayout.CENTER);
		
		Panel westSouth = new Panel(new FlowLayout(FlowLayout.LEFT)); // west面板的南部区域
		westSouth.add(B_submit);
		westSouth.add(B_cancel);
		west.add(westSouth, BorderLayout.SOUTH);
		
		Panel center = new Panel(new BorderLayout()); // 基础中心面板
		Panel centerCenter = new Panel(new BorderLayout()); // center面板的中部区域
		centerCenter.add(gradientPaintBoard);
		centerCenter.setBorder(BorderFactory.createTitledBorder("取样"));
		center.add(centerCenter);
		
		base.add(west, BorderLayout.WEST);
		base.add(center, BorderLayout.CENTER);
		
		// Because the dialog cannot be resized, the board keeps its laid-out size, so scaling into
		// board space and back out uses the same factors.
		gradientPaintDialog.setContentPane(base);
		// 设置默认窗体大小
		gradientPaintDialog.setSize(530, 310);
		// 设置窗体禁止拉伸变形
		gradientPaintDialog.setResizable(false);
		// 设置窗体不可见
		gradientPaintDialog.setVisible(false);
	}
	
	/**
	 * Private and modal: the static instance is the only one, and display() is the way in.
	 */
	private GradientPaintDialog () {
		super(new Frame(), "渐变", true);
	}
	
	/**
	 * 设置控件属性
	 */
	private static void init() {
		// 起始颜色按钮
		L_startColor.setPreferredSize(new Dimension(36, 26));
		L_startColor.setBorder(BorderFactory.createEtchedBorder());
		// 结束颜色按钮
		L_endColor.setPreferredSize(new Dimension(36, 26));
		L_endColor.setBorder(BorderFactory.createEtchedBorder());
		// 第一个坐标的数值框
		NF_x1.setMaxValue("9999");
		NF_x1.setMinValue("0");
		NF_x1.setNumberLength(4);
		NF_x1.setLimitValue(true);
		NF_x1.setPreferredSize(new Dimension(38, 20));
		// 第二个坐标的数值框
		NF_y1.setMaxValue("9999");
		NF_y1.setMinValue("0");
		NF_y1.setNumberLength(4);
		NF_y1.setLimitValue(true);
		NF_y1.setPreferredSize(new Dimension(38, 20));
		// 第三个坐标的数值框
		NF_x2.setMaxValue("9999");
		NF_x2.setMinValue("0");
		NF_x2.setNumberLength(4);
		NF_x2.setLimitValue(true);
		NF_x2.setPreferredSize(new Dimension(38, 20));
		// 第四个坐标的数值框
		NF_y2.setMaxValue("9999");
		NF_y2.setMinValue("0");
		NF_y2.setNumberLength(4);
		NF_y2.setLimitValue(true);
		NF_y2.setPreferredSize(new Dimension(38, 20));
		// 渐变模式
		RB_cyclicT.setSelected(true);
		RB_cyclicF.setSelected(false);
		// 显示最大宽度的文本框
		TF_maxWidth.setEditable(false);
		TF_maxWidth.setPreferredSize(new Dimension(111, 20));
		TF_maxWidth.setBackground(gradientPaintDialog.getBackground());
		TF_maxWidth.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// 显示最大高度的文本框
		TF_maxHeight.setEditable(false);
		TF_maxHeight.setBackground(gradientPaintDialog.getBackground());
		TF_maxHeight.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		TF_maxHeight.setPreferredSize(new Dimension(111, 20));
		
		setListeners();
	}
	
	/**
	 * 设置监听器
	 */
	private static void setListeners() {
		// 使用各个对象来添加事件的监听
		gradientPaintBoard.addMouseListener(gradientPaintDialog);
		L_startColor.addMouseListener(gradientPaintDialog);
		L_endColor.addMouseListener(gradientPaintDialog);
		// The dialog is handed to the board as its drag tracker; its java(DorlalorEvent) callback
		// refreshes the number fields from the board's points.
		gradientPaintBoard.setTrackDragged(gradientPaintDialog);
		gradientPaintBoard.addMouseListener(gradientPaintDialog);
		// 添加数值框的键盘事件监听器
		NF_x1.addKeyListener(gradientPaintDialog);
		NF_x2.addKeyListener(gradientPaintDialog);
		NF_y1.addKeyListener(gradientPaintDialog);
		NF_y2.addKeyListener(gradientPaintDialog);
		// 添加单选按钮的动作事件监听器
		RB_cyclicT.addActionListener(gradientPaintDialog);
		// actionPerformed dispatches on these command strings, so they must match the literals
		// there.
		RB_cyclicT.setActionCommand("RB_cyclicT");
		RB_cyclicF.addActionListener(gradientPaintDialog);
		RB_cyclicF.setActionCommand("RB_cyclicF");
		// 添加确定和取消按钮的动作事件监听器
		B_submit.addActionListener(gradientPaintDialog);
		B_submit.setActionCommand("B_submit");
		B_cancel.addActionListener(gradientPaintDialog);
		B_cancel.setActionCommand("B_cancel");
	}
	
	/**
	 * 根据取样板的宽度计算真实的坐标
	 * <p>取样板宽度为0时返回0</p>
	 * @param absX 相对位置
	 * @return 真实位置
	 */
	private static int getRealX(int absX) {
		// Multiplies in double so the product can't overflow int, then truncates. Example: board
		// width 200, realWidth 800, absX 50 gives 50*800/200 = 200.
		int absWidth = gradientPaintBoard.getWidth();
		return absWidth != 0 ? (int) ((double) absX * realWidth / absWidth) : 0;
	}
	
	/**
	 * 根据真实的坐标计算取样板上的相对坐标
	 * <p>真实宽度为0时返回0</p>
	 * @param realX 真实位置
	 * @return 相对位置
	 */
	private static int getAbsX(int realX) {
		int absWidth = gradientPaintBoard.getWidth();
		// Inverse of getRealX. Example: realX 200 with board width 200 and realWidth 800 gives 50.
		// Truncation can lose precision: realX 3 gives 0.75, stored as 0, which maps back to 0.
		return realWidth != 0 ? (int) ((double) realX * absWidth / realWidth) : 0;
	}
	
	/**
	 * 根据取样板的高度计算真实的坐标
	 * <p>取样板高度为0时返回0</p>
	 * @param absY 相对位置
	 * @return 真实位置
	 */
	private static int getRealY(int absY) {
		int absHeight = gradientPaintBoard.getHeight();
		// Same scaling as getRealX, using heights.
		return absHeight != 0 ? (int) ((double) absY * realHeight / absHeight) : 0;
	}
	/**
	 * 根据真实的坐标计算取样板上的相对坐标
	 * <p>真实高度为0时返回0</p>
	 * @param realY 真实位置
	 * @return 相对位置
	 */
	private static int getAbsY(int realY) {
		int absHeight = gradientPaintBoard.getHeight();
		// Same scaling as getAbsX, using heights.
		return realHeight != 0 ? (int) ((double) realY * absHeight / realHeight) : 0;
	}
	
	/**
	 * Sets both buttons explicitly so exactly one of the two cyclic options shows as selected.
	 */
	private static void setRBSelected(boolean ba) {
		if (ba) {
			RB_cyclicT.setSelected(true);
			RB_cyclicF.setSelected(false);
		} else {
			RB_cyclicT.setSelected(false);
			RB_cyclicF.setSelected(true);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// 此处不需要实现
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		Object obj = e.getSource();
		// The cursor is set on the dialog itself, not on the source component.
		if (obj.equals(gradientPaintBoard)) {
			// 当鼠标进入取样板则改变鼠标形状
			setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
		} else if (obj.equals(L_startColor) || obj.equals(L_endColor)) {
			// 当鼠标进入颜色按钮则改变鼠标形状
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// 当鼠标退出则改变为默认形状
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void mousePressed(MouseEvent e) {
		Object obj = e.getSource();
		if (obj.equals(gradientPaintBoard)) {
			// 在取样板上按下鼠标时坐标会跟踪变换
			NF_x1.setText(String.valueOf(getRealX(gradientPaintBoard.getX1())));
			NF_y1.setText(String.valueOf(getRealY(gradientPaintBoard.getY1())));
			NF_x2.setText(String.valueOf(getRealX(gradientPaintBoard.getX2())));
			NF_y2.setText(String.valueOf(getRealY(gradientPaintBoard.getY2())));
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		Object obj = e.getSource();
		if (obj.equals(L_startColor)) {
			// 设置起始颜色
			Color color = ColorDialog.display(gradientPaintDialog, L_startColor.getBackground());
			if (color != null) {
				L_startColor.setBackground(color);
				gradientPaintBoard.setC1(color);
			}
		} else if (obj.equals(L_endColor)) {
			// 设置终止颜色
			Color color = ColorDialog.display(gradientPaintDialog, L_endColor.getBackground());
			if (color != null) {
				L_endColor.setBackground(color);
				gradientPaintBoard.setC2(color);
			}
		}
	}

	
	@Override
	public void java(DorlalorEvent we) {
		// 设置各个数值框的数值
		NF_x1.setText(String.valueOf(getRealX(gradientPaintBoard.getX1())));
		NF_y1.setText(String.valueOf(getRealY(gradientPaintBoard.getY1())));
		NF_x2.setText(String.valueOf(getRealX(gradientPaintBoard.getX2())));
		NF_y2.setText(String.valueOf(getRealY(gradientPaintBoard.getY2())));
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Confirm only raises the flag before hiding. Cancel just hides, leaving submit false so
		// display() returns null. Hiding the modal dialog is what lets display() continue.
		if (command.equals("RB_cyclicT")) {
			setRBSelected(true);
			gradientPaintBoard.setCyclic(true);
			gradientPaintBoard.repaint();
		} else if(command.equals("RB_cyclicF")) {
			setRBSelected(false);
			gradientPaintBoard.setCyclic(false);
			gradientPaintBoard.repaint();
		} else if(command.equals("B_submit")) {
			submit = true;
			gradientPaintDialog.setVisible(false);
		} else if(command.equals("B_cancel")) {
			gradientPaintDialog.setVisible(false);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// 此处不需要实现
	}

	@Override
	public void keyReleased(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// Only top-row digit keys, Backspace and Delete trigger a sync. Empty text is skipped, so
		// clearing a field leaves the board point unchanged. Example: typing 400 into NF_x1 with
		// realWidth 800 and board width 200 sets X1 to 100.
		if ((keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9) || keyCode == KeyEvent.VK_BACK_SPACE || keyCode == KeyEvent.VK_DELETE) {
			Object obj = e.getSource();
			if (obj.equals(NF_x1)) {
				String x1 = NF_x1.getText();
				if (x1.length() > 0) {
					gradientPaintBoard.setX1(getAbsX(Integer.parseInt(x1)));
				}
			} else if (obj.equals(NF_x2)) {
				String x2 = NF_x2.getText();
				if (x2.length() > 0) {
					gradientPaintBoard.setX2(getAbsX(Integer.parseInt(x2)));
				}
			} else if (obj.equals(NF_y1)) {
				String y1 = NF_y1.getText();
				if (y1.length() > 0) {
					gradientPaintBoard.setY1(getAbsY(Integer.parseInt(y1)));
				}
			} else if (obj.equals(NF_y2)) {
				String y2 = NF_y2.getText();
				if (y2.length() > 0) {
					gradientPaintBoard.setY2(getAbsY(Integer.parseInt(y2)));
				}
			}
			// 重绘取样板
			gradientPaintBoard.repaint();
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// 此处不需要实现
	}
	
	/**
	 * <p>根据参数初始面板默认设置</p>
	 * @param gp 取样板上使用的渐变
	 */
	private static void initFace(GradientPaint gp) {
		
		// Expects gp already in board coordinates. The colours and fields below are read back from
		// the board, so the fields show real values after a round trip that may have truncated
		// them.
		gradientPaintBoard.setGradientPaint(gp);

		// 设置各个颜色按钮的背景为默认的绘图颜色
		L_startColor.setBackground(gradientPaintBoard.getC1());
		L_endColor.setBackground(gradientPaintBoard.getC2());
		
		// 设置各个数值框的默认值
		NF_x1.setText(String.valueOf(getRealX(gradientPaintBoard.getX1())));
		NF_y1.setText(String.valueOf(getRealY(gradientPaintBoard.getY1())));
		NF_x2.setText(String.valueOf(getRealX(gradientPaintBoard.getX2())));
		NF_y2.setText(String.valueOf(getRealY(gradientPaintBoard.getY2())));
		
		setRBSelected(gradientPaintBoard.isCyclic());
		
		// 设置最大值
		TF_maxWidth.setText(String.valueOf(realWidth));
		TF_maxHeight.setText(String.valueOf(realHeight));
		
	}
	
	public static GradientPaint display(int width, int height) {
		// With a null parent, setLocationRelativeTo centres the dialog on the screen; with a null
		// gradient, the default described in the four-argument method is used.
		return display(width, height, null, null);
	}
	
	public static GradientPaint display(int width, int height, Component parent) {
		return display(width, height, parent, null);
	}
	
	public static GradientPaint display(int width, int height, java.awt.GradientPaint gp) {
		return display(width, height, null, gp);
	}
	
	public static GradientPaint display(int width, int height, Component parent, java.awt.GradientPaint gp) {
		gradientPaintDialog.setLocationRelativeTo(parent);
		if (gp == null) {
			// Default gradient: white to white, both points at the origin, not cyclic.
			gp = new GradientPaint(0, 0, new Color(255, 255, 255), 0, 0, new Color(255, 255, 255), false);
		}
		// These must be assigned before the getAbsX/getAbsY calls below, which scale by them, and
		// the board must be laid out, which a dialog not yet shown is not.
		if (!gradientPaintDialog.isDisplayable()) {
			gradientPaintDialog.addNotify();
		}
		gradientPaintDialog.validate();
		realWidth = width;
		realHeight = height;
		Point2D p1 = gp.getPoint1();
		Point2D p2 = gp.getPoint2();
		// Casts the real points to int, truncating any fraction, then scales them into board space
		// before loading them.
		initFace(new GradientPaint(getAbsX((int) p1.getX()), getAbsY((int) p1.getY()), gp.getColor1(), getAbsX((int) p2.getX()), getAbsY((int) p2.getY()), gp.getColor2(), gp.isCyclic()));
		// Must be reset on every call, because the static flag may still be true from an earlier
		// confirm.
		submit = false;
		// Modal, so this call blocks until confirm or cancel hides the dialog.
		gradientPaintDialog.setVisible(true);
		// Scales the board's endpoints back to real coordinates, so the result can differ slightly
		// from the input after truncation. Returns null unless confirm was pressed.
		return submit ? new GradientPaint(getRealX(gradientPaintBoard.getX1()), getRealY(gradientPaintBoard.getY1()), gradientPaintBoard.getC1(), getRealX(gradientPaintBoard.getX2()), getRealY(gradientPaintBoard.getY2()), gradientPaintBoard.getC2(), gradientPaintBoard.isCyclic()) : null;
	}
	
}
