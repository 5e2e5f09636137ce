package org.dorlalor.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 
 * 数字文本
 */
public class NumberDocument extends PlainDocument {

	/** The serialVersionUID. */
	private static final long serialVersionUID = -1228168143973510429L;

	/** The allowed to be contain a minus sign. */
	private boolean minus;

	/** The allowed to be contain a point sign. */
	private boolean point;

	/** The max length of document. */
	private int maxLength = -1;

	/** The temp string of StringBuffer. */
	private StringBuffer sbtemp = new StringBuffer(); // 复用StringBuffer对象,加快对文本的处理

	/**
	 * Constructor of NumberDocument.
	 */
	public NumberDocument() {

	}

	/**
	 * Constructor of NumberDocument.
	 * 
	 * @param minus
	 *            Whether allowed to be contain a minus sign
	 * @param point
	 *            Whether allowed to be contain a point sign
	 */
	public NumberDocument(boolean minus, boolean point) {
		this.minus = minus;
		this.point = point;
	}

	/**
	 * Constructor of NumberDocument.
	 * 
	 * @param minus
	 *            Whether allowed to be contain a minus sign
	 * @param point
	 *            Whether allowed to be contain a point sign
	 * @param maxLength
	 *            The max length of number
	 */
	public NumberDocument(boolean minus, boolean point, int maxLength) {
		this.minus = minus;
		this.point = point;
		this.maxLength = maxLength;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.text.PlainDocument#insertString(int,
	 *      java.lang.String, javax.swing.text.AttributeSet)
	 * @see java.lang.String#indexOf(String)
	 */
	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {

		String lastStr = getText(0, getLength());
		// Any insert at offset 0 is dropped whole while the text starts with '-', so nothing can
		// be placed before the sign.
		if (offs == 0 && lastStr.indexOf("-") == 0) { // 已经有"-"在插入的起始为就return
			return;
		}

		sbtemp.delete(0, sbtemp.length());

		// Scanning stops at the first rejected character, and the characters before it are still
		// inserted. For example, "12a3" inserts "12".
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);

			if (c >= '0' && c <= '9') {
				sbtemp.append(c);
			} else if (c == '-') {
				// A minus is accepted only as the first character of an insert at offset 0, only
				// when minus is allowed, and only when no minus exists yet.
				if (minus && lastStr.indexOf("-") < 0 && sbtemp.indexOf("-") < 0
						&& i == 0 && offs == 0) {
					sbtemp.append('-');
				} else {
					break;
				}
			} else if (c == '.') {
				if (!point || lastStr.indexOf(".") >= 0 || sbtemp.indexOf(".") >= 0) {
					break;
				}
				// A point is kept only where it does not start the number or directly follow a
				// leading '-'. Typing '.' at offset 1 after "5" is kept, and after "-" it is
				// rejected.
				if (offs > 1 || i > 1) {
					sbtemp.append('.');
				} else if (offs <= 1) {
					if (lastStr.length() > 0) {
						if (lastStr.charAt(0) != '-') {
							sbtemp.append('.');
						} else {
							break;
						}
					} else if (i > 1) {
						sbtemp.append('.');
					} else if (i == 1) {
						if (sbtemp.charAt(0) != '-') {
							sbtemp.append('.');
						} else {
							break;
						}
					} else {
						break;
					}
				} else {
					break;
				}
			} else {
				break;
			}
		}

		// maxLength of zero or less means no limit. With maxLength 5 and existing "123", inserting
		// "4567" keeps "45". If the text is already longer than maxLength, nothing is inserted.
		if (maxLength > 0) {
			int sparelength = maxLength - lastStr.length();
			if (sbtemp.length() > sparelength) {
				sbtemp.delete(Math.max(sparelength, 0), sbtemp.length());
			}
		}
		super.insertString(offs, sbtemp.toString(), a);
	}

	/**
	 * Returns the maxLength.
	 * 
	 * @return Returns the maxLength.
	 */
	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * Returns the minus.
	 * 
	 * @return Returns the minus.
	 */
	public boolean isMinus() {
		return minus;
	}

	/**
	 * Returns the point.
	 * 
	 * @return Returns the point.
	 */
	public boolean isPoint() {
		return point;
	}

	/**
	 * Sets the maxLength.
	 * 
	 * @param maxLength
	 *            The maxLength.
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Sets the minus.
	 * 
	 * @param minus
	 *            The minus.
	 */
	public void setMinus(boolean minus) {
		this.minus = minus;
	}

	/**
	 * Sets the point.
	 * 
	 * @param point
	 *            The point.
	 */
	public void setPoint(boolean point) {
		this.point = point;
	}

}
