/*
 * JDialog base for the library's dialogs. It passes owner, title and modality straight to JDialog,
 * and ColorDialog builds on it.
 */
package org.dorlalor.swing.window;

import javax.swing.JDialog;

/**
 * <B>功能说明：</B>对话框基类<BR>
 */
public class Dialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public Dialog(java.awt.Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		init();
	}

	/**
	 * Every constructor calls this, so shared setup placed here applies however the dialog is
	 * built.
	 */
	private void init() {
	}
}
