/*
 * Tests the gallery frame and the dialogs of the window package. Each dialog's static display call
 * returns only once the dialog is closed. So the answer is arranged first, through Gui.drive or
 * Gui.click with the dialog's title and the step to take when it appears, and the returned value
 * is checked afterwards. Cancelling is expected to give null in every dialog. Only the colour code
 * test sends real input through java.awt.Robot, so it needs a screen.
 */
package org.dorlalor.swing.window;

import static org.dorlalor.swing.Gui.button;
import static org.dorlalor.swing.Gui.click;
import static org.dorlalor.swing.Gui.drive;
import static org.dorlalor.swing.Gui.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.BasicStroke;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.dorlalor.swing.Gui;
import org.dorlalor.swing.Table;
import org.dorlalor.swing.Tree;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.Font;
import org.dorlalor.swing.css.GradientPaint;
import org.dorlalor.swing.css.Stroke;
import org.dorlalor.swing.text.Label;
import org.dorlalor.swing.text.Link;
import org.dorlalor.swing.text.NumberField;
import org.dorlalor.swing.text.PasswordField;
import org.dorlalor.util.Date;
import org.junit.Test;

public class WindowTest {

    @Test
    public void galleryPrintsThePasswordOnButtonClick() throws Exception {
        // The gallery is checked for 8 items in its first menu, 11 table columns and 6 children
        // under the tree's root. Its button then prints the password typed into the field.
        Gui.demo(Frame::main, window -> {
            JFrame frame = (JFrame) window;
            assertEquals("Swing", frame.getTitle());
            assertEquals(8, frame.getJMenuBar().getMenu(0).getItemCount());
            assertEquals(11, find(frame, Table.class, t -> true).getColumnCount());
            javax.swing.tree.TreeModel tree = find(frame, Tree.class, t -> true).getModel();
            assertEquals(6, tree.getChildCount(tree.getRoot()));
            find(frame, PasswordField.class, p -> true).setText("密码abc");
            String out = Gui.clickPrinted(frame, "按钮");
            assertEquals("密码abc" + System.lineSeparator(), out);
        });
    }

    @Test
    public void fontDialogReturnsTheFontShown() {
        drive("字体", w -> {
            // Picks Italic in the style list, which is the list whose first entry is Plain.
            find(w, org.dorlalor.swing.text.List.class, l -> l.getModel().getElementAt(0).equals("Plain")).setSelectedValue("Italic", true);
            // A size pasted in, with no digit key released.
            find(w, NumberField.class, f -> true).setText("30");
            button(w, "确定").doClick();
        });
        // The result keeps the family Serif but takes the style and size set above, replacing bold
        // and 14.
        Font font = FontDialog.display(new java.awt.Font("Serif", java.awt.Font.BOLD, 14));
        assertEquals("Serif,Italic,30", font.toString());
    }

    @Test
    public void colorDialogReturnsTheColourChosen() {
        drive("颜色", w -> {
            find(w, JColorChooser.class, c -> true).setColor(new java.awt.Color(10, 20, 30));
            button(w, "确定").doClick();
        });
        // The starting red is replaced by the colour set on the chooser.
        Color color = ColorDialog.display(null, java.awt.Color.RED);
        assertEquals("10,20,30", color.toString());
    }

    @Test
    public void colorDialogTakesTypedCodesCallAfterCall() throws Exception {
        // Each code is six hex digits for red, green and blue: 123456 is 0x12, 0x34 and 0x56,
        // which is 18, 52 and 86.
        String[][] codes = {{"123456", "18,52,86"}, {"654321", "101,67,33"}, {"102030", "16,32,48"},
            {"405060", "64,80,96"}, {"708090", "112,128,144"}};
        // Showing it off the event thread can deadlock with the chooser's fields, so it is only
        // shown on the event thread.
        Class.forName(ColorDialog.class.getName());
        // Initialising ColorDialog above lets the loop find its window by title before display is
        // first called. The set is concurrent because the listener may run on any thread, and it
        // must end holding only true.
        Set<Boolean> shownOnEventThread = ConcurrentHashMap.newKeySet();
        for (Window w : Window.getWindows()) {
            if ("颜色".equals(Gui.title(w))) {
                w.addHierarchyListener(e -> shownOnEventThread.add(SwingUtilities.isEventDispatchThread()));
            }
        }
        for (String[] code : codes) {
            // The typing thread starts before display blocks the test thread and waits for the
            // dialog to appear. Each round answers one display call.
            new Thread(() -> typeColourCode(code[0])).start();
            assertEquals(code[1], String.valueOf(ColorDialog.display()));
        }
        assertEquals(Collections.singleton(true), shownOnEventThread);
    }

    /** Types the code into the RGB tab's colour code field, presses Enter and clicks 确定, as a user does. */
    private static void typeColourCode(String code) {
        try {
            Window w = Gui.await("颜色");
            Robot robot = new Robot();
            robot.setAutoDelay(10);
            robot.waitForIdle();
            SwingUtilities.invokeAndWait(() -> find(w, JTabbedPane.class, t -> true).setSelectedIndex(3));
            robot.waitForIdle();
            // The colour code field is the showing formatted field that no spinner holds, which
            // leaves out the spinners' own editors.
            JComponent field = find(w, JFormattedTextField.class, f -> f.isShowing() && SwingUtilities.getAncestorOfClass(JSpinner.class, f) == null);
            clickCentre(robot, field);
            // Waits up to 100 × 20 ms, which is two seconds, for the click to give the field
            // focus.
            for (int i = 0; i < 100 && !field.isFocusOwner(); i++) {
                Thread.sleep(20);
            }
            robot.waitForIdle();
            for (char c : (code + "\n").toCharArray()) {
                // keyPress takes a key code. For the digits used here and for '\n', the char value
                // equals VK_0 to VK_9 and VK_ENTER, so each char can be passed as its own key
                // code.
                robot.keyPress(c);
                robot.keyRelease(c);
            }
            robot.waitForIdle();
            clickCentre(robot, button(w, "确定"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clickCentre(Robot robot, JComponent c) {
        // Presses and releases the left button at the component's centre in screen coordinates,
        // then waits for the events to be handled.
        Point at = c.getLocationOnScreen();
        robot.mouseMove(at.x + c.getWidth() / 2, at.y + c.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    @Test
    public void gradientDialogReturnsRealCoordinates() {
        click("渐变", "确定");
        // The points come back as given, at 1280.0 and 800.0, in the space whose size is passed as
        // the first two arguments.
        GradientPaint gp = GradientPaintDialog.display(1280, 800,
                new GradientPaint(0, 0, new Color(1, 2, 3), 1280, 800, new Color(4, 5, 6), true));
        assertEquals("0.0,0.0,(1,2,3),1280.0,800.0,(4,5,6),true", gp.toString());
    }

    @Test
    public void gradientDialogTakesItsStartColourFromTheColourDialog() {
        // The colour dialog's answer, 7, 8, 9, is arranged here and turns up below as the
        // gradient's start colour.
        drive("颜色", w -> {
            find(w, JColorChooser.class, c -> true).setColor(new java.awt.Color(7, 8, 9));
            button(w, "确定").doClick();
        });
        drive("渐变", w -> {
            // The start label is the one with the dialog itself among its mouse listeners. Its
            // release is fired directly on the dialog.
            Label start = find(w, Label.class, l -> Arrays.asList(l.getMouseListeners()).contains(w));
            ((GradientPaintDialog) w).mouseReleased(new MouseEvent(start, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
            button(w, "确定").doClick();
        });
        GradientPaint gp = GradientPaintDialog.display(100, 100);
        assertEquals("7,8,9", gp.getColor1().toString());
    }

    @Test
    public void strokeDialogAddsADashSpace() {
        drive("轮廓", w -> {
            Link add = find(w, Link.class, l -> "添加".equals(l.getLinkText()));
            add.mouseClicked(new MouseEvent(add, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            button(w, "确定").doClick();
        });
        // Adding a dash space appends 1 to the dash array {10}, giving {10, 1}; the line width of
        // 10 is kept.
        Stroke stroke = StrokeDialog.display(new Stroke(10F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1F, new float[] {10F}, 0F));
        assertEquals(10F, stroke.getLineWidth(), 0);
        assertArrayEquals(new float[] {10F, 1F}, stroke.getDashArray(), 0);
    }

    @Test
    public void dateDialogKeepsTheModelsPrecision() {
        DateDialog.DateModel dm = DateDialog.getDateModel();
        // With minutes, seconds and milliseconds not editable, 13:14:15 comes back cut to the
        // hour, with the pattern yyyy-MM-dd HH.
        dm.setMinuteEditable(false);
        dm.setSecondEditable(false);
        dm.setMillisecondEditable(false);
        click("日期 - 时间", "确定");
        Date date = DateDialog.display(Date.valueOf("2008-12-05 13:14:15", Date.FORMAT_PLAIN), dm);
        assertEquals("'2008-12-05 13','yyyy-MM-dd HH'", date.toString());
    }

    @Test
    public void templetDialogReturnsTheObject() {
        Object obj = new Object();
        click("模板", "确定");
        assertSame(obj, TempletDialog.display(obj));
    }

    @Test
    public void cancelReturnsNullInEachDialog() {
        click("字体", "取消");
        assertNull(FontDialog.display());
        click("颜色", "取消");
        assertNull(ColorDialog.display());
        click("渐变", "取消");
        assertNull(GradientPaintDialog.display(100, 100));
        click("轮廓", "取消");
        assertNull(StrokeDialog.display());
        click("日期 - 时间", "取消");
        assertNull(DateDialog.display());
        click("模板", "取消");
        assertNull(TempletDialog.display(new Object()));
    }
}
