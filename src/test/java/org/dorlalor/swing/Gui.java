/*
 * Lets Swing tests locate components, paint them off screen, run demo main methods and read their
 * output without a person at the screen. Modal dialogs block the thread that shows them, so drive
 * and click start a background thread that polls for the window by title and then acts on the
 * event thread. demo and disposeNew compare against a snapshot of the windows open beforehand, so
 * only windows the test opened are checked and closed. printed swaps System.out for a buffer for
 * the length of one call.
 */
package org.dorlalor.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds windows and components, drives modal dialogs from another thread and
 * captures what the demos print.
 */
public final class Gui {

    private Gui() {
    }

    /**
     * Depth-first in component order: a match is returned before its own children are searched,
     * and null comes back when nothing matches. Only getComponents is walked, so windows owned by
     * root but not contained in it are not searched.
     */
    public static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Paints the component at this size into an image. */
    public static BufferedImage paint(JComponent c, int width, int height) {
        // The size is set first because painting uses the component's bounds, which stay zero
        // until a layout or setSize.
        c.setSize(width, height);
        // TYPE_INT_RGB has no alpha channel, so getRGB on the result always reports alpha 0xff,
        // which the tests' 0xff... constants rely on.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        return image;
    }

    public static AbstractButton button(Container root, String text) {
        // Matches the exact button text and returns null when no button has it, so a caller that
        // goes straight to doClick gets a NullPointerException.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    public static String title(Window w) {
        // Only Dialog and Frame carry titles; any other window gives null, which never equals a
        // title in await.
        return w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
    }

    /** Waits for a showing window with this title. */
    public static Window await(String title) throws InterruptedException {
        // 200 polls 50 ms apart give about ten seconds before the assertion error.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && title.equals(title(w))) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    /** Runs the action on the event thread once the dialog with this title shows. */
    public static void drive(String title, Consumer<Window> action) {
        // The wait must happen on a new thread because the calling thread is about to block inside
        // the modal dialog's show call.
        new Thread(() -> {
            Window w = null;
            try {
                w = await(title);
                // Copied into an effectively final local because w is reassigned and the lambda
                // cannot capture it.
                Window shown = w;
                SwingUtilities.invokeAndWait(() -> action.accept(shown));
            } catch (Exception e) {
                // Hides the dialog so that display returns and the test fails instead of hanging.
                if (w != null) {
                    w.setVisible(false);
                }
                e.printStackTrace();
            }
        }).start();
    }

    /** Clicks the button with this text in the dialog with this title once it shows. */
    public static void click(String title, String text) {
        // If no button has this text, button returns null and the exception lands in drive's
        // catch, which hides the dialog.
        drive(title, w -> button(w, text).doClick());
    }

    public static Set<Window> windows() {
        // A copy, so windows opened later don't change the snapshot.
        return new HashSet<>(Arrays.asList(Window.getWindows()));
    }

    /** The first window opened since before. */
    public static Window opened(Set<Window> before) {
        for (Window w : Window.getWindows()) {
            // isDisplayable skips windows that are already disposed but still reported by
            // getWindows.
            if (!before.contains(w) && w.isDisplayable()) {
                return w;
            }
        }
        throw new AssertionError("no window opened");
    }

    /** A demo's main method. */
    public interface Demo {
        void main(String[] args) throws Exception;
    }

    /** What a test checks in the window a demo opened. */
    public interface Check {
        void check(Window frame) throws Exception;
    }

    /** Starts the demo, checks the window it opens, then disposes every window it opened. */
    public static void demo(Demo main, Check check) throws Exception {
        Set<Window> before = windows();
        try {
            main.main(new String[0]);
            // opened runs right after main returns, so the demo must have created its window by
            // then, or opened throws.
            check.check(opened(before));
        } finally {
            // Runs even when the check fails, so a failed test leaves no windows behind for the
            // next one.
            disposeNew(before);
        }
    }

    /** Disposes every window opened since before. */
    public static void disposeNew(Set<Window> before) {
        for (Window w : Window.getWindows()) {
            if (!before.contains(w)) {
                w.dispose();
            }
        }
    }

    /** Clicks the button with this text on the event thread and returns what that printed. */
    public static String clickPrinted(Container root, String text) throws Exception {
        return printed(() -> {
            // invokeAndWait makes the click, and anything it prints, finish before System.out is
            // restored.
            SwingUtilities.invokeAndWait(() -> button(root, text).doClick());
            return null;
        });
    }

    /** Runs the call with System.out captured and returns what it printed. */
    public static String printed(Callable<?> call) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush and UTF-8 on both the writing and the decoding side keep non-ASCII output
        // intact.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            call.call();
        } finally {
            // Restored in finally so a failing call doesn't leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }
}
