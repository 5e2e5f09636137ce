package org.dorlalor.swing.text;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.dorlalor.exception.DorlalorException;
import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;

/**
 * A label drawn as an underlined HTML link. It listens to its own mouse events and fires
 * ActionEvents on click. getText() returns the HTML wrapper, and getLinkText() returns the plain
 * text.
 */
public class Link extends Label implements MouseListener {

	/** The serialVersionUID. */
	private static final long serialVersionUID = -6193035942970167211L;

	/** The mouseEntered Link Color */
	private java.awt.Color mouseEnteredLinkColor = Color.red;

	/** The mouseExited Link Color */
	private java.awt.Color mouseExitedLinkColor = Color.blue;

	/** The disable Color */
	private Color disableColor = new Color(192, 192, 192);

	/** The text StringBuffer */
	private final StringBuffer tempTextSB = new StringBuffer(); // 外壳文本内容字符串

	/** The inited. */
	private boolean inited = false; // Style是否以经初始化

	/** The enabled. */
	private boolean enabled = true; // 是一个可用状态,默认为可用

	/** The action Listeners */
	private final Vector actionListeners = new Vector(); // 监听器组

	/** The text */
	private String text;

	/** The action Command */
	private String actionCommand;

	/**
	 * 创建一个没有文本和图标的标签。
	 */
	public Link() {
		this("");
	}

	/**
	 * 创建具有指定文本的 Link 的一个实例
	 * 
	 * @param text
	 *            要显示的文本
	 */
	public Link(String text) {
		this(text, SwingConstants.LEADING);
	}

	/**
	 * 创建具有指定文本和水平对齐方式的 Link 的一个实例
	 * 
	 * @param text
	 *            要显示的文本
	 * @param horizontalAlignment
	 *            SwingConstants.LEFT、SwingConstants.CENTER、SwingConstants.RIGHT 或
	 *            SwingConstants.LEADING 之一(注意，除了 SwingConstants.LEFT 和
	 *            SwingConstants.CENTER 外，大多数 LAF 也支持
	 *            SwingConstants.RIGHT。为了避免可能呈现出不一致的现象，建议将标签
	 *            设置为默认情况下不向 CENTER 或 RIGHT 对齐,除这两个对齐方式之外的方式支持的结果是不可预知的。)
	 */
	public Link(String text, int horizontalAlignment) {
		// The cast selects the Icon overload. setText is overridable, so a call made while a
		// superclass constructor runs reaches this class before its fields are set. inited is
		// still false then, so such a call only stores the text.
		super((Icon) null, horizontalAlignment);

		addMouseListener(this); // 添加鼠标监听
		// inited must be true before the setText below, or the first HTML rendering would be
		// skipped.
		inited = true; // 标签

		setText(text);
	}

	/**
	 * 标签修饰器, 使普通标签具有链接样式
	 * 
	 * @param text
	 *            String
	 */
	public void setText(String text) {
		// The raw text is kept separately so that recolouring can rebuild the HTML without parsing
		// it back out of the label.
		this.text = text;

		if (inited) // 真正初始化完成，现在修饰标签
			setLinkStyle(false); // 设置初始显示
	}

	/**
	 * 设置标签为链接样式
	 * 
	 * @param onMouse
	 *            使用mouseEnteredLinkColor false 使用mouseExitedLinkColor
	 */
	private void setLinkStyle(boolean onMouse) {
		java.awt.Font font = super.getFont();
		if (font == null) {
			font = org.dorlalor.swing.css.Font.BUTTON_ZW_0;
		}
		// The buffer is reused by every rendering, so it is emptied first.
		tempTextSB.delete(0, tempTextSB.length());
		// The text is appended without escaping, so '<' or '&' in it are read as HTML, and a null
		// text renders as "null". A disabled link always takes disableColor, whatever the hover
		// state.
		tempTextSB.append("<html><body><font style='font-size:")
				.append(font.getSize()).append("; color:#").append(
						Color.valueOf(
								enabled ? (onMouse ? mouseEnteredLinkColor
										: mouseExitedLinkColor) : disableColor)
								.to16RadixColorString()).append(
						"; font-family:").append(font.getFamily()).append(
						"; text-decoration:underline'>").append(text).append(
						"</font></body></html>");
		super.setText(tempTextSB.toString()); // 直接调用临时字符串
	}

	/**
	 * 可用状态
	 * 
	 * @param ba
	 *            boolean
	 */
	public void setEnabled(boolean ba) {
		// This class keeps its own enabled flag beside the component's flag. The guard keeps a
		// repeated call from re-rendering.
		if (enabled != ba) { // 与当前状态不同, 才修改
			super.setEnabled(ba); // 调用基类方法
			enabled = ba;
			setLinkStyle(false);
		}
	}

	/**
	 * 文本
	 * 
	 * @return String
	 */
	public String getLinkText() {
		return text;
	}

	/**
	 * Returns the mouseEnteredLinkColor.
	 * 
	 * @return Returns the mouseEnteredLinkColor.
	 */
	public java.awt.Color getMouseEnteredLinkColor() {
		return mouseEnteredLinkColor;
	}

	/**
	 * Sets the mouseEnteredLinkColor.
	 * 
	 * @param mouseEnteredLinkColor
	 *            The mouseEnteredLinkColor.
	 * @throws DorlalorException
	 *             mouseEnteredLinkColor not null
	 */
	public void setMouseEnteredLinkColor(java.awt.Color mouseEnteredLinkColor) {
		if (mouseEnteredLinkColor == null) {
			throw new DorlalorException(
					"Null 'mouseEnteredLinkColor' argument.");
		}
		// After a colour change the text is redrawn with the exited colour, even if the pointer is
		// over the link. The entered colour shows on the next mouseEntered.
		if (!this.mouseEnteredLinkColor.equals(mouseEnteredLinkColor)) {
			this.mouseEnteredLinkColor = mouseEnteredLinkColor;
			setLinkStyle(false);
		}
	}

	/**
	 * Returns the mouseExitedLinkColor.
	 * 
	 * @return Returns the mouseExitedLinkColor.
	 */
	public java.awt.Color getMouseExitedLinkColor() {
		return mouseExitedLinkColor;
	}

	/**
	 * Sets the mouseExitedLinkColor.
	 * 
	 * @param mouseExitedLinkColor
	 *            The mouseExitedLinkColor.
	 * @throws DorlalorException
	 *             mouseExitedLinkColor not null
	 */
	public void setMouseExitedLinkColor(java.awt.Color mouseExitedLinkColor) {
		if (mouseExitedLinkColor == null)
			throw new DorlalorException("Null 'mouseExitedLinkColor' argument.");

		if (!this.mouseExitedLinkColor.equals(mouseExitedLinkColor)) {
			this.mouseExitedLinkColor = mouseExitedLinkColor;
			setLinkStyle(false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		// No event is built when the link is disabled or has no listeners.
		if (!enabled || actionListeners.size() <= 0)
			return;

		// The command falls back to the raw link text while no action command is set.
		ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
				actionCommand != null ? actionCommand : text);

		// 遍历所有监听者, 发出动作事件
		for (int i = 0; i < actionListeners.size(); i++)
			((ActionListener) actionListeners.get(i)).actionPerformed(ae);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		// The hand cursor and hover colour are applied only while enabled.
		if (enabled) {
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			setLinkStyle(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		if (enabled) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			setLinkStyle(false);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * 添加动作侦听器
	 * 
	 * @param al
	 *            ActionListener
	 * @throws DorlalorException
	 *             actionListener not null
	 */
	public void addActionListener(ActionListener al) {
		if (al == null)
			throw new DorlalorException("Null 'actionListener' argument.");

		// Duplicates are kept, so a listener added twice is notified twice per click. remove()
		// drops one occurrence.
		actionListeners.add(al);
	}

	/**
	 * 移除动作侦听器
	 * 
	 * @param al
	 *            ActionListener
	 * @throws DorlalorException
	 *             actionListener not null
	 */
	public void removeActionListener(ActionListener al) {
		if (al == null)
			throw new DorlalorException("Null 'actionListener' argument.");

		actionListeners.remove(al);
	}

	/**
	 * 移除所有动作侦听器
	 */
	public void removeAllActionListeners() {
		actionListeners.clear();
	}

	/**
	 * 给链接指定一个动作命令
	 * 
	 * @param actionCommand
	 *            String
	 * @throws DorlalorException
	 *             actionCommand not null
	 */
	public void setActionCommand(String actionCommand) {
		// Null is rejected, so once a command is set the link text is never again used as the
		// command.
		if (actionCommand == null)
			throw new DorlalorException("Null 'actionCommand' argument.");

		this.actionCommand = actionCommand;
	}

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		Frame frame = new Frame("Text");
		Panel basePanel = new Panel(new FlowLayout(FlowLayout.CENTER));

		Link link = new Link("中国人的");
		System.out.println(link.getLinkText());
		basePanel.add(link);

		frame.setContentPane(basePanel);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(Frame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
