package org.dorlalor.swing.text;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.UIManager;
import javax.swing.text.Document;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.window.Frame;

/**
 * 
 * <table>
 * <tr>
 * <td><b>Description</b></td>
 * <td>数字输入组件</td>
 * </tr>
 * <tr>
 * <td><b>Remark</b></td>
 * <td>NumberField只能输入数字</td>
 * </tr>
 * <tr>
 * <td><b>Usage</b></td>
 * <td>
 * 
 * <pre>
 * frame.add(new NumberField());
 * </pre>
 * 
 * </td>
 * </tr>
 * <br>
 * <br>
 */
public class NumberField extends TextField {

	/** The serialVersionUID. */
	private static final long serialVersionUID = -3612895220859812557L;

	/** The default number type ,it only contain number. */
	public static final int NUMBER_ONLY = 0;

	/** The number type contain a point sign. */
	public static final int NUMBER_POINT = 1;

	/** The number type contain a minus sign. */
	public static final int NUMBER_MINUS = 2;

	/** The number type contain a minus sign and a point sign. */
	public static final int NUMBER_POINT_AND_MINUS = 3;

	/** The limited Value. */
	boolean limitValue = false;

	/** The max value. */
	BigDecimal maxValue = new BigDecimal(100);

	/** The min value. */
	BigDecimal minValue = new BigDecimal(-100);

	/** The decimal length . -1 is no limit. */
	int decimalLength = -1;

	/** The element that is already init. */
	private boolean init = false;

	/** The number Document. */
	private NumberDocument doc = new NumberDocument();

	/**
	 * Constructor of NumberField.
	 */
	public NumberField() {
		// The constructor installs the NumberDocument here, after field initialisation. Until init
		// is true, setDocument passes any document straight through.
		super.setDocument(doc);
		addKeyListener(new KeyAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
			 * @see java.math.BigDecimal#compareTo(BigDecimal)
			 */
			public void keyReleased(KeyEvent e) {
				// Range and decimal limits are enforced only on key release. Text from setText or
				// a paste is not checked until the next key.
				if (limitValue) {
					String text = getText();
					if (text.length() > 0) {
						// Text with no digit, such as "-" or "-.", is left alone because BigDecimal
						// cannot parse it.
						if (!text.matches(".*[0-9].*")) {

						} else {
							// A value below min is clamped only once it is as long as min, so with
							// min 10, as in main, "5" stays to become "50".
							BigDecimal bd_text = new BigDecimal(text);
							if (bd_text.compareTo(maxValue) > 0) {
								// setText goes through the document's insertString, so its length
								// and sign rules also apply to the clamped value.
								setText(maxValue.toString());
							} else if (bd_text.compareTo(minValue) < 0 && text.length() >= minValue.toString().length()) {
								setText(minValue.toString());
							}
						}
					}
				}
				// Extra decimals are cut, not rounded. With decimalLength 2, "3.14159" becomes
				// "3.14", and with 0, "3.7" becomes "3.", keeping the point.
				if (decimalLength >= 0) {
					String text = getText();
					if (text.indexOf(".") > 0) {
						// This counts the digits after the point. For "12.345": 6 - 2 - 1 = 3.
						int decimal = text.length() - text.indexOf(".") - 1;
						if (decimal > decimalLength) {
							setText(text.substring(0, text.indexOf(".") + 1
									+ decimalLength));
						}
					}
				}
			}
		});
		init = true;
	}

	/**
	 * Sets the number length.
	 * 
	 * @param length
	 *            The number length.
	 */
	public void setNumberLength(int length) {
		doc.setMaxLength(length);
	}

	/**
	 * Sets the decide whether the number field number contain a minus sign.
	 * 
	 * @param minus
	 *            The decide whether the number field number contain a minus
	 *            sign.
	 */
	public void setMinus(boolean minus) {
		doc.setMinus(minus);
	}

	/**
	 * Sets the decide whether the number field number contain a point sign.
	 * 
	 * @param point
	 *            The decide whether the number field number contain a point
	 *            sign.
	 */
	public void setPoint(boolean point) {
		doc.setPoint(point);
	}

	/**
	 * Returns the number length.
	 * 
	 * @return Returns the number length.
	 */
	public int getNumberLength() {
		return doc.getMaxLength();
	}

	/**
	 * Returns the decide whether the number field number contain a minus sign.
	 * 
	 * @return Returns the decide whether the number field number contain a minus
	 *         sign.
	 */
	public boolean isMinus() {
		return doc.isMinus();
	}

	/**
	 * Returns the decide whether the number field number contain a point sign.
	 * 
	 * @return Returns the decide whether the number field number contain a point
	 *         sign.
	 */
	public boolean isPoint() {
		return doc.isPoint();
	}

	/**
	 * Returns the limited Value.
	 * 
	 * @return Returns the limited Value.
	 */
	public boolean isLimitValue() {
		return limitValue;
	}

	/**
	 * Sets the limited Value.
	 * 
	 * @param limitValue
	 *            The limited Value.
	 */
	public void setLimitValue(boolean limitValue) {
		this.limitValue = limitValue;
	}

	/**
	 * Sets the max value.
	 * 
	 * @param maxValue
	 *            The max value.
	 */
	public void setMaxValue(String maxValue) {
		// Throws NumberFormatException for text BigDecimal cannot parse. The order of min and max
		// is not checked, and the defaults are -100 and 100.
		this.maxValue = new BigDecimal(maxValue);
	}

	/**
	 * Sets the min value.
	 * 
	 * @param minValue
	 *            The min value.
	 */
	public void setMinValue(String minValue) {
		this.minValue = new BigDecimal(minValue);
	}

	/**
	 * Sets the limit model.
	 * 
	 * @param minValue
	 *            The min value.
	 * @param maxValue
	 *            The max value.
	 */
	public void setLimitModel(String minValue, String maxValue) {
		this.minValue = new BigDecimal(minValue);
		this.maxValue = new BigDecimal(maxValue);
	}

	/**
	 * Returns the max value.
	 * 
	 * @return Returns the max value.
	 */
	public String getMaxValue() {
		return maxValue.toString();
	}

	/**
	 * Returns the min value.
	 * 
	 * @return Returns the min value.
	 */
	public String getMinValue() {
		return minValue.toString();
	}

	/**
	 * Returns the decimal length.
	 * 
	 * @return Returns the decimal length.
	 */
	public int getDecimalLength() {
		return decimalLength;
	}

	/**
	 * Sets the decimal length.
	 * 
	 * @param decimalLength
	 *            The decimal length.
	 */
	public void setDecimalLength(int decimalLength) {
		this.decimalLength = decimalLength;
	}

	/**
	 * Sets the document of number field.
	 * 
	 * @param doc
	 *            Document
	 * @see javax.swing.JTextField#setDocument(javax.swing.text.Document)
	 */
	public void setDocument(Document doc) {
		// After construction, only a NumberDocument is accepted and any other is ignored. This
		// keeps doc the same document that setNumberLength, setMinus and setPoint change.
		if (init) {
			if (doc instanceof NumberDocument) {
				this.doc = (NumberDocument) doc;
				super.setDocument(doc);
			}
		} else {
			super.setDocument(doc);
		}
	}

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		Frame frame = new Frame("NumberField");
		Panel basePanel = new Panel(new BorderLayout());
		NumberField nf = new NumberField();
		nf.setLimitValue(true);
		nf.setMinus(true);
		nf.setPoint(true);
		nf.setMinValue("10");
		nf.setMaxValue("100");
		basePanel.add(nf);
		frame.setContentPane(basePanel);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(Frame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

	}

}
