package org.dorlalor.swing.general;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import org.dorlalor.javabean.Description;
import org.dorlalor.swing.WindowsLookAndFeel;

/**
 * Swing 组件工具
 */
public class SwingUtils {
	/** 中文月份描述 */
	public static final Description[] DESC_MONTHS = new Description[] {
		new Description("01", "一月"), new Description("02", "二月"),
		new Description("03", "三月"), new Description("04", "四月"),
		new Description("05", "五月"), new Description("06", "六月"),
		new Description("07", "七月"), new Description("08", "八月"),
		new Description("09", "九月"), new Description("10", "十月"),
		new Description("11", "十一月"), new Description("12", "十二月") };
	/** 中文完整星期描述 */
	public static final Description[] DESC_WEEKS = new Description[] {
		new Description(0, "星期日"), new Description(1, "星期一"),
		new Description(2, "星期二"), new Description(3, "星期三"),
		new Description(4, "星期四"), new Description(5, "星期五"),
		new Description(6, "星期六") };
	/** 中文简写星期描述 */
	public static final Description[] DESC_SORTWEEKS = new Description[] {
		new Description(0, "日"), new Description(1, "一"),
		new Description(2, "二"), new Description(3, "三"),
		new Description(4, "四"), new Description(5, "五"),
		new Description(6, "六") };
	/**
	 * 不允许实例化该类
	 */
	private SwingUtils() {}
	/**
	 * 根据表格数据查询结果设置表格的列宽
	 * @param table 表格
	 */
	public static void setTableAutoFace(JTable table) {
		// Null adds 12 pixels to each column's widest rendered cell, so a widest cell of 80 gives
		// a width of 92, and an empty table sets every column to 12. Auto-resize is then turned
		// off so these widths stay as set. A non-null array must have an entry for every column.
		setTableAutoFace(table, null);
	}
	/**
	 * 根据表格数据查询结果设置表格的列间距
	 * @param table 表格
	 * @param colinterstices 列间距
	 */
	public static void setTableAutoFace(JTable table, int[] colinterstices) {
		// 获取表格列数
		int colcount = table.getColumnCount();
		// 获取表格行数
		int rowcount = table.getRowCount();
		// 遍历列
		for (int col = 0; col < colcount; col++) {
			// 当前列的最大宽度
			int maxwidth = 0;
			// 查询该列的每行
			for (int row = 0; row < rowcount; row++) {
				// 获取表格单元渲染器
				TableCellRenderer cellRenderer = table.getCellRenderer(row, col);
				// 获取表格值
				Object value = table.getValueAt(row, col);
				// 创建Component
				Component component = cellRenderer.getTableCellRendererComponent(
					table, value, false, false, row, col);
				// 求宽度最大值
				maxwidth = Math.max(component.getPreferredSize().width, maxwidth);
			}
			// 重设表格列宽
			table.getColumnModel().getColumn(col).setPreferredWidth(
				maxwidth + (colinterstices == null ? 12 : colinterstices[col]));
		}
		// 关闭自适应模式
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}
	/**
	 * 选择一个可以保存的文件(带"保存"/"取消"按钮)
	 * @return File
	 */
	public static File selectSaveFile() {
		// Delegates with no start file, no custom filters and no parent. When a custom FileFilter
		// is active, its extension is appended unless the name already has it, compared ignoring
		// case, so "report" with "txt" becomes "report.txt". A dot only counts after the first
		// character, so ".cfg" counts as having no extension. If the file exists, Yes returns it,
		// No reopens the chooser at that file and anything else returns null.
		return selectSaveFile(null, null, null);
	}
	/**
	 * 选择一个可以保存的文件(带"保存"/"取消"按钮, 默认文件名)
	 * @param file 默认文件名
	 * @return File
	 */
	public static File selectSaveFile(File file) {
		// The file goes to the JFileChooser constructor as the starting location, not as a preset
		// file name.
		return selectSaveFile(file, null, null);
	}
	/**
	 * 选择一个可以保存的文件(带"保存"/"取消"按钮, 父窗口)
	 * @param parent 父窗口
	 * @return File
	 */
	public static File selectSaveFile(File file, Component parent) {
		// The parent positions both the chooser and the overwrite prompt. Cancelling either
		// returns null.
		return selectSaveFile(file, null, parent);
	}
	/**
	 * 选择一个可以保存的文件(带"保存"/"取消"按钮，扩展名/父窗口)
	 * @param filters 文件过滤器数组
	 * @param parent 父窗口
	 * @return File
	 */
	public static File selectSaveFile(File file, FileFilter[] filters, Component parent) {
		// 对话框的返回值
		int result;
		// 返回值
		File returnFile = null;
		// 创建文件对话框
		JFileChooser jfc = file != null ? new JFileChooser(file) : new JFileChooser();
		// 设置文件滤器
		if (filters != null) {
			// 遍历所有文件滤器
			for (int i = 0; i < filters.length; i++) {
				// 添加文件滤器
				jfc.addChoosableFileFilter(filters[i]);
			}
		}
		// 设置只选择文件(不包含目录)
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// 显示对话框
		result = jfc.showSaveDialog(parent);
		// 如果点击确定
		if (result == JFileChooser.APPROVE_OPTION) {
			// 选择的文件名
			file = jfc.getSelectedFile();
			// 当前的文件名
			String fileName = file.getName();
			// 当前文件扩展名(如果没有扩展名同样设置为空串)
			String fileExtName = fileName.indexOf(".") > 0 ?
				fileName.substring(fileName.lastIndexOf(".") + 1) : "";
			// 如果已经启用了文件滤器
			if (jfc.getFileFilter() instanceof FileFilter) {
				// 通过滤器获取扩展名
				String filterExtName = ((FileFilter) jfc.getFileFilter()).getExtName();
				// 如果设置的扩展名和文件扩展名不匹配
				if (!fileExtName.equalsIgnoreCase(filterExtName)) {
					// 设置为带扩展名的文件
					file = new File(file.getPath() + "." + filterExtName);
				}
			}
			// 如果选择的文件已经存在
			if (file.exists()) {
				// 确认对话框
				result = JOptionPane.showConfirmDialog(parent, "您选择的文件已存在! 确定覆盖吗?", "保存文件", JOptionPane.YES_NO_CANCEL_OPTION);
				// 如果选择"确定"
				if (result == JOptionPane.OK_OPTION) {
					// 返回选中的文件
					returnFile = file;
				}
				// 如果选择"否"
				else if (result == JOptionPane.NO_OPTION) {
					// 重新选择文件
					returnFile = selectSaveFile(file, filters, parent);
				} else {
					// 没有选择任何文件
					returnFile = null;
				}
			} else {
				// 返回选中的文件
				returnFile = file;
			}
		}
		// 返回值
		return returnFile;
	}
	/**
	 * 选择一个可以打开的文件(带"打开"/"取消"按钮)
	 * @return 文件
	 */
	public static File selectOpenFile() {
		// The same extension rule runs before the existence check, so choosing "notes" under
		// filter "txt" looks for "notes.txt". For a missing file, OK reopens the chooser at that
		// file's parent directory and anything else returns null.
		return selectOpenFile(null, null, null);
	}
	/**
	 * 选择一个可以打开的文件(带"打开"/"取消"按钮, 默认文件名)
	 * @param file 默认文件名
	 * @return 文件
	 */
	public static File selectOpenFile(File file) {
		// The file only sets where the chooser starts. The returned file always exists or is null.
		return selectOpenFile(file, null, null);
	}
	/**
	 * 选择一个可以打开的文件(带"打开"/"取消"按钮, 父窗口)
 	 * @return 文件
	 */
	public static File selectOpenFile(File file, Component parent) {
		// The parent positions both the chooser and the not-found prompt.
		return selectOpenFile(file, null, parent);
	}
	/**
	 * 选择一个可以打开的文件(带"打开"/"取消"按钮，扩展名/父窗口)
	 * @param filters 文件过滤器数组
	 * @param parent 父窗口
	 * @return File
	 */
	public static File selectOpenFile(File file, FileFilter[] filters, Component parent) {
		// 对话框的返回值
		int result;
		// 返回值
		File returnFile = null;
		// 创建文件对话框
		JFileChooser jfc = file != null ? new JFileChooser(file) : new JFileChooser();
		// 设置文件滤器
		if (filters != null) {
			// 遍历所有文件滤器
			for (int i = 0; i < filters.length; i++) {
				// 添加文件滤器
				jfc.addChoosableFileFilter(filters[i]);
			}
		}
		// 设置只选择文件(不包含目录)
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// 显示对话框
		result = jfc.showOpenDialog(parent);
		// 如果点击确定
		if (result == JFileChooser.APPROVE_OPTION) {
			// 选择的文件名
			file = jfc.getSelectedFile();
			// 当前的文件名
			String fileName = file.getName();
			// 当前文件扩展名(如果没有扩展名同样设置为空串)
			String fileExtName = fileName.indexOf(".") > 0 ?
				fileName.substring(fileName.lastIndexOf(".") + 1) : "";
			// 如果已经启用了文件滤器
			if (jfc.getFileFilter() instanceof FileFilter) {
				// 通过滤器获取扩展名
				String filterExtName = ((FileFilter) jfc.getFileFilter()).getExtName();
				// 如果设置的扩展名和文件扩展名不匹配
				if (!fileExtName.equalsIgnoreCase(filterExtName)) {
					// 设置为带扩展名的文件
					file = new File(file.getPath() + "." + filterExtName);
				}
			}
			// 如果选择的文件不存在
			if (!file.exists()) {
				// 确认对话框
				result = JOptionPane.showConfirmDialog(parent, "文件不存在! 确定重新选择吗?", "打开文件", JOptionPane.OK_CANCEL_OPTION);
				// 如果选择"确定"
				if (result == JOptionPane.OK_OPTION) {
					// 重新打开文件对话框
					returnFile = selectOpenFile(file.getParentFile(), filters, parent);
				}
				// 如果选择"取消"
				else {
					// 没有选择任何文件
					returnFile = null;
				}
			} else {
				// 返回选中的文件
				returnFile = file;
			}
		}
		// 返回值
		return returnFile;
	}
	/**
	 * 选择一个或多个可以打开的文件(带"打开"/"取消"按钮)
	 * @return 文件
	 */
	public static File[] selectOpenFiles() {
		// Every selected file gets the extension rule. The first missing file stops the loop. OK
		// reopens the chooser at the original start file and returns that result, and anything
		// else returns null. The array is returned only when every file exists.
		return selectOpenFiles(null, null, null);
	}
	/**
	 * 选择一个或多个可以打开的文件(带"打开"/"取消"按钮, 默认文件名)
	 * @param file 默认文件名
	 * @return 文件
	 */
	public static File[] selectOpenFiles(File file) {
		// Cancelling the chooser returns null, not an empty array.
		return selectOpenFiles(file, null, null);
	}
	/**
	 * 选择一个或多个可以打开的文件(带"打开"/"取消"按钮, 父窗口)
 	 * @return 文件
	 */
	public static File[] selectOpenFiles(File file, Component parent) {
		// The parent positions the chooser and each not-found prompt.
		return selectOpenFiles(file, null, parent);
	}
	/**
	 * 选择一个或多个可以打开的文件(带"打开"/"取消"按钮，扩展名/父窗口)
	 * @param filters 文件过滤器数组
	 * @param parent 父窗口
	 * @return File
	 */
	public static File[] selectOpenFiles(File file, FileFilter[] filters, Component parent) {
		// 对话框的返回值
		int result;
		// 返回值
		File[] returnFiles = null;
		// 创建文件对话框
		JFileChooser jfc = file != null ? new JFileChooser(file) : new JFileChooser();
		// 设置文件滤器
		if (filters != null) {
			// 遍历所有文件滤器
			for (int i = 0; i < filters.length; i++) {
				// 添加文件滤器
				jfc.addChoosableFileFilter(filters[i]);
			}
		}
		// 设置只选择文件(不包含目录)
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// 支持多选
		jfc.setMultiSelectionEnabled(true);
		// 显示对话框
		result = jfc.showOpenDialog(parent);
		// 如果点击确定
		if (result == JFileChooser.APPROVE_OPTION) {
			// 选择的文件名
			File[] files = jfc.getSelectedFiles();
			// 是否所有的文件都存在
			boolean allExist = true;
			// 遍历所有的选择文件
			for (int i = 0; i < files.length; i++) {
				// 输入的文件名不存在时为相对路径, 以对话框的当前目录为准
				if (!files[i].isAbsolute()) {
					files[i] = new File(jfc.getCurrentDirectory(), files[i].getPath());
				}
				// 当前的文件名
				String fileName = files[i].getName();
				// 当前文件扩展名(如果没有扩展名同样设置为空串)
				String fileExtName = fileName.indexOf(".") > 0 ?
					fileName.substring(fileName.lastIndexOf(".") + 1) : "";
				// 如果已经启用了文件滤器
				if (jfc.getFileFilter() instanceof FileFilter) {
					// 通过滤器获取扩展名
					String filterExtName = ((FileFilter) jfc.getFileFilter()).getExtName();
					// 如果设置的扩展名和文件扩展名不匹配
					if (!fileExtName.equalsIgnoreCase(filterExtName)) {
						// 设置为带扩展名的文件
						files[i] = new File(files[i].getPath() + "." + filterExtName);
					}
				}
				// 如果选择的文件不存在
				if (!files[i].exists()) {
					// 设置为不可用
					allExist = false;
					// 确认对话框
					result = JOptionPane.showConfirmDialog(parent, "找不到文件:" + files[i] + "! 确定重新选择吗?", "打开文件", JOptionPane.OK_CANCEL_OPTION);
					// 如果选择"确定"
					if (result == JOptionPane.OK_OPTION) {
						// 重新打开文件对话框
						returnFiles = selectOpenFiles(file, filters, parent);
					}
					// 如果选择"取消"
					else {
						// 没有选择任何文件
						returnFiles = null;
					}
					// 退出
					break;
				}
			}
			// 如果所有文件都存在
			if (allExist) {
				// 设置返回值
				returnFiles = files;
			}
			// 返回返回值
			return returnFiles;
		}
		// 返回return值
		return returnFiles;
	}
	/**
	 * 测试选择文件对话框
	 * @param args 参数
	 */
	public static void main(String[] args) throws Exception {
		// 更改界面样式
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		// 设置FileFilter
		FileFilter[] filters = new FileFilter[] {
			new FileFilter("dat", "对象文件(*.dat)"),
			new FileFilter("png", "图片文件"),
			new FileFilter("txt", "文本文件")
		};
		// 选择对象文件
		File file = SwingUtils.selectOpenFile(null, filters, null);
		// 输出
		if (file != null) {
			// Only a confirmed, existing file reaches here, because every cancel path returns
			// null.
			System.out.println(file.getPath());
		}
	}
}
