/*
 * Tests the SwingUtils file dialogs by answering each one from a background thread, and tests the
 * table column sizing helper. selectOpenFile, selectOpenFiles and selectSaveFile block inside a
 * modal JFileChooser, so choose must be started before the call it answers. The chooser is
 * expected to offer the given filters and to add the chosen filter's extension to names typed
 * without one.
 */
package org.dorlalor.swing.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicFileChooserUI;

import org.dorlalor.swing.Gui;
import org.dorlalor.swing.Table;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SwingUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each filter pairs an extension with a description; the tests pick the txt filter by index 2.
     */
    private static final FileFilter[] FILTERS = {
        new FileFilter("dat", "对象文件(*.dat)"), new FileFilter("png", "图片文件"), new FileFilter("txt", "文本文件")};

    /** Drives the next file chooser that shows, from another thread. */
    private static void choose(Consumer<JFileChooser> action) {
        // Polls every 50 ms for about ten seconds for any showing window that contains a
        // JFileChooser, acts on it once on the event thread, then stops; if none shows, the thread
        // simply ends.
        new Thread(() -> {
            try {
                for (int i = 0; i < 200; i++) {
                    for (Window w : Window.getWindows()) {
                        JFileChooser jfc = w.isShowing() ? Gui.find(w, JFileChooser.class, c -> true) : null;
                        if (jfc != null) {
                            SwingUtilities.invokeAndWait(() -> {
                                try {
                                    action.accept(jfc);
                                } catch (RuntimeException | AssertionError e) {
                                    // Closes the chooser so that the test fails instead of hanging.
                                    jfc.cancelSelection();
                                    // Rethrown after cancelling, so invokeAndWait reports the
                                    // failure and it is printed below, while the test's own
                                    // assertion sees null or the wrong file.
                                    throw e;
                                }
                            });
                            return;
                        }
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Test
    public void openAppendsTheFiltersExtension() throws Exception {
        File dir = tmp.getRoot();
        File notes = tmp.newFile("notes.txt");
        choose(jfc -> {
            // Four filters: the three given plus the chooser's accept-all filter.
            assertEquals(4, jfc.getChoosableFileFilters().length);
            jfc.setFileFilter(FILTERS[2]);
            // The txt filter matches the extension in any case and rejects other extensions.
            assertTrue(jfc.getFileFilter().accept(new File(dir, "A.TXT")));
            assertFalse(jfc.getFileFilter().accept(new File(dir, "a.dat")));
            // The name is typed without an extension; the result is expected to be the existing
            // notes.txt.
            jfc.setSelectedFile(new File(dir, "notes"));
            jfc.approveSelection();
        });
        assertEquals(notes, SwingUtils.selectOpenFile(dir, FILTERS, null));
        // Cancelling makes the call return null instead of throwing.
        choose(JFileChooser::cancelSelection);
        assertNull(SwingUtils.selectOpenFile(dir, FILTERS, null));
    }

    @Test
    public void multiOpenFindsTypedNamesInTheShownFolder() throws Exception {
        File dir = tmp.getRoot();
        File[] files = {tmp.newFile("notes.txt"), tmp.newFile("report.txt")};
        choose(jfc -> {
            jfc.setFileFilter(FILTERS[2]);
            // Typing both quoted names into the chooser's text field and firing the UI's approve
            // action goes through the same name parsing that a user's typing does.
            Gui.find(jfc, JTextField.class, f -> true).setText("\"notes\" \"report\"");
            ((BasicFileChooserUI) jfc.getUI()).getApproveSelectionAction().actionPerformed(null);
        });
        // Each typed name gets the txt extension and is resolved in the shown folder, in typing
        // order.
        assertArrayEquals(files, SwingUtils.selectOpenFiles(dir, FILTERS, null));
    }

    @Test
    public void saveAppendsTheExtensionUnlessPresent() {
        File dir = tmp.getRoot();
        choose(jfc -> {
            jfc.setFileFilter(FILTERS[2]);
            // "report" gets ".txt" appended; the "report.TXT" below is kept as is because it
            // already ends in the extension, in another case.
            jfc.setSelectedFile(new File(dir, "report"));
            jfc.approveSelection();
        });
        assertEquals(new File(dir, "report.txt"), SwingUtils.selectSaveFile(dir, FILTERS, null));
        choose(jfc -> {
            jfc.setFileFilter(FILTERS[2]);
            jfc.setSelectedFile(new File(dir, "report.TXT"));
            jfc.approveSelection();
        });
        assertEquals(new File(dir, "report.TXT"), SwingUtils.selectSaveFile(dir, FILTERS, null));
    }

    @Test
    public void tableColumnsFitTheirWidestCell() {
        Table table = new Table(new Object[][] {{"短", "一段很长很长的文字内容"}}, new Object[] {"a", "b"});
        SwingUtils.setTableAutoFace(table);
        int widest = table.getCellRenderer(0, 1).getTableCellRendererComponent(table, table.getValueAt(0, 1), false, false, 0, 1)
                .getPreferredSize().width;
        // The column width is the widest rendered cell plus a default padding of 12; the array
        // form sets padding per column, so column 1 gets widest + 30.
        assertEquals(widest + 12, table.getColumnModel().getColumn(1).getPreferredWidth());
        // Auto resize is turned off so the computed widths stay instead of being stretched to the
        // table width.
        assertEquals(JTable.AUTO_RESIZE_OFF, table.getAutoResizeMode());
        SwingUtils.setTableAutoFace(table, new int[] {0, 30});
        assertEquals(widest + 30, table.getColumnModel().getColumn(1).getPreferredWidth());
    }
}
