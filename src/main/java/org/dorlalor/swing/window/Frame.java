/*
 * Extends JFrame as a base window. Each of the four constructors passes its arguments to JFrame
 * and then calls an empty init hook. main is a demonstration that sets a Windows look and feel,
 * then builds a window from the library's components: a menu bar, a popup menu, a toolbar and form
 * controls along the top, a list on the right, and a split pane holding tabs, a table and a tree.
 * Finally it sizes the window, centers it and shows it.
 */
package org.dorlalor.swing.window;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.dorlalor.swing.Table;
import org.dorlalor.swing.Tree;
import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.button.CheckBox;
import org.dorlalor.swing.button.CheckBoxMenuItem;
import org.dorlalor.swing.button.ComboBox;
import org.dorlalor.swing.button.Menu;
import org.dorlalor.swing.button.MenuBar;
import org.dorlalor.swing.button.MenuItem;
import org.dorlalor.swing.button.PopupMenu;
import org.dorlalor.swing.button.RadioButton;
import org.dorlalor.swing.button.RadioButtonMenuItem;
import org.dorlalor.swing.button.ToolBar;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.panel.ScrollPane;
import org.dorlalor.swing.panel.SplitPane;
import org.dorlalor.swing.panel.TabbedPane;
import org.dorlalor.swing.text.Label;
import org.dorlalor.swing.text.List;
import org.dorlalor.swing.text.PasswordField;
import org.dorlalor.swing.text.TextArea;
import org.dorlalor.swing.text.TextField;

/**
 * <B>功能说明：</B>窗口基类<BR>
 */
public class Frame extends JFrame {
	private static final long serialVersionUID = 1793905129302084320L;

	/**
	 * Every constructor ends by calling init, so any setup added there applies to all windows
	 * however they are built.
	 */
	public Frame() {
		init();
	}

	public Frame(GraphicsConfiguration gc) {
		super(gc);
		init();
	}

	public Frame(String title) {
		super(title);
		init();
	}

	public Frame(String title, GraphicsConfiguration gc) {
		super(title, gc);
		init();
	}

	/**
	 * Empty, so the constructors add nothing beyond JFrame's own setup.
	 */
	private void init() {
	}

	/**
	 * JFrame 测试程序
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// The look and feel is set before any component exists, so each component built below
		// picks it up.
		UIManager.setLookAndFeel(new WindowsLookAndFeel());// 设置外观风格为 WindowsLookAndFeel
		Frame frame = new Frame("Swing");

		MenuBar menubar = new MenuBar();// 添加一个 JMenuBar 到 frame
		frame.setJMenuBar(menubar);
		Menu menu = new Menu("文件");
		menubar.add(menu);
		menu.add(new MenuItem("选项一"));
		menu.add(new MenuItem("选项二"));
		menu.add(new MenuItem("选项三"));
		menu.add(new MenuItem("选项四"));
		menu.add(new MenuItem("选项五"));
		menu.add(new MenuItem("选项六"));
		menu.add(new RadioButtonMenuItem("单选"));
		menu.add(new CheckBoxMenuItem("复选"));
		// Declared final so the anonymous mouse listener below can capture it.
		final PopupMenu pm = new PopupMenu();
		pm.add(new MenuItem("选项一"));
		pm.add(new MenuItem("选项二"));
		pm.add(new MenuItem("选项三"));
		pm.add(new MenuItem("选项四"));
		pm.add(new MenuItem("选项五"));
		pm.add(new MenuItem("选项六"));

		Panel basePanel = new Panel(new BorderLayout());

		Panel p_north = new Panel(new FlowLayout());
		ToolBar tb = new ToolBar();
		tb.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		tb.add(new Button("按钮一"));
		tb.add(new Button("按钮二"));
		tb.add(new Button("按钮三"));
		p_north.add(tb);
		final Button button = new Button("按钮");
		button.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The equality test opens the popup only on a right click with no modifier key held.
				if (e.getModifiers() == InputEvent.BUTTON3_MASK)
					pm.show(button, e.getX(), e.getY());
			}
		});
		final PasswordField pf = new PasswordField("中文PasswordField");
		// getPassword returns a char array, and String.valueOf turns it into text before printing.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println(String.valueOf(pf.getPassword()));
			}
		});
		p_north.add(button);
		p_north.add(new CheckBox());
		p_north.add(new ComboBox(new String[] { "第一行", "第二行", "第三行" }));
		p_north.add(new Label("标签"));
		p_north.add(pf);
		p_north.add(new RadioButton("单选框"));
		p_north.add(new ScrollPane(new TextArea("文本域")));
		p_north.add(new TextField("文本框"));
		basePanel.add(p_north, BorderLayout.NORTH);

		Panel p_east = new Panel(new BorderLayout());
		p_east.add(new ScrollPane(new List(new String[] { "第一行", "第二行", "第三行" })));
		basePanel.add(p_east, BorderLayout.EAST);

		Panel p_center = new Panel(new BorderLayout());
		SplitPane sp = new SplitPane();
		// Puts the divider 200 pixels from the left edge.
		sp.setDividerLocation(200);
		p_center.add(sp);

		Panel p_left = new Panel(new BorderLayout());
		TabbedPane tp = new TabbedPane();
		p_left.add(tp);

		Panel p_right = new Panel(new BorderLayout());
		Table table = new Table();
		DefaultTableModel dtm = new DefaultTableModel();
		Object[] objs = new Object[] { "状态", "文件名", "文件大小", "已完成", "进度", "速度", "剩余时间", "用时", "文件类型", "保存类型", "线程" };
		// Null data gives a model with no rows and the 11 column headers above.
		dtm.setDataVector(null, objs);
		table.setModel(dtm);
		p_right.add(new ScrollPane(table), BorderLayout.CENTER);
		Tree tree = new Tree();
		DefaultMutableTreeNode superNode = new DefaultMutableTreeNode("Riptide");
		DefaultMutableTreeNode subNode1 = new DefaultMutableTreeNode("时间一");
		DefaultMutableTreeNode subNode2 = new DefaultMutableTreeNode("时间二");
		DefaultMutableTreeNode subNode3 = new DefaultMutableTreeNode("时间三");
		DefaultMutableTreeNode subNode4 = new DefaultMutableTreeNode("时间四");
		DefaultMutableTreeNode subNode5 = new DefaultMutableTreeNode("时间五");
		DefaultMutableTreeNode subNode6 = new DefaultMutableTreeNode("时间六");
		superNode.add(subNode1);
		superNode.add(subNode2);
		superNode.add(subNode3);
		superNode.add(subNode4);
		superNode.add(subNode5);
		superNode.add(subNode6);
		// The root node is "Riptide" and has six children, one level deep.
		DefaultTreeModel dtrm = new DefaultTreeModel(superNode);
		tree.setModel(dtrm);
		p_right.add(new ScrollPane(tree), BorderLayout.EAST);

		sp.setLeftComponent(p_left);
		sp.setRightComponent(p_right);
		basePanel.add(p_center, BorderLayout.CENTER);

		frame.setContentPane(basePanel);
		frame.setSize(800, 600);
		// Closing this window ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Passing null centers the window on the screen; this is called after setSize so the 800
		// by 600 size is used.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true); // 显示 frame
	}
}
