/*
 * Tests SpinnerPane's value wrapping, range changes and typed input, and that the SpinnerPane and
 * TextPane demos open with the expected content. The demo tests run through Gui.demo, which
 * disposes whatever windows a demo opened.
 */
package org.dorlalor.swing.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;

import org.dorlalor.exception.DorlalorException;
import org.dorlalor.swing.Gui;
import org.dorlalor.swing.css.Font;
import org.dorlalor.swing.text.NumberField;
import org.junit.Test;

public class PanelTest {

    @Test
    public void spinnerDemoPrintsItsValue() throws Exception {
        Gui.demo(SpinnerPane::main, frame -> {
            SpinnerPane sp = Gui.find((java.awt.Container) frame, SpinnerPane.class, s -> true);
            // At least one button must have an icon with a positive width; an icon whose image did
            // not load reports -1 and would fail this.
            assertNotNull(Gui.find(sp, JButton.class, b -> b.getIcon() != null && b.getIcon().getIconWidth() > 0));
            String out = Gui.clickPrinted(frame, "按钮");
            // Clicking the button prints the current value and a line separator; the demo is
            // expected to start at 1.
            assertEquals("1" + System.lineSeparator(), out);
        });
    }

    @Test
    public void spinnerWrapsAroundItsRange() {
        SpinnerPane sp = new SpinnerPane(0, 9, 5);
        sp.setValue(-3);
        // Values wrap within 0..9, which is ten values: -3 becomes 7, 12 becomes 2, and -10 is
        // exactly one cycle below and becomes 0.
        assertEquals(7, sp.getValue());
        sp.setValue(12);
        assertEquals(2, sp.getValue());
        sp.setValue(-10);
        assertEquals(0, sp.getValue());
        sp.setModel(1, 5, 6);
        // A start of 6 in 1..5 wraps to 1; the two-argument form then wraps the current 1 into
        // 10..20, which holds eleven values: (1 - 10) mod 11 = 2, giving 12.
        assertEquals(1, sp.getValue());
        sp.setModel(10, 20);
        assertEquals(12, sp.getValue());
        try {
            // A minimum above the maximum must throw DorlalorException.
            sp.setModel(5, 4, 4);
            throw new AssertionError("bad range accepted");
        } catch (DorlalorException expected) {
        }
    }

    @Test
    public void typedValueKeepsToANarrowedRange() {
        SpinnerPane sp = new SpinnerPane(0, 100, 5);
        sp.setEditable(true);
        // The range is narrowed to 0..50 after creation; a typed 80 is expected to be clamped to
        // 50, not wrapped as setValue would wrap it.
        sp.setModel(0, 50);
        NumberField field = Gui.find(sp, NumberField.class, f -> true);
        field.setText("80");
        // The key listeners are called directly with a synthetic key release, so the check needs
        // neither focus nor a shown window.
        KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0');
        for (KeyListener l : field.getKeyListeners()) {
            l.keyReleased(e);
        }
        assertEquals(50, sp.getValue());
    }

    @Test
    public void textPaneDemoOpens() throws Exception {
        Gui.demo(TextPane::main, frame -> {
            TextPane pane = Gui.find((java.awt.Container) frame, TextPane.class, p -> true);
            // The demo's TextPane is expected to use the shared Font.TEXT_YW_0 font.
            assertEquals(Font.TEXT_YW_0, pane.getFont());
        });
    }
}
