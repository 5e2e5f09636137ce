/*
 * Tests the text components by driving them straight from the test thread: NumberField's filtering
 * in setText and its clamping and cutting on key release, Link's commands and HTML restyling on
 * mouse events, and the colouring done by Text and Text2. Only the two demo tests run a main
 * through Gui.demo and act on the frame it shows. Styles are read back from the document's
 * character element at a chosen offset.
 */
package org.dorlalor.swing.text;

import static org.dorlalor.swing.Gui.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.dorlalor.swing.Gui;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;
import org.junit.Test;

public class TextTest {

    /**
     * Fakes a key release by calling each key listener directly, so the release-time checks run
     * without a focused window; the event always carries the key '1', whatever the field holds.
     */
    private static void release(NumberField nf) {
        KeyEvent e = new KeyEvent(nf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1');
        for (KeyListener l : nf.getKeyListeners()) {
            l.keyReleased(e);
        }
    }

    @Test
    public void numberFieldTakesDigitsSignAndPoint() {
        NumberField nf = new NumberField();
        // The text is kept only up to the first character that is not allowed, so "12a3" also
        // loses the 3 after the a.
        nf.setText("12a3");
        assertEquals("12", nf.getText());
        nf.setText("-5.5");
        assertEquals("", nf.getText());
        nf.setMinus(true);
        nf.setPoint(true);
        nf.setText("-5.5");
        assertEquals("-5.5", nf.getText());
        nf.setText("3.14");
        assertEquals("3.14", nf.getText());
        // A point may not come first, so ".5" leaves nothing even with points enabled.
        nf.setText(".5");
        assertEquals("", nf.getText());
        nf.setNumberLength(3);
        nf.setText("12345");
        assertEquals("123", nf.getText());
    }

    @Test
    public void numberFieldClampsAndCutsOnKeyRelease() {
        NumberField nf = new NumberField();
        nf.setPoint(true);
        nf.setLimitModel("10", "100");
        nf.setLimitValue(true);
        nf.setText("500");
        release(nf);
        assertEquals("100", nf.getText());
        // A value shorter than min can still grow into the range: "5" becomes "50".
        nf.setText("5");
        release(nf);
        assertEquals("5", nf.getText());
        // Unlike "5", "07" is already as long as "10" yet below it, so it cannot grow into the
        // range and is raised to the minimum.
        nf.setText("07");
        release(nf);
        assertEquals("10", nf.getText());
        nf.setDecimalLength(2);
        nf.setText("13.14159");
        release(nf);
        assertEquals("13.14", nf.getText());
    }

    @Test
    public void linkFiresItsCommandOrText() {
        Link link = new Link("链接");
        List<String> commands = new ArrayList<>();
        link.addActionListener(e -> commands.add(e.getActionCommand()));
        MouseEvent click = new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
        // With no action command set, the link's own text is sent. The click made while disabled
        // sends nothing, so only two commands are recorded.
        link.mouseClicked(click);
        link.setActionCommand("open");
        link.mouseClicked(click);
        link.setEnabled(false);
        link.mouseClicked(click);
        assertEquals(List.of("链接", "open"), commands);
        // The HTML colour shows the link's state: c0c0c0 while disabled, 0000ff when enabled, and
        // ff0000 with an underline while the mouse is over it.
        assertTrue(link.getText().contains("color:#c0c0c0"));
        link.setEnabled(true);
        assertTrue(link.getText().contains("color:#0000ff"));
        link.mouseEntered(click);
        assertTrue(link.getText().contains("color:#ff0000"));
        assertTrue(link.getText().contains("text-decoration:underline'>链接</font>"));
    }

    @Test
    public void labelDemoPrintsItsText() throws Exception {
        Gui.demo(Label::main, frame -> {
            String out = Gui.clickPrinted(frame, "按钮");
            assertEquals("<html>aaaaaaaaaaa</html>" + System.lineSeparator(), out);
        });
    }

    @Test
    public void textStylesKeywordsNumbersAndStrings() throws Exception {
        Gui.demo(Text::main, frame -> {
            Text demo = Gui.find((java.awt.Container) frame, Text.class, t -> true);
            // invokeAndWait waits for the click to finish on the event thread, so the pane is
            // filled before the checks below.
            SwingUtilities.invokeAndWait(() -> button(frame, "按钮").doClick());
            assertEquals("private ", demo.getText());
            assertTrue(StyleConstants.isBold(demo.getStyledDocument().getCharacterElement(0).getAttributes()));
        });
        Text text = new Text();
        // Case is ignored, so "select" matches "SELECT". Offset 7 is the x of x1, which stays
        // black despite its digit. Offset 10 starts 12, 14 lies inside the single quotes, and 19
        // is the opening double quote.
        text.setIgnoreLU(true);
        text.setKeywords(new String[] {"select"});
        text.setKeywordsColor(new Color(127, 0, 85));
        text.setNumbersColor(new Color(0, 128, 0));
        text.setText("SELECT x1 12 'a b' \"c\"");
        assertEquals(new Color(127, 0, 85), foreground(text, 0));
        assertEquals(new Color(0, 0, 0), foreground(text, 7));
        assertEquals(new Color(0, 128, 0), foreground(text, 10));
        assertEquals(new Color(0, 0, 192), foreground(text, 14));
        assertEquals(new Color(0, 0, 192), foreground(text, 19));
        text.setIgnoreLU(false);
        // Changing the flag restyles nothing by itself. refresh reapplies the styles, and SELECT
        // then no longer matches the lower-case keyword, so it turns black.
        text.refresh();
        assertEquals(new Color(0, 0, 0), foreground(text, 0));
    }

    private static java.awt.Color foreground(javax.swing.JTextPane pane, int offset) {
        AttributeSet set = pane.getStyledDocument().getCharacterElement(offset).getAttributes();
        return StyleConstants.getForeground(set);
    }

    @Test
    public void text2StylesKeywordsAndQuotations() {
        Text2 text = new Text2();
        text.putKeywordColor("public", new Color(127, 0, 85));
        text.putKeywordFont("public", new Font("Courier New", java.awt.Font.BOLD, 13));
        text.putKeywordBackground("void", new Color(255, 255, 0));
        text.addUnderlineKeyword("void");
        // Offset 8 lies in void and 13 is the x inside the quotes. Offset 19 is the l of plain on
        // the second line, which keeps the default style.
        text.setText("public void \"x y\"\nplain");
        text.refresh();
        AttributeSet keyword = text.getStyledDocument().getCharacterElement(0).getAttributes();
        assertEquals(new Color(127, 0, 85), StyleConstants.getForeground(keyword));
        assertEquals("Courier New", StyleConstants.getFontFamily(keyword));
        assertTrue(StyleConstants.isBold(keyword));
        AttributeSet underlined = text.getStyledDocument().getCharacterElement(8).getAttributes();
        assertTrue(StyleConstants.isUnderline(underlined));
        assertEquals(new Color(255, 255, 0), StyleConstants.getBackground(underlined));
        assertEquals(new Color(0, 0, 192), foreground(text, 13));
        AttributeSet plain = text.getStyledDocument().getCharacterElement(19).getAttributes();
        assertEquals(Color.BLACK, StyleConstants.getForeground(plain));
        assertFalse(StyleConstants.isBold(plain));
        // A keyword after other text on its line is styled too: offset 2 is the p of public.
        text.setText("x public\nplain");
        text.refresh();
        assertEquals(new Color(127, 0, 85), foreground(text, 2));
        // A keyword right before a quotation keeps its styling to itself.
        text.setText("x void\"q\"");
        text.refresh();
        // Offset 7 is the q inside the quotation that directly follows void.
        assertNotEquals(new Color(255, 255, 0), StyleConstants.getBackground(text.getStyledDocument().getCharacterElement(7).getAttributes()));
    }
}
