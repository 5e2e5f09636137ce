/*
 * Provides one shared modal font chooser, built once when the class loads and kept in static
 * fields: a font family list, a style list, a size list with a numeric field, and a preview label.
 * display fills these controls from a starting font, shows the dialog and, once setVisible
 * returns, yields the preview label's font if the confirm button closed it, or null otherwise. The
 * list, key and button handlers all rebuild the preview from the name, style and size fields, so
 * the preview label holds the font that display returns.
 */
package org.dorlalor.swing.window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.panel.ScrollPane;
import org.dorlalor.swing.text.Label;
import org.dorlalor.swing.text.List;
import org.dorlalor.swing.text.NumberField;
import org.dorlalor.swing.text.TextField;

/**
 * <B>功能说明：</B>字体选择对话框<BR>
 */
public class FontDialog extends Dialog implements ActionListener, ListSelectionListener, KeyListener {
	private static final long serialVersionUID = 2749852631592422517L;

	/**
	 * Declared above the component fields and the static block, so it exists when setListeners
	 * registers it; it must stay above the static block or the listeners would be given null.
	 */
	private static final FontDialog fontDialog = new FontDialog();
	/**
	 * Family names are read once when the class loads, so fonts installed later are not listed.
	 */
	private static final String[] FONT_NAMES = GraphicsEnvironment.getLocalGraphicsEnvironment()
			.getAvailableFontFamilyNames();
	private static final String[] STYLES = new String[] { Font.STYLE_NAME_PLAIN, Font.STYLE_NAME_BOLD, Font.STYLE_NAME_ITALIC,
			Font.STYLE_NAME_BOLDITALIC };
	private static final String[] SIZES = new String[] { "6", "7", "8", "9", "10", "11", "12", "14", "16", "18", "20",
			"22", "24", "26", "28", "36", "48", "72" };
	/**
	 * Only the confirm button sets this to true, and each display call resets it; it is static
	 * because the handlers and display share it through the single instance.
	 */
	private static boolean submit = false;
	private static final TextField TF_fontName = new TextField();
	private static final TextField TF_style = new TextField();
	private static final NumberField NF_size = new NumberField();
	private static final List L_fontNames = new List(FONT_NAMES);
	private static final List L_styles = new List(STYLES);
	private static final List L_sizes = new List(SIZES);
	private static final Label Label_view = new Label("中文English");
	private static final Button B_submit = new Button("确定");
	private static final Button B_cancel = new Button("取消");

	static {
		// Static field initializers run first in textual order, so every component init touches is
		// already assigned when this block runs.
		init();

		Panel base = new Panel(new BorderLayout());
		base.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

		Panel west = new Panel(new BorderLayout());
		west.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		west.setPreferredSize(new Dimension(155, 100));
		Panel westNorth = new Panel(new FlowLayout(FlowLayout.LEFT));
		westNorth.add(new Label("字体:"));
		Panel westCenter = new Panel(new BorderLayout());
		westCenter.add(TF_fontName, BorderLayout.NORTH);
		westCenter.add(new ScrollPane(L_fontNames), BorderLayout.CENTER);
		west.add(westNorth, BorderLayout.NORTH);
		west.add(westCenter, BorderLayout.CENTER);

		Panel center = new Panel(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		Panel centerNorth = new Panel(new BorderLayout());
		centerNorth.setPreferredSize(new Dimension(100, 160));
		Panel centerNorthWest = new Panel(new BorderLayout());
		centerNorthWest.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		Panel centerNorthWestNorth = new Panel(new FlowLayout(FlowLayout.LEFT));
		centerNorthWestNorth.add(new Label("字形:"));
		Panel centerNorthWestCenter = new Panel(new BorderLayout());
		centerNorthWestCenter.setPreferredSize(new Dimension(108, 100));
		centerNorthWestCenter.add(TF_style, BorderLayout.NORTH);
		centerNorthWestCenter.add(new ScrollPane(L_styles), BorderLayout.CENTER);
		centerNorthWest.add(centerNorthWestNorth, BorderLayout.NORTH);
		centerNorthWest.add(centerNorthWestCenter, BorderLayout.CENTER);
		centerNorth.add(centerNorthWest, BorderLayout.WEST);
		Panel centerNorthCenter = new Panel(new BorderLayout());
		Panel centerNorthCenterNorth = new Panel(new FlowLayout(FlowLayout.LEFT));
		centerNorthCenterNorth.add(new Label("大小:"));
		Panel centerNorthCenterCenter = new Panel(new BorderLayout());
		centerNorthCenterCenter.add(NF_size, BorderLayout.NORTH);
		centerNorthCenterCenter.add(new ScrollPane(L_sizes), BorderLayout.CENTER);
		centerNorthCenter.add(centerNorthCenterNorth, BorderLayout.NORTH);
		centerNorthCenter.add(centerNorthCenterCenter, BorderLayout.CENTER);
		centerNorth.add(centerNorthCenter, BorderLayout.CENTER);
		Panel centerCenter = new Panel(new BorderLayout());
		centerCenter.setBorder(BorderFactory.createTitledBorder("示例"));
		Label_view.setBorder(BorderFactory.createLoweredBevelBorder());
		Label_view.setHorizontalAlignment(Label.CENTER);
		centerCenter.add(Label_view);
		center.add(centerNorth, BorderLayout.NORTH);
		center.add(centerCenter, BorderLayout.CENTER);

		Panel east = new Panel(new BorderLayout());
		east.setBorder(BorderFactory.createEmptyBorder(22, 0, 0, 0));
		Panel eastNorth = new Panel(new FlowLayout(FlowLayout.CENTER));
		eastNorth.setPreferredSize(new Dimension(62, 100));
		eastNorth.add(B_submit);
		eastNorth.add(B_cancel);
		east.add(eastNorth, BorderLayout.NORTH);

		base.add(west, BorderLayout.WEST);
		base.add(center, BorderLayout.CENTER);
		base.add(east, BorderLayout.EAST);

		fontDialog.setContentPane(base);
		fontDialog.setSize(436, 326);
		fontDialog.setResizable(false);
		// The dialog starts hidden, and only display shows it.
		fontDialog.setVisible(false);
	}

	/**
	 * Private, so the static instance is the only dialog; its owner is a new Frame that is never
	 * shown here.
	 */
	private FontDialog() {
		super(new Frame(), "字体", true);
	}

	/**
	 * 初始化，始终在static快中调用
	 */
	private static void init() {
		// The name and style fields cannot be typed into; code fills them from list selections and
		// from initFace.
		TF_fontName.setEditable(false);
		TF_fontName.setBackground(Color.white);
		TF_style.setEditable(false);
		TF_style.setBackground(Color.white);
		L_fontNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		NF_size.setNumberLength(3);
		setListeners();
	}

	/**
	 * 注册Listener，始终在static快中调用
	 */
	private static void setListeners() {
		B_submit.addActionListener(fontDialog);
		B_submit.setActionCommand("B_submit");
		B_cancel.addActionListener(fontDialog);
		B_cancel.setActionCommand("B_cancel");
		L_fontNames.addListSelectionListener(fontDialog);
		L_styles.addListSelectionListener(fontDialog);
		L_sizes.addListSelectionListener(fontDialog);
		NF_size.addKeyListener(fontDialog);
	}

	/**
	 * 初始化界面内控件
	 */
	private static void initFace(Font font) {
		// The text fields are written before their list entries are selected, and each selection
		// fires valueChanged, which may rebuild the preview from a mix of new and previous values;
		// the final setFont makes the preview match the given font. Example: a bold 14-point font
		// puts "14" in the size field and selects "14" in the size list.
		String fontName = font.getName();// 初始化字体
		String style = Font.getStyleName(font.getStyle());// 初始化字型
		String size = String.valueOf(font.getSize());// 初始化大小
		TF_fontName.setText(fontName);
		L_fontNames.setSelectedValue(fontName, true);
		TF_style.setText(style);
		L_styles.setSelectedValue(style, true);
		NF_size.setText(size);
		L_sizes.setSelectedValue(size, true);
		Label_view.setFont(font);
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// The preview is rebuilt from the three fields rather than kept from the last list click.
		if (command.equals("B_submit")) {
			if (NF_size.getText().length() > 0) {
				// The preview takes the size in the field, however it was entered.
				Label_view.setFont(new Font(TF_fontName.getText(), Font.getStyle(TF_style.getText()), Integer
						.parseInt(NF_size.getText())));
				// submit is set only after the preview holds the chosen font, and hiding the
				// dialog lets display return it.
				submit = true;
				fontDialog.setVisible(false);
			} else {
				// An empty size field keeps the dialog open and shows a prompt instead.
				JOptionPane.showMessageDialog(fontDialog, "请选择大小!");
			}
		} else if (command.equals("B_cancel")) {
			// Cancel leaves submit false, so display returns null.
			fontDialog.setVisible(false);
		}
	}

	/**
	 * Each branch copies the newly selected value into its field and refreshes the preview. The
	 * font name and style branches skip the refresh when the size field is empty, because
	 * Integer.parseInt throws on an empty string.
	 */
	public void valueChanged(ListSelectionEvent e) {
		Object obj = e.getSource();
		if (obj.equals(L_fontNames)) {
			String fontName = (String) L_fontNames.getSelectedValue();
			// selection is cleared when the given font's name is not in the list
			if (fontName == null) return;
			TF_fontName.setText(fontName);
			String size = NF_size.getText();
			if (size.length() > 0) {
				Label_view.setFont(new Font(fontName, Font.getStyle(TF_style.getText()), Integer.parseInt(size)));
			}
		} else if (obj.equals(L_styles)) {
			String style = (String) L_styles.getSelectedValue();
			TF_style.setText(style);
			String size = NF_size.getText();
			if (size.length() > 0) {
				Label_view.setFont(new Font(TF_fontName.getText(), Font.getStyle(style), Integer.parseInt(size)));
			}
		} else if (obj.equals(L_sizes)) {
			// A selected size is always a number from SIZES, so this branch parses it without
			// checking the field.
			String size = (String) L_sizes.getSelectedValue();
			// selection is cleared when a typed size is not in the list
			if (size != null) {
				NF_size.setText(size);
				Label_view.setFont(new Font(TF_fontName.getText(), Font.getStyle(TF_style.getText()), Integer
						.parseInt(size)));
			}
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// Example: typing 1 and then 4 refreshes the preview at size 1, then at 14, and selects
		// "14" in the size list.
		int keyCode = e.getKeyCode();
		// The digit keys, keypad ones too, Backspace and Delete refresh the preview.
		if ((keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9) || (keyCode >= KeyEvent.VK_NUMPAD0 && keyCode <= KeyEvent.VK_NUMPAD9) || keyCode == KeyEvent.VK_BACK_SPACE
				|| keyCode == KeyEvent.VK_DELETE) {
			Component comp = e.getComponent();
			if (comp.equals(NF_size)) {
				String size = NF_size.getText();
				if (size.length() > 0) {
					Label_view.setFont(new Font(TF_fontName.getText(), Font.getStyle(TF_style.getText()), Integer
							.parseInt(size)));
					// Selecting the typed size fires valueChanged, which writes the same text back
					// into the field and rebuilds the preview again.
					L_sizes.setSelectedValue(size, true);
				}
			}
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * The shorter overloads pass null for the missing parent or font. A null parent reaches
	 * setLocationRelativeTo, which centers the dialog on the screen.
	 */
	public static Font display() {
		return display(null, null);
	}

	public static Font display(Component parent) {
		return display(parent, null);
	}

	public static Font display(java.awt.Font font) {
		return display(null, font);
	}

	public static Font display(Component parent, java.awt.Font font) {
		fontDialog.setLocationRelativeTo(parent);
		if (font == null) {
			// With no starting font, the dialog opens with plain 12-point 宋体.
			font = new Font("宋体", Font.PLAIN, 12);
		}
		FontDialog.initFace(Font.valueOf(font));
		// Resetting here means a confirmation from an earlier call cannot carry over into this
		// one.
		submit = false;
		fontDialog.setVisible(true);
		// This is read after setVisible returns, so the result depends on that call blocking until
		// a button hides the dialog.
		return submit ? Font.valueOf(Label_view.getFont()) : null;
	}

}
