package org.dorlalor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.dorlalor.exception.DorlalorException;

/**
 * Builds one .xls workbook with a single sheet. A row must exist before cells are added, because
 * every addCell writes into the row most recently created by addRow.
 */
public class ExcelEditor {
	
	/** 当前工作簿.*/
	private final HSSFWorkbook workbook;
	
	/** 当前工作簿当前工作表. */
	private final HSSFSheet sheet;
	
	/** Excel行编辑器. */
	private HSSFRow rowEditor;
	
	/** 下一个行号. */
	private int nextrow = 0;

	/** 每种格式一个单元格样式. */
	private final Map<String, HSSFCellStyle> styles = new HashMap<String, HSSFCellStyle>();
	
	/**
	 * 构造函数，创建工作簿和工作表，行编辑器初始为空
	 */
	public ExcelEditor() {
		workbook = new HSSFWorkbook();
		sheet = workbook.createSheet();
	}

	/**
	 * 编辑器添加行.紧跟上次行
	 * @return Excel行编辑器
	 */
	public HSSFRow addRow() {
		return addRow(nextrow);
	}

	/**
	 * 编辑器添加指定行.
	 * @param row 行号
	 * @return Excel行编辑器
	 */
	public HSSFRow addRow(int row) {
		// nextrow follows the last row requested, so addRow() after addRow(5) creates row 6 even
		// if rows 0 to 4 were never made.
		nextrow = row + 1;
		rowEditor = sheet.createRow(row);
		return rowEditor;
	}

	/**
	 * 编辑器添加Boolean型单元格.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, boolean value) {
		return addCell(index, value, null);
	}

	/**
	 * 编辑器添加Calendar型单元格.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, Calendar value) {
		return addCell(index, value, null);
	}

	/**
	 * 编辑器添加Date型单元格.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, java.util.Date value) {
		return addCell(index, value, null);
	}
	
	/**
	 * 编辑器添加Double型单元格.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, double value) {
		return addCell(index, value, null);
	}

	/**
	 * 编辑器添加String型单元格.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, String value) {
		return addCell(index, value, null);
	}

	/**
	 * 编辑器添加Boolean型单元格并设置格式.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @param format 单元格格式
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, boolean value, String format) {
		return addCell(index, Boolean.valueOf(value),
				0, format);
	}

	/**
	 * 编辑器添加Calendar型单元格并设置格式.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @param format 单元格格式
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, Calendar value, String format) {
		return addCell(index, value, 1,
				format);
	}

	/**
	 * 编辑器添加Date型单元格并设置格式.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @param format 单元格格式
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, java.util.Date value, String format) {
		return addCell(index, value, 2,
				format);
	}
	
	/**
	 * 编辑器添加Double型单元格并设置格式.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @param format 单元格格式
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, double value, String format) {
		return addCell(index, Double.valueOf(value),
				3, format);
	}

	/**
	 * 编辑器添加String型单元格并设置格式.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @param format 单元格格式
	 * @return HSSFCell Excel单元格处理器
	 */
	public HSSFCell addCell(int index, String value, String format) {
		return addCell(index, value, 4,
				format);
	}

	/**
	 * 编辑器添加单元格并设置格式.
	 * @param index Excel列索引
	 * @param value 单元格值
	 * @param type 值类型：0=Boolean，1=Calendar，2=Date，3=Double，4=String
	 * @param format 单元格格式
	 * @return HSSFCell Excel单元格处理器
	 */
	private HSSFCell addCell(int index, Object value, int type, String format) {
		if (null == rowEditor) {
			throw new DorlalorException("没有初始化行!");
		}
		// The column index is narrowed to short, so it must be within 0..32767.
		HSSFCell cell = rowEditor.createCell((short) index);
		
		switch (type) {
			case 0:
				cell.setCellValue(((Boolean)value).booleanValue());
				break;
			case 1:
				cell.setCellValue((Calendar)value);
				break;
			case 2:
				cell.setCellValue((java.util.Date)value);
				break;
			case 3:
				cell.setCellValue(((Double)value).doubleValue());
				break;
			case 4:
				cell.setCellValue(new HSSFRichTextString((String)value));
				break;
			default:
				break;
		}

		// format is looked up among POI's built-in data formats, not registered as a new one. The
		// cells of one format share one style, as a workbook holds only some 4000 styles.
		if (format != null) {
			HSSFCellStyle cellStyle = styles.get(format);
			if (cellStyle == null) {
				cellStyle = workbook.createCellStyle();
				cellStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat(format));
				styles.put(format, cellStyle);
			}
			cell.setCellStyle(cellStyle);
		}
		return cell;
	}
	
	/**
	 * 把工作簿写入文件.
	 * @param file 文件
	 * @throws IOException 
	 */
	public void write(File file) throws IOException {
		// The stream opened here is closed by write(OutputStream).
		write(new FileOutputStream(file));
	}
	
	/**
	 * 把工作簿写入输出流.
	 * @param os 文件输出流
	 * @throws IOException 
	 */
	public void write(OutputStream os) throws IOException {
		// The stream is closed even when writing fails, so a caller's stream cannot be used
		// afterwards.
		try {
			workbook.write(os);
		} finally {
			if (os != null) {
				os.close();
			}
		}
	}
	
	public HSSFWorkbook getWorkBook() {
		return workbook;
	}
	
	public HSSFSheet getSheet() {
		return sheet;
	}
	
	public static void main(String[] args) throws IOException {
		File file = new File("C:/Documents and Settings/user/桌面/test.xls");
		ExcelEditor ee = new ExcelEditor();
		ee.addRow();
		ee.addCell(0, "boolean");
		ee.addCell(1, "Calendar");
		ee.addCell(2, "Date");
		ee.addCell(3, "double");
		ee.addCell(4, "String");
		
		ee.addRow();
		ee.addCell(0, true);
		ee.addCell(1, Calendar.getInstance(), "m/d/yy h:mm");
		ee.addCell(2, new java.util.Date());
		ee.addCell(3, 13423.333, "0.00%");
		ee.addCell(4, "String数据");

		ee.write(file);
	}
}
