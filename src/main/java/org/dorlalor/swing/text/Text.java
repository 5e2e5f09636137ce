/*
 * Highlights the text of a styled text pane by cutting the whole document into runs of identifier
 * characters, digits, double-quoted text, single-quoted text and other symbols, then giving each
 * run the font size, bold, italic, underline, foreground and background of one of five style
 * groups. refresh() drives the work: parseText() reads the document, splitText() fills the shared
 * list_text, and each run's offset is the sum of the lengths of the runs before it. Identifier
 * runs found in the keywords array get the keyword style instead of the plain one. Style setters
 * only store values, so the text is restyled only by refresh(), which also runs on every key
 * release and on setText() once construction has finished.
 */
package org.dorlalor.swing.text;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.button.Button;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.panel.ScrollPane;
import org.dorlalor.swing.panel.TextPane;
import org.dorlalor.swing.window.Frame;

/**
 * 语法高亮文本组件
 *
 */
public class Text extends TextPane {

	private static final long serialVersionUID = 7567394176539275807L;

	// 是否忽略大小写
	private boolean ignoreLU = false;

	// 保留关键字列表
	private String[] keywords;
	/**
	 * Font size for keyword runs; init() starts this and the other four size fields at the
	 * component's current font size.
	 */
	private int keywordsSize;
	private boolean keywordsBold;
	private boolean keywordsItalic;
	private boolean keywordsUnderline;
	private Color keywordsColor;
	private Color keywordsBackground;

	// 单引号引用的字符
	private int singleStringsSize;
	private boolean singleStringsBold;
	private boolean singleStringsItalic;
	private boolean singleStringsUnderline;
	private Color singleStringsColor;
	private Color singleStringsBackground;

	// 双引号引用的字符串
	private int multStringsSize;
	private boolean multStringsBold;
	private boolean multStringsItalic;
	private boolean multStringsUnderline;
	private Color multStringsColor;
	private Color multStringsBackground;

	// 数字
	private int numbersSize;
	private boolean numbersBold;
	private boolean numbersItalic;
	private boolean numbersUnderline;
	private Color numbersColor;
	private Color numbersBackground;

	// 其它符号
	private int plainsSize;
	private boolean plainsBold;
	private boolean plainsItalic;
	private boolean plainsUnderline;
	private Color plainsColor;
	private Color plainsBackground;

	// 文本对象
	private transient StringBuilder sb_text = new StringBuilder();
	// 文本类型列表
	private transient java.util.List list_text = new ArrayList();

	/**
	 * Stays false during construction so the overridden setText() does not refresh; each
	 * constructor sets it true as its last step.
	 */
	private boolean inited = false;

	/**
	 * One run from splitText(): type is the class code from getCharType() (0 to 4) and text holds
	 * its exact characters, so the runs joined in list order rebuild the document text.
	 */
	private class TextType {
		int type;
		String text;
		
		public TextType() {
			super();
		}
		
		public TextType(int type, String text) {
			super();
			this.type = type;
			this.text = text;
		}

	}

	/**
	 * An empty pane has nothing to highlight, so no refresh is made here.
	 */
	public Text() {
		init();
		inited = true;
	}

	/**
	 * setText() runs while inited is still false and skips its own refresh; the explicit refresh()
	 * after it styles the text exactly once.
	 */
	public Text(String text) {
		init();
		setText(text);
		refresh();
		inited = true;
	}

	// 初始化本类型使用的各种变量
	private void init() {
		plainsSize = numbersSize = multStringsSize = singleStringsSize = keywordsSize = this
				.getFont().getSize();

		// Every group defaults to black on white except the two quoted-string groups, which get a
		// blue foreground.
		keywordsColor = new Color(0, 0, 0);
		keywordsBackground = new Color(255, 255, 255);
		singleStringsColor = new Color(0, 0, 192);
		singleStringsBackground = new Color(255, 255, 255);
		multStringsColor = new Color(0, 0, 192);
		multStringsBackground = new Color(255, 255, 255);
		numbersColor = new Color(0, 0, 0);
		numbersBackground = new Color(255, 255, 255);
		plainsColor = new Color(0, 0, 0);
		plainsBackground = new Color(255, 255, 255);

		// Called while the document is still empty, so the tab set lands on the paragraph at
		// offset zero.
		setTabs(4);

		// Every key release re-splits and restyles the whole document, so the work per keystroke
		// grows with the length of the text.
		this.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				refresh();
			}
		});
		this.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void removeUpdate(DocumentEvent e) {
			}
			
			@Override
			public void insertUpdate(DocumentEvent e) {
			}
			
			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}
	
	
	/**
	 * Set tabs in the document
	 */
	public void setTabs(int charactersPerTab) {
		FontMetrics fm = this.getFontMetrics(this.getFont());
		int charWidth = fm.charWidth('w');
		// Tab width is the width of 'w' in the current font times charactersPerTab; with a 7-pixel
		// 'w' and 4 characters per tab it is 28, giving ten stops at 28, 56 and so on up to 280.
		int tabWidth = charWidth * charactersPerTab;
		// Create an array of tab stops.
		TabStop[] tabs = new TabStop[10];
		for (int j = 0; j < tabs.length; j++) {
			int tab = j + 1;
			tabs[j] = new TabStop(tab * tabWidth);
		}

		// Create tab set for the tab stops.
		TabSet tabSet = new TabSet(tabs);

		// Create a paragraph attribute and add the tab set to the attribute.
		SimpleAttributeSet textAttr = new SimpleAttributeSet();
		StyleConstants.setTabSet(textAttr, tabSet);

		// Assign tab set to the whole document
		int length = this.getDocument().getLength();
		StyledDocument doc = this.getStyledDocument();
		// Merged into the existing paragraph attributes because replace is false, and applied only
		// to the paragraphs within the current length.
		doc.setParagraphAttributes(0, length, textAttr, false);
	}
	
	
	
	/**
	 * 刷新语法高亮
	 */
	public void refresh() {
		// Call this after changing keywords, ignoreLU or any style field, since their setters do
		// not restyle existing text.
		parseText();
	}

	// 解析文本
	private void parseText() {
		Document doc = getDocument();
		try {
			// On a failed read the trace is printed and the loop below reuses the list left by the
			// previous call.
			splitText(getDocument().getText(0, doc.getLength()));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		
		// point is the running document offset: since the runs concatenate back to the full text,
		// each run starts where the previous one ended.
		int point = 0;
		int start = 0;
		int end = 0;
		int size = list_text.size();
		AttributeSet attset = null;
		// For "int x = 10;" the runs are "int"(0), " "(4), "x"(0), " = "(4), "10"(1) and ";"(4),
		// starting at offsets 0, 3, 4, 5, 8 and 10.
		for (int i = 0; i < size; i++) {
			TextType texttype = (TextType) list_text.get(i);
			start = point;
			end = start + texttype.text.length();
			switch (texttype.type) {
			case 0:
				// Only identifier runs are tested against the keywords; the others fall back to
				// the plain style, the same one symbol runs get in case 4.
				if (isKeywords(texttype.text)) {
					attset = getAttributeSet(keywordsSize, keywordsBold,
							keywordsItalic, keywordsUnderline, keywordsColor,
							keywordsBackground);
				} else {
					attset = getAttributeSet(plainsSize, plainsBold,
							plainsItalic, plainsUnderline, plainsColor,
							plainsBackground);
				}
				break;
			case 1:
				attset = getAttributeSet(numbersSize, numbersBold, numbersItalic,
						numbersUnderline, numbersColor, numbersBackground);
				break;
			case 2:
				attset = getAttributeSet(multStringsSize, multStringsBold,
						multStringsItalic, multStringsUnderline,
						multStringsColor, multStringsBackground);
				break;
			case 3:
				attset = getAttributeSet(singleStringsSize, singleStringsBold,
						singleStringsItalic, singleStringsUnderline,
						singleStringsColor, singleStringsBackground);
				break;
			case 4:
				attset = getAttributeSet(plainsSize, plainsBold, plainsItalic,
						plainsUnderline, plainsColor, plainsBackground);
				break;
			// getCharType() yields only 0 to 4, so runs built by splitText() never reach this
			// branch.
			default:
				break;
			}
			// Besides styling the run, this merges its style into the input attributes, so after
			// the loop newly typed text carries the last run's style until the next refresh.
			setCharacterAttributes(start, end, attset, false);
			point = end;
		}
	}
	
	// 获取字符类型， 0 变量字符串， 1 数字， 2 多引号字符串， 3 单引号字符串， 4 其它
	private int getCharType(char c) {
		// The identifier class covers ASCII letters, '_', '$' and the code points 0x4E00 to
		// 0xFA29; a leading digit is not in it and starts a number run instead.
		if((c <= 'Z' && c >= 'A')||(c <= 'z' && c >= 'a')||(c == '_')||(c == '$')||(c >= 0x4e00 && c <= 0xfa29)){
			return 0;
		}
		if(c <= '9' && c >= '0'){
			return 1;
		}
		if(c == '\"'){
			return 2;
		}
		if(c == '\''){
			return 3;
		}
		// Whitespace, line breaks, punctuation and every other character fall into this class.
		return 4;
	}
	
	// 分割文本
	private void splitText(String text) {
		// sb_text and list_text are fields shared with parseText(), so both are cleared first; an
		// empty text leaves the list empty and nothing is restyled.
		sb_text.delete(0, sb_text.length());
		list_text.clear();

		// 0 变量字符串， 1 数字， 2 多引号字符串， 3 单引号字符串， 4 其它
		int firstCharType = 0;
		int currentCharType;
		// firstcyc means the next character opens a new run; it is set again after a closing
		// quote, because the quote belongs to the string run and must not join the next one.
		boolean firstcyc = true;
		
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			currentCharType = getCharType(c);
			if(firstcyc){
				firstcyc = false;
				firstCharType = currentCharType;
				sb_text.append(c);
			}else{
				switch(firstCharType){
				// Digits may follow letters inside an identifier, so "a1" is one run; any other
				// class closes the run and the current character opens the next one.
				case 0:
					//0变量字符串 ，0变量字符串 和 1 数字可以拼装起来，其它的中断
					if(currentCharType == 0 || currentCharType == 1){
						sb_text.append(c);
					}else{
						list_text.add(new TextType(0,sb_text.toString()));
						sb_text.delete(0, sb_text.length());
						sb_text.append(c);
						firstCharType = currentCharType;
						firstcyc = false;
					}
					break;
				// A number run takes digits only, so "12ab" splits into "12" and "ab".
				case 1:
					//1 数字，只能和1 数字可以拼装起来，其它的中断
					if(currentCharType == 1){
						sb_text.append(c);
					}else{
						list_text.add(new TextType(1,sb_text.toString()));
						sb_text.delete(0, sb_text.length());
						sb_text.append(c);
						firstCharType = currentCharType;
						firstcyc = false;
					}
					break;
				// A string run begins at its opening quote and takes every character, including
				// line breaks and the other quote kind, until the next quote of the same kind,
				// which is kept in the run. No escape character is recognized, so the first
				// matching quote always ends the run.
				case 2:
					//2多引号字符串， 到了另一头的2后结束
					if(currentCharType == 2){
						list_text.add(new TextType(2,sb_text.append(c).toString()));
						sb_text.delete(0, sb_text.length());
						firstcyc = true;
					}else{
						sb_text.append(c);
					}
					
					break;
				// Same rule for single quotes: a double quote inside is kept as ordinary content.
				case 3:
					//3单引号字符串， 到了另一头的3后结束
					if(currentCharType == 3){
						list_text.add(new TextType(3,sb_text.append(c).toString()));
						sb_text.delete(0, sb_text.length());
						firstcyc = true;
					}else{
						sb_text.append(c);
					}
					
					break;
				// Consecutive symbols and whitespace merge into one run, such as " = " in "x = 1".
				case 4:
					//4其它符号， 只能和4其它符号拼装起来，其它的中断
					if(currentCharType == 4){
						sb_text.append(c);
					}else{
						list_text.add(new TextType(4,sb_text.toString()));
						sb_text.delete(0, sb_text.length());
						sb_text.append(c);
						firstCharType = currentCharType;
						firstcyc = false;
					}
					break;
				}
			}
		}
		
		// Flushes the last open run, so an unclosed quote gives a type 2 or 3 run reaching to the
		// end of the text; when the text ends on a closing quote the builder is empty and nothing
		// more is added.
		if(sb_text.length() > 0){
			list_text.add(new TextType(firstCharType,sb_text.toString()));
		}
		

	}

	// 判断字符串是否为用户自定义保留字
	private boolean isKeywords(String word) {
		// Without a keyword array no run gets the keyword style; entries must be non-null, since
		// each is the receiver of equals.
		if (keywords == null) {
			return false;
		}
		boolean ba = false;
		// Linear scan that stops at the first match; with ignoreLU, equalsIgnoreCase makes
		// "Public" match "public". The whole run is compared, so "private2" does not match
		// "private".
		for (int i = 0; i < keywords.length; i++) {
			if (ignoreLU) {
				if (keywords[i].equalsIgnoreCase(word)) {
					ba = true;
					break;
				}
			} else {
				if (keywords[i].equals(word)) {
					ba = true;
					break;
				}
			}
		}
		return ba;
	}

	// 获取设置项
	private AttributeSet getAttributeSet(int size, boolean bold,
			boolean italic, boolean underline, java.awt.Color color, java.awt.Color background) {
		// A new set is built for each run, so changes to the style fields show only at the next
		// refresh.
		SimpleAttributeSet saset = new SimpleAttributeSet();

		StyleConstants.setFontSize(saset, size);
		StyleConstants.setBold(saset, bold);
		StyleConstants.setItalic(saset, italic);
		StyleConstants.setUnderline(saset, underline);
		StyleConstants.setForeground(saset, color);
		StyleConstants.setBackground(saset, background);

		return saset;
	}

	// 设置特定段落的属性
	private void setCharacterAttributes(int start, int end,
			AttributeSet attset, boolean replace) {
		// A zero-length run is not applied to the document, but the input attributes below are
		// still updated.
		if (start != end) {
			StyledDocument styledoc = getStyledDocument();
			styledoc.setCharacterAttributes(start, end, attset, replace);
		}

		// The editor kit's input attributes style the next typed characters; parseText() passes
		// replace false, so each call's keys overwrite those of the previous call.
		StyledEditorKit stylekit = getStyledEditorKit();
		MutableAttributeSet mutattset = stylekit.getInputAttributes();

		if (replace) {
			mutattset.removeAttribute(mutattset);
		}

		mutattset.addAttributes(attset);
	}

	/**
	 * Returning false lets the pane grow wider than the viewport, so long lines stay on one line
	 * and a scroll pane can scroll sideways.
	 */
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	/**
	 * Any programmatic replacement of the text is rehighlighted, except during construction while
	 * inited is still false.
	 */
	public void setText(String text) {
		super.setText(text);
		if (inited) {
			refresh();
		}
	}

	/**
	 * The given Dimension is widened in place to the parent's width when narrower, so 300 becomes
	 * 800 inside an 800-pixel-wide parent and the pane fills the visible area; the component must
	 * already have a parent.
	 */
	public void setSize(Dimension d) {
		int parentWidth = this.getParent().getWidth();
		if (parentWidth > d.width) {
			d.width = parentWidth;
		}
		super.setSize(d);
	}

	// Getters and Setters
	public String[] getKeywords() {
		return keywords;
	}

	/**
	 * Only the array reference is stored; new keywords take effect at the next refresh().
	 */
	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public java.awt.Color getKeywordsBackground() {
		return keywordsBackground;
	}

	/**
	 * Color setters store the value through Color.valueOf and, like every style setter here, leave
	 * existing text unchanged until refresh() is called.
	 */
	public void setKeywordsBackground(java.awt.Color keywordsBackground) {
		this.keywordsBackground = Color.valueOf(keywordsBackground);
	}

	public boolean isKeywordsBold() {
		return keywordsBold;
	}

	public void setKeywordsBold(boolean keywordsBold) {
		this.keywordsBold = keywordsBold;
	}

	public java.awt.Color getKeywordsColor() {
		return keywordsColor;
	}

	public void setKeywordsColor(java.awt.Color keywordsColor) {
		this.keywordsColor = Color.valueOf(keywordsColor);
	}

	public boolean isKeywordsItalic() {
		return keywordsItalic;
	}

	public void setKeywordsItalic(boolean keywordsItalic) {
		this.keywordsItalic = keywordsItalic;
	}

	public int getKeywordsSize() {
		return keywordsSize;
	}

	public void setKeywordsSize(int keywordsSize) {
		this.keywordsSize = keywordsSize;
	}

	public boolean isKeywordsUnderline() {
		return keywordsUnderline;
	}

	public void setKeywordsUnderline(boolean keywordsUnderline) {
		this.keywordsUnderline = keywordsUnderline;
	}

	public java.awt.Color getPlainsBackground() {
		return plainsBackground;
	}

	public void setPlainsBackground(java.awt.Color plainsBackground) {
		this.plainsBackground = Color.valueOf(plainsBackground);
	}

	public boolean isPlainsBold() {
		return plainsBold;
	}

	public void setPlainsBold(boolean plainsBold) {
		this.plainsBold = plainsBold;
	}

	public java.awt.Color getPlainsColor() {
		return plainsColor;
	}

	public void setPlainsColor(java.awt.Color plainsColor) {
		this.plainsColor = Color.valueOf(plainsColor);
	}

	public boolean isPlainsItalic() {
		return plainsItalic;
	}

	public void setPlainsItalic(boolean plainsItalic) {
		this.plainsItalic = plainsItalic;
	}

	public int getPlainsSize() {
		return plainsSize;
	}

	public void setPlainsSize(int plainsSize) {
		this.plainsSize = plainsSize;
	}

	public boolean isPlainsUnderline() {
		return plainsUnderline;
	}

	public void setPlainsUnderline(boolean plainsUnderline) {
		this.plainsUnderline = plainsUnderline;
	}

	public java.awt.Color getMultStringsBackground() {
		return multStringsBackground;
	}

	public void setMultStringsBackground(java.awt.Color multStringsBackground) {
		this.multStringsBackground = Color.valueOf(multStringsBackground);
	}

	public boolean isMultStringsBold() {
		return multStringsBold;
	}

	public void setMultStringsBold(boolean multStringsBold) {
		this.multStringsBold = multStringsBold;
	}

	public java.awt.Color getMultStringsColor() {
		return multStringsColor;
	}

	public void setMultStringsColor(java.awt.Color multStringsColor) {
		this.multStringsColor = Color.valueOf(multStringsColor);
	}

	public boolean isMultStringsItalic() {
		return multStringsItalic;
	}

	public void setMultStringsItalic(boolean multStringsItalic) {
		this.multStringsItalic = multStringsItalic;
	}

	public int getMultStringsSize() {
		return multStringsSize;
	}

	public void setMultStringsSize(int multStringsSize) {
		this.multStringsSize = multStringsSize;
	}

	public boolean isMultStringsUnderline() {
		return multStringsUnderline;
	}

	public void setMultStringsUnderline(boolean multStringsUnderline) {
		this.multStringsUnderline = multStringsUnderline;
	}

	public java.awt.Color getNumbersBackground() {
		return numbersBackground;
	}

	public void setNumbersBackground(java.awt.Color numbersBackground) {
		this.numbersBackground = Color.valueOf(numbersBackground);
	}

	public boolean isNumbersBold() {
		return numbersBold;
	}

	public void setNumbersBold(boolean numbersBold) {
		this.numbersBold = numbersBold;
	}

	public java.awt.Color getNumbersColor() {
		return numbersColor;
	}

	public void setNumbersColor(java.awt.Color numbersColor) {
		this.numbersColor = Color.valueOf(numbersColor);
	}

	public boolean isNumbersItalic() {
		return numbersItalic;
	}

	public void setNumbersItalic(boolean numbersItalic) {
		this.numbersItalic = numbersItalic;
	}

	public int getNumbersSize() {
		return numbersSize;
	}

	public void setNumbersSize(int numbersSize) {
		this.numbersSize = numbersSize;
	}

	public boolean isNumbersUnderline() {
		return numbersUnderline;
	}

	public void setNumbersUnderline(boolean numbersUnderline) {
		this.numbersUnderline = numbersUnderline;
	}

	public java.awt.Color getSingleStringsBackground() {
		return singleStringsBackground;
	}

	public void setSingleStringsBackground(java.awt.Color singleStringsBackground) {
		this.singleStringsBackground = Color.valueOf(singleStringsBackground);
	}

	public boolean isSingleStringsBold() {
		return singleStringsBold;
	}

	public void setSingleStringsBold(boolean singleStringsBold) {
		this.singleStringsBold = singleStringsBold;
	}

	public java.awt.Color getSingleStringsColor() {
		return singleStringsColor;
	}

	public void setSingleStringsColor(java.awt.Color singleStringsColor) {
		this.singleStringsColor = Color.valueOf(singleStringsColor);
	}

	public boolean isSingleStringsItalic() {
		return singleStringsItalic;
	}

	public void setSingleStringsItalic(boolean singleStringsItalic) {
		this.singleStringsItalic = singleStringsItalic;
	}

	public int getSingleStringsSize() {
		return singleStringsSize;
	}

	public void setSingleStringsSize(int singleStringsSize) {
		this.singleStringsSize = singleStringsSize;
	}

	public boolean isSingleStringsUnderline() {
		return singleStringsUnderline;
	}

	public void setSingleStringsUnderline(boolean singleStringsUnderline) {
		this.singleStringsUnderline = singleStringsUnderline;
	}

	public boolean isIgnoreLU() {
		return ignoreLU;
	}

	/**
	 * Affects keyword matching only from the next refresh() on.
	 */
	public void setIgnoreLU(boolean ignoreLU) {
		this.ignoreLU = ignoreLU;
	}

	/**
	 * Demo window: Java keywords are matched without regard to case and shown bold in a custom
	 * color, and refresh() applies these settings to the still empty document. The button replaces
	 * the text with one keyword, which setText() rehighlights, then prints the text.
	 */
	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel(new WindowsLookAndFeel());
		Frame frame = new Frame("Text");
		Panel basePanel = new Panel(new BorderLayout());
		Button b = new Button("按钮");
		basePanel.add(b, BorderLayout.NORTH);
		final String[] javakeywords = { "package", "import", "static",
				"private", "protected", "public", "void", "new", "switch",
				"case", "throws", "throw", "final",
				"try", "catch", "boolean", "true", "false",
				"break", "class", "if", "for", "while",
				"else", "this", "super", "finally","return" };

		final Text text = new Text();
		text.setIgnoreLU(true);
		text.setKeywords(javakeywords);
		text.setKeywordsColor(new Color(0x7f, 0, 0x55));
		text.setKeywordsBold(true);
		text.refresh();
		b.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				text.setText("private ");
				System.out.println(text.getText());
			}
			
		});
		basePanel.add(new ScrollPane(text));
		frame.setContentPane(basePanel);
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
