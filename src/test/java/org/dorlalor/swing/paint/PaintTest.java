/*
 * Drives the paint package's demos and components. The demos must open and ClockPane's start and
 * stop buttons must respond, and each component is painted into an off-screen image whose pixels
 * are compared with expected colours. The clock test uses a short delay and a queue filled by the
 * tick listener to check the wrap past 11:59:59 and that ticks end after stopClock. The other
 * tests check ColorBoard's colour ramp by index, GradientPaintBoard's mouse tracking and painting,
 * and the background and stroke drawing of the label classes and PaintSimple.
 */
package org.dorlalor.swing.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.dorlalor.javabean.DorlalorEvent;
import org.dorlalor.swing.Gui;
import org.dorlalor.swing.css.Color;
import org.dorlalor.swing.css.GradientPaint;
import org.junit.Test;

public class PaintTest {

    @Test
    public void demosOpen() throws Exception {
        Set<Window> before = Gui.windows();
        try {
            ColorBoard.main(new String[0]);
            GradientPaintBoard.main(new String[0]);
            PaintLabel.main(new String[0]);
            // StrokeLabel's demo prints two stroke text forms, so its output is captured and
            // compared line by line using the platform line separator.
            String out = Gui.printed(() -> {
                StrokeLabel.main(new String[0]);
                return null;
            });
            assertEquals("width=1.0;cap=2;join=0;miterlimit=10.0;dash=[null];dash_phase=0.0" + System.lineSeparator()
                    + "width=10.0;cap=0;join=1;miterlimit=1.0;dash=[10.0];dash_phase=29.0" + System.lineSeparator(), out);
            ClockPane.main(new String[0]);
            Window clock = null;
            // Searches the new windows by title; if several match the last one wins, and no match
            // leaves clock null, which fails at the button lookup.
            for (Window w : Window.getWindows()) {
                if (!before.contains(w) && "Swing - ClockPane".equals(Gui.title(w))) {
                    clock = w;
                }
            }
            // Copied into a final local so the lambdas can capture it.
            Window frame = clock;
            // Start and then stop on the event thread, as a user's clicks would run, so no clock
            // keeps ticking after the test.
            SwingUtilities.invokeAndWait(() -> Gui.button(frame, "起动时钟").doClick());
            SwingUtilities.invokeAndWait(() -> Gui.button(frame, "停止时钟").doClick());
        } finally {
            Gui.disposeNew(before);
        }
    }

    @Test
    public void clockTicksToItsListenerUntilStopped() throws Exception {
        ClockPane clock = new ClockPane(11, 59, 58);
        BlockingQueue<DorlalorEvent> ticks = new ArrayBlockingQueue<>(10);
        // The listener runs on whatever thread the clock ticks on; the blocking queue hands each
        // event to the test thread and bounds every wait in poll.
        clock.addClockStartListener(ticks::add);
        // A 20 ms tick keeps the test short; each poll waits up to five seconds.
        clock.setClockDelay(20);
        clock.startClock();
        DorlalorEvent first = ticks.poll(5, TimeUnit.SECONDS);
        DorlalorEvent second = ticks.poll(5, TimeUnit.SECONDS);
        clock.stopClock();
        // The first event already carries 59 seconds, not the starting 58, so events report the
        // time after the tick; the second wraps to 0:0:0 rather than to 12.
        assertEquals(11, first.get(ClockPane.HOUR));
        assertEquals(59, first.get(ClockPane.MINUTE));
        assertEquals(59, first.get(ClockPane.SECOND));
        assertEquals("0:0:0", second.get(ClockPane.HOUR) + ":" + second.get(ClockPane.MINUTE) + ":" + second.get(ClockPane.SECOND));
        // Waits out any tick in flight at stop, clears it, then waits again and expects nothing
        // more.
        Thread.sleep(100);
        ticks.clear();
        Thread.sleep(100);
        assertTrue(ticks.isEmpty());
        // Each field is wrapped into its own range with no carry: hour -1 becomes 11, minute 61
        // becomes 1 and second 120 becomes 0.
        clock.setTime(-1, 61, 120);
        assertEquals("11:1:0", clock.getHour() + ":" + clock.getMinute() + ":" + clock.getSecond());
        // Painting after the stop only checks that drawing the dial doesn't throw.
        Gui.paint(clock, 100, 100);
    }

    @Test
    public void colorBoardColoursAtBothEnds() {
        ColorBoard board = new ColorBoard(ColorBoard.BOARD_512, ColorBoard.HORIZONTAL);
        // The 512 board starts at pure red and index 1 already raises blue by 3; indices outside
        // 0..511 give null.
        assertEquals(new java.awt.Color(255, 0, 0), board.getColor(0));
        assertEquals(new java.awt.Color(255, 0, 3), board.getColor(1));
        assertEquals(255, board.getColor(511).getRed());
        assertNull(board.getColor(-1));
        assertNull(board.getColor(512));
        // At a width of 512 each pixel column matches one index, so column 1 is drawn in
        // getColor(1).
        assertEquals(board.getColor(1).getRGB(), Gui.paint(board, 512, 10).getRGB(1, 5));
    }

    @Test
    public void gradientBoardTracksPressAndDrag() {
        List<Object> points = new ArrayList<>();
        // The listener records each event parameter; only the drag is expected to notify it, once,
        // with the drag point.
        GradientPaintBoard board = new GradientPaintBoard(e -> points.add(e.getParameter()));
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.add(board);
        frame.setSize(200, 100);
        frame.setVisible(true);
        try {
        // The handlers are called directly with synthetic events instead of through the event
        // queue, after the frame is shown so that the board is laid out.
        board.mousePressed(new MouseEvent(board, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 20, 1, false));
        board.mouseDragged(new MouseEvent(board, MouseEvent.MOUSE_DRAGGED, 0, 0, 150, 80, 1, false));
        board.mouseReleased(new MouseEvent(board, MouseEvent.MOUSE_RELEASED, 0, 0, 160, 90, 1, false));
        assertEquals(10, board.getX1());
        assertEquals(20, board.getY1());
        // The start point comes from the press and the end point from the release, not from the
        // drag.
        assertEquals(160, board.getX2());
        assertEquals(90, board.getY2());
        assertEquals(1, points.size());
        assertEquals(new java.awt.Point(150, 80), points.get(0));
        board.setGradientPaint(new GradientPaint(0, 0, Color.BLACK, 200, 0, Color.WHITE, false));
        BufferedImage image = Gui.paint(board, 200, 100);
        // The gradient runs from black at x 0 to white at x 200: column 0 is exactly black and
        // column 199 is only near white, so the low two bits of each channel are forced on before
        // comparing.
        assertEquals(0xff000000, image.getRGB(0, 50));
        assertEquals(0xffffffff, image.getRGB(199, 50) | 0x030303);
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void strokeAndPaintLabelsDraw() {
        // Width 10 with a dash of 10 and phase 0; the test expects black at (10, 50), white at
        // (20, 50) and white near the top at (10, 10).
        StrokeLabel stroke = new StrokeLabel(new BasicStroke(10F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1F, new float[] {10F}, 0F));
        stroke.setBackgroundPaint(Color.WHITE);
        stroke.setStrokePaint(Color.BLACK);
        BufferedImage image = Gui.paint(stroke, 200, 100);
        assertEquals(0xff000000, image.getRGB(10, 50));
        assertEquals(0xffffffff, image.getRGB(20, 50));
        assertEquals(0xffffffff, image.getRGB(10, 10));

        PaintLabel label = new PaintLabel(new Color(1, 2, 3));
        // The bottom-right pixel of a 20 by 20 label must carry the paint colour, so the fill
        // reaches the edge.
        assertEquals(0xff010203, Gui.paint(label, 20, 20).getRGB(19, 19));
    }

    @Test
    public void paintSimpleColourStringAndBackgrounds() {
        // The one-colour constructor fills its area; a point inside the 10 by 10 size is red.
        assertEquals(0xffff0000, Gui.paint(new PaintSimple(Color.RED, new Dimension(10, 10)), 20, 20).getRGB(5, 5));
        PaintSimple simple = new PaintSimple(Color.BLACK, PaintSimple.PAINT_TYPE_STRING, new Dimension(100, 80));
        simple.setBackgroundPaint(Color.WHITE);
        // With the triangle background, the top middle at (50, 5) is expected white and the
        // top-left at (5, 5) black.
        simple.setBackgroundSimple(PaintSimple.BACKGROUND_PAINT_TYPE_POLYGON3);
        simple.setDrawString("W");
        simple.setDrawStringWidth(45);
        simple.setDrawStringHeight(70);
        BufferedImage triangle = Gui.paint(simple, 100, 80);
        assertEquals(0xffffffff, triangle.getRGB(50, 5) | 0);
        assertEquals(0xff000000, triangle.getRGB(5, 5));
        simple.setBackgroundSimple(PaintSimple.BACKGROUND_PAINT_TYPE_OVAL);
        BufferedImage oval = Gui.paint(simple, 100, 80);
        // With the oval, the corner at (1, 1) lies outside the ellipse and stays black, while (50,
        // 10) lies inside and is white.
        assertEquals(0xff000000, oval.getRGB(1, 1));
        assertEquals(0xffffffff, oval.getRGB(50, 10));
        simple.setBackgroundSimple(PaintSimple.BACKGROUND_PAINT_TYPE_RECT);
        // A rectangle covers the whole area, corner included.
        assertEquals(0xffffffff, Gui.paint(simple, 100, 80).getRGB(1, 1));
    }
}
