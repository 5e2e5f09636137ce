/*
 * A syntax-highlighting text pane that restyles all of its content after every key release.
 * parseText cuts the text into rows, cuts each row into plain and quoted parts with
 * fetchOutQuotation, and cuts plain parts into space-separated words. Each word is matched exactly
 * against the font, color, background and underline keyword tables, which the public put and add
 * methods fill, while quoted parts get a fixed foreground of RGB 0,0,192. Document offsets come
 * from summing the lengths of the pieces already passed. setCharacterAttributes writes each range
 * to the styled document and also to the editor kit's input attributes.
 */
package org.dorlalor.swing.text;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.panel.ScrollPane;
import org.dorlalor.swing.panel.TextPane;
import org.dorlalor.swing.window.Frame;
import org.dorlalor.util.Arithmetic;

/**
 * Every key release reparses and restyles the entire text, so the work done per keystroke grows
 * with the length of the document.
 */
public class Text2 extends TextPane implements KeyListener {

    private static final long serialVersionUID = 7567394176539275807L;
    
    // KEYWORD FONT
    private String[] fontKeys;
    /**
     * Holds css Font values made by valueOf in putKeywordFont, which parseText casts back on
     * lookup; fontKeys mirrors this map's keys and stays null until the first put.
     */
    private final Map keywordFont = new HashMap();

    // KEYWORD COLOR
    private String[] colorKeys;
    /**
     * Laid out like keywordFont: css Color values, with colorKeys rebuilt from the key set on each
     * put.
     */
    private final Map keywordColor = new HashMap();

    // KEYWORD UNDERLINE
    private final List underlineKeywords = new ArrayList();

    // KEYWORD BACKGROUND
    private String[] backgroundKeys;
    /**
     * Holds a background color per keyword; parseText gives white to any word not found here.
     */
    private final Map keywordBackground = new HashMap();

    /**
     * Holds one piece of a row from fetchOutQuotation: type 0 for plain text, or 1 for a quoted
     * span that includes its quote marks.
     */
    private class TextType {
        int type; // 0 is normal;1 is quotation
        String text;

        public TextType() {
        }

        public TextType(int type, String text) {

            this.type = type;
            this.text = text;
        }
    }

    public Text2() {

        this("");
    }

    /**
     * The text is set before the key listener is attached.
     */
    public Text2(String text) {

        setText(text);
        init();
    }

    private void init() {

        addKeyListener(this);
    }

    /**
     * Can be called directly after the keyword tables or the text change, since keyReleased is its
     * only caller in this class.
     */
    public void refresh() {

        parseText();
    }

    /**
     * point is the length of all earlier rows, rowPoint the length of earlier parts in the row,
     * and wordPoint the length of earlier words in the part. Styles line up only while those
     * pieces together cover every character of the text.
     */
    private void parseText() {

        String[] rows = Arithmetic.splitPretty(getText(), "\n");

        int point = 0;
        for (int i = 0; i < rows.length; i++) {
            // For the row a 'b' c the parts are "a ", "'b'" and " c", whose starts within the row
            // come out as rowPoint 0, 2 and 5.
            List rowList = fetchOutQuotation(rows[i]);

            int rowPoint = 0;
            for (int j = 0; j < rowList.size(); j++) {
                TextType part = (TextType) rowList.get(j);

                AttributeSet attributes = null;
                int start = 0;
                int end = 0;

                switch (part.type) {

                case 0: // GENERAL TEXT
                    // Matching uses exact, case-sensitive equals, so a word with punctuation
                    // attached, such as "return;", or in another case, such as "SELECT", gets the
                    // default style.
                    String[] words = Arithmetic.splitPretty2(part.text, " ");

                    int wordPoint = 0;
                    for (int k = 0; k < words.length; k++) {

                        // INDEX RANGE
                        start = point + rowPoint + wordPoint;
                        end = start + words[k].length();

                        // The last word of a row keeps the row's line break, which the
                        // keyword tables don't hold; the offsets above use the full length.
                        String word = words[k].endsWith("\n") ? words[k].substring(0, words[k].length() - 1) : words[k];

                        // FONT
                        org.dorlalor.swing.css.Font font = (isInKeywordFont(word)) ? (org.dorlalor.swing.css.Font) keywordFont
                                .get(word)
                                : org.dorlalor.swing.css.Font.TEXT_YW_0;

                        // UNDERLINE
                        boolean underline = isInUnderlineKeywords(word);

                        // COLOR
                        org.dorlalor.swing.css.Color color = (isInKeywordColor(word)) ? (org.dorlalor.swing.css.Color) keywordColor
                                .get(word)
                                : org.dorlalor.swing.css.Color.BLACK;

                        // Unmatched words fall back to TEXT_YW_0, black, white and no underline.
                        // The replace flag below drops every earlier attribute on the range, so a
                        // word that stops being a keyword loses its old style.
                        org.dorlalor.swing.css.Color background = (isInKeywordBackground(word)) ? (org.dorlalor.swing.css.Color) keywordBackground
                                .get(word)
                                : org.dorlalor.swing.css.Color.WHITE;

                        // SET
                        attributes = getAttributeSet(font, underline, color,
                                background);
                        // Takes an end offset here and converts it to a length inside; a word
                        // "new" starting at 10 gives end 13 and length 3.
                        setCharacterAttributes(start, end, attributes, true);
                        // Advances by the full piece length, including a kept line break, so the
                        // next word's start stays aligned.
                        wordPoint += words[k].length();
                    }
                    break;

                case 1: // QUOTATION TEXT
                    // INDEX RANGE
                    start = point + rowPoint;
                    // The quoted range includes both quote marks, and an unclosed quote runs to
                    // the end of the row.
                    end = start + part.text.length();

                    // Uses the pane's current font rather than the keyword default, with no
                    // background.
                    attributes = getAttributeSet(getFont(), false, new org.dorlalor.swing.css.Color(
                            0, 0, 192), null);
                    // Merging instead of replacing keeps any attribute the new set doesn't name,
                    // such as a background already on those characters.
                    setCharacterAttributes(start, end, attributes, false);
                    break;
                }
                // Runs after both cases, so the next part starts right after this part's
                // characters.
                rowPoint += part.text.length();
            }
            // A row's line break is counted only if it is still inside the row string returned by
            // splitPretty.
            point += rows[i].length();
        }
    }

    // ###################################
    // KEYWORD FONT
    // ###################################
    private boolean isInKeywordFont(final String text) {

        boolean found = false;
        // Null means no font keyword has been put yet.
        if (this.fontKeys == null) {
            return false;
        }
        for (int i = 0; i < this.fontKeys.length; i++) {
            if (this.fontKeys[i].equals(text)) {
                found = true;
                break;
            }
        }
        return found;
    }

    // ###################################
    // KEYWORD COLOR
    // ###################################
    private boolean isInKeywordColor(final String text) {

        boolean found = false;
        if (this.colorKeys == null) {
            return false;
        }

        for (int i = 0; i < this.colorKeys.length; i++) {
            if (this.colorKeys[i].equals(text)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * underlineKeywords is a list created with the object, so it needs no null check; a keyword
     * added twice still matches once.
     */
    private boolean isInUnderlineKeywords(final String text) {

        boolean found = false;
        for (int i = 0; i < this.underlineKeywords.size(); i++) {
            if (((String) this.underlineKeywords.get(i)).equals(text)) {
                found = true;
                break;
            }
        }

        return found;
    }

    private boolean isInKeywordBackground(final String text) {

        boolean found = false;

        if (this.backgroundKeys == null) {
            return false;
        }

        for (int i = 0; i < this.backgroundKeys.length; i++) {
            if (this.backgroundKeys[i].equals(text)) {
                found = true;
                break;
            }
        }

        return found;
    }

    // ###################################
    // PUBLIC METHOD
    // ###################################
    public void putKeywordFont(String keyword,
            final Font font) {

        // Putting an existing keyword replaces its font, and the key array is then rebuilt at the
        // same size.
        this.keywordFont.put(keyword, org.dorlalor.swing.css.Font
                .valueOf(font));

        // The array is rebuilt from the whole key set on every put, so registering n keywords one
        // at a time costs work that grows with n squared.
        this.fontKeys = new String[this.keywordFont.size()];
        Iterator iterator = this.keywordFont.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            this.fontKeys[i] = (String) iterator.next();
            i++;
        }
    }

    public void putKeywordColor(final String keyword,
            final Color color) {

        this.keywordColor.put(keyword, org.dorlalor.swing.css.Color
                .valueOf(color));

        this.colorKeys = new String[this.keywordColor.size()];
        Iterator iterator = this.keywordColor.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            this.colorKeys[i] = (String) iterator.next();
            i++;
        }
    }

    /**
     * Entries are not deduplicated, so the same keyword added twice is stored twice.
     */
    public void addUnderlineKeyword(final String keyword) {

        this.underlineKeywords.add(keyword);
    }

    public void putKeywordBackground(final String keyword,
            final Color color) {

        this.keywordBackground.put(keyword, org.dorlalor.swing.css.Color
                .valueOf(color));

        this.backgroundKeys = new String[this.keywordBackground.size()];
        Iterator iterator = this.keywordBackground.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            this.backgroundKeys[i] = (String) iterator.next();
            i++;
        }
    }

    // ###################################
    // PRIVATE METHOD
    // ###################################
    private List fetchOutQuotation(final String text) {

        // Splits one row into alternating plain and quoted pieces. Every character lands in
        // exactly one piece, in order, so the piece lengths sum to the row length. Empty input
        // gives an empty list.
        List returnList = new ArrayList();

        StringBuffer buffer = new StringBuffer();
        TextType textType = null;
        // first is true at the start and right after a quote closes, so the next character opens a
        // new piece and sets its type.
        boolean first = true;
        int type = 0; // 0 is normal;1 is single quotation;2 is double
        // quotation

        for (int i = 0; i < text.length(); i++) {

            String piece = text.substring(i, i + 1);
            if (first) {
                first = false;
                buffer.append(piece);
                // A row that begins with a quote mark starts a quoted piece at once.
                if (piece.equals("'")) { // quotation
                    type = 1;
                } else if (piece.equals("\"")) { // quotation
                    type = 2;
                } else {
                    type = 0;
                }
            } else {
                // Inside a span, a quote of the other kind is plain content, so the double-quoted
                // "it's" stays one piece.
                if (piece.equals("'")) { // quotation
                    switch (type) {
                    case 0:
                        // buffer cannot be empty here, because a character was appended when first
                        // was cleared.
                        textType = new TextType(0, buffer.toString());
                        returnList.add(textType);
                        buffer.delete(0, buffer.length());
                        buffer.append(piece);
                        first = false;
                        type = 1;
                        break;
                    // The closing quote joins the quoted piece before the piece is stored.
                    case 1:
                        textType = new TextType(1, buffer.append(piece)
                                .toString());
                        returnList.add(textType);
                        buffer.delete(0, buffer.length());
                        first = true;
                        break;
                    case 2:
                        buffer.append(piece);
                        break;
                    }
                } else if (piece.equals("\"")) {
                    switch (type) {
                    case 0:
                        textType = new TextType(0, buffer.toString());
                        returnList.add(textType);
                        buffer.delete(0, buffer.length());
                        buffer.append(piece);
                        first = false;
                        type = 2;
                        break;
                    case 1:
                        buffer.append(piece);
                        break;
                    case 2:
                        textType = new TextType(1, buffer.append(piece)
                                .toString());
                        returnList.add(textType);
                        buffer.delete(0, buffer.length());
                        first = true;
                        break;
                    }
                } else {
                    buffer.append(piece);
                }
            }
        }
        // Leftover text becomes a final piece, and a quote that never closed still counts as
        // quoted; both quote kinds map to TextType 1.
        if (buffer.length() > 0) {
            textType = new TextType((type == 0) ? 0 : 1, buffer.toString());
            returnList.add(textType);
        }

        return returnList;
    }

    /**
     * Builds a fresh set holding only what is passed. A null font, color or background leaves that
     * attribute out, while underline is always written, true or false.
     */
    private javax.swing.text.AttributeSet getAttributeSet(final Font font, boolean underline,
            final Color color, final Color background) {

        SimpleAttributeSet attributes = new SimpleAttributeSet();

        // FONT
        if (font != null) {
            StyleConstants.setFontFamily(attributes, font.getName());
            StyleConstants.setFontSize(attributes, font.getSize());

            // Plain style 0 matches no case and sets neither bold nor italic, so a replacing write
            // leaves those characters unbolded.
            switch (font.getStyle()) {
            case Font.BOLD:
                StyleConstants.setBold(attributes, true);
                break;
            case Font.BOLD | Font.ITALIC:
                StyleConstants.setBold(attributes, true);
                StyleConstants.setItalic(attributes, true);
                break;
            case Font.ITALIC:
                StyleConstants.setItalic(attributes, true);
                break;
            }
        }
        // FONT

        // UNDERLINE
        StyleConstants.setUnderline(attributes, underline);
        // UNDERLINE

        // COLOR
        if (color != null) {
            StyleConstants.setForeground(attributes, color);
        }

        if (background != null) {
            StyleConstants.setBackground(attributes, background);
        }

        return attributes;
    }

    private void setCharacterAttributes(int start, int end,
            javax.swing.text.AttributeSet attributes, boolean replace) {

        // Skips the document write for a zero-length range.
        if (start != end) {
            StyledDocument styledDocument = getStyledDocument();
            styledDocument.setCharacterAttributes(start, end - start, attributes,
                    replace);
        }

        // The input attributes are what the editor kit applies to newly typed characters. This
        // step runs even for empty ranges, so after a full pass they hold the attributes of the
        // last piece processed.
        StyledEditorKit styleKit = getStyledEditorKit();
        MutableAttributeSet inputAttributes = styleKit.getInputAttributes();
        // removeAttributes called with the set itself clears it, so a replacing write leaves
        // exactly the new attributes, while a merging write layers on top of whatever the previous
        // call left.
        if (replace) {
            inputAttributes.removeAttributes(inputAttributes);
        }

        inputAttributes.addAttributes(attributes);
    }

    public void keyPressed(KeyEvent e) {

    }

    public void keyReleased(KeyEvent e) {

        // Fires after every key, including arrows and modifiers, so the whole text is restyled
        // even when nothing changed.
        this.refresh();
    }

    public void keyTyped(KeyEvent e) {

    }
    
    /**
     * Demo window in which one keyword list is shown bold in Courier New 13 with RGB 127,0,85, and
     * a second list is only recolored to RGB 0,128,128.
     */
    public static void main(String[] args) throws Exception{
        
        UIManager.setLookAndFeel(new WindowsLookAndFeel());

        Frame frame = new Frame("Text");
        Panel basePanel = new Panel(new BorderLayout());
        
        Text2 text = new Text2();
        
        String[] javakeywords = new String[] {
                "private", "protected", "public", "void", "new", "switch",
                "case", "throws", "throw", "final", "try", "catch", "boolean",
                "true", "false", "break", "class", "if", "for", "while",
                "else", "this", "super", "finally", "return"  };
        
        String[] oraclekeywords = new String[] {
                "select", "from", "where"
        };
        
        // Each put rebuilds the key array, so this loop repeats the rebuild once for every
        // keyword.
        for(int i = 0; i < javakeywords.length; i++){
            text.putKeywordColor(javakeywords[i], new org.dorlalor.swing.css.Color(127,0,85));
            text.putKeywordFont(javakeywords[i], new org.dorlalor.swing.css.Font("Courier New",Font.BOLD,13));
        }
        
        for(int i = 0; i < oraclekeywords.length; i++){
            text.putKeywordColor(oraclekeywords[i], new org.dorlalor.swing.css.Color(0,128,128));
        }
                
        basePanel.add(new ScrollPane(text));
        
        frame.setContentPane(basePanel);
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(Frame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
