/*
 * File chooser filter that accepts every directory, so the user can still browse, plus the files
 * whose name ends in a dot followed by extName.
 */
package org.dorlalor.swing.general;

import java.io.File;

/**
 * 按扩展名过滤文件, 文件夹总是接受.
 */
public class FileFilter extends javax.swing.filechooser.FileFilter {

	private String extName;

	private String description;

	/**
	 * @param extName 扩展名, 如 "txt"
	 * @param description 描述
	 */
	public FileFilter(String extName, String description) {
		this.extName = extName;
		this.description = description;
	}

	public boolean accept(File f) {
		// Both sides are lower-cased, so with extName "txt" the file "NOTES.TXT" is accepted.
		// extName is given without its dot.
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extName.toLowerCase());
	}

	public String getDescription() {
		return description;
	}

	public String getExtName() {
		return extName;
	}
}
