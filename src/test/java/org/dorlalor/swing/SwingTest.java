/*
 * Checks that the styled Swing subclasses apply shared defaults when constructed: a common button
 * font, the menu bar colour, the split pane divider and the scroll increment, plus the toggle
 * button's border colour and the tree renderer's icon choices. WindowsLookAndFeel is installed
 * first in the styling tests because Swing components pick up UI defaults from the current look
 * and feel when they are created. The demo test only counts the windows that three text demos open
 * and then disposes them.
 */
package org.dorlalor.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.dorlalor.swing.button.CheckBoxMenuItem;
import org.dorlalor.swing.button.ComboBox;
import org.dorlalor.swing.button.Menu;
import org.dorlalor.swing.button.MenuBar;
import org.dorlalor.swing.button.MenuItem;
import org.dorlalor.swing.button.PopupMenu;
import org.dorlalor.swing.button.RadioButton;
import org.dorlalor.swing.button.RadioButtonMenuItem;
import org.dorlalor.swing.button.ToggleButton;
import org.dorlalor.swing.css.Font;
import org.dorlalor.swing.css.TreeCellRenderer;
import org.dorlalor.swing.other.Spinner;
import org.dorlalor.swing.panel.Panel;
import org.dorlalor.swing.panel.ProgressBar;
import org.dorlalor.swing.panel.ScrollPane;
import org.dorlalor.swing.panel.SplitPane;
import org.dorlalor.swing.text.Link;
import org.dorlalor.swing.text.NumberField;
import org.dorlalor.swing.text.PasswordField;
import org.dorlalor.swing.text.Text2;
import org.junit.Test;

public class SwingTest {

    @Test
    public void styledComponentsCarryTheHouseStyle() throws Exception {
        UIManager.setLookAndFeel(new WindowsLookAndFeel());
        JComponent[] fonted = {new Table(), new Tree(), new ComboBox(new Object[] {"a"}), new Menu("m"), new MenuItem("i"),
            new PopupMenu(), new CheckBoxMenuItem("c"), new RadioButtonMenuItem("r"), new RadioButton("r"), new ToggleButton("t"),
            new ProgressBar(), new Spinner(), new PasswordField("p")};
        for (JComponent c : fonted) {
            // assertSame, not equals: every component must hold the very same Font.BUTTON_ZW_0
            // instance, and the class name in the message shows which one failed.
            assertSame(c.getClass().getName(), Font.BUTTON_ZW_0, c.getFont());
        }
        // A fresh MenuBar is expected to carry this background before it is added anywhere.
        assertEquals(new java.awt.Color(224, 226, 235), new MenuBar().getBackground());
        assertEquals(5, new SplitPane().getDividerSize());
        // The ScrollPane around a Panel should scroll 12 pixels per unit step on the vertical bar.
        assertEquals(12, new ScrollPane(new Panel()).getVerticalScrollBar().getUnitIncrement());
    }

    @Test
    public void toggleButtonDrawsItsRoundedBorder() throws Exception {
        UIManager.setLookAndFeel(new WindowsLookAndFeel());
        // At 80 by 24, pixel (40, 0) is the middle of the top edge, where the border line sits;
        // the image has no alpha, so the RGB compare is exact.
        BufferedImage image = Gui.paint(new ToggleButton("t"), 80, 24);
        assertEquals(new java.awt.Color(0, 92, 162).getRGB(), image.getRGB(40, 0));
    }

    @Test
    public void treeRendererIconModes() {
        JTree tree = new Tree();
        DefaultMutableTreeNode leaf = new DefaultMutableTreeNode("leaf");
        // The boolean constructor hides icons, so the label returned for a leaf has none.
        TreeCellRenderer hidden = new TreeCellRenderer(true);
        assertNull(((JLabel) hidden.getTreeCellRendererComponent(tree, leaf, false, false, true, 0, false)).getIcon());
        // In the all-folder mode a leaf is drawn with the closed-folder icon.
        TreeCellRenderer folders = new TreeCellRenderer(TreeCellRenderer.RENDERER_TYPE_ALL_FOLDER);
        Component c = folders.getTreeCellRendererComponent(tree, leaf, false, false, true, 0, false);
        assertSame(folders.getClosedIcon(), ((JLabel) c).getIcon());
        TreeCellRenderer simple = new TreeCellRenderer(TreeCellRenderer.RENDERER_TYPE_SIMPLE);
        // The renderer is called twice and only the second result is checked, so the leaf icon
        // must stay the same across repeated calls.
        simple.getTreeCellRendererComponent(tree, leaf, false, false, true, 0, false);
        assertSame(simple.getLeafIcon(), ((JLabel) simple.getTreeCellRendererComponent(tree, leaf, false, false, true, 0, false)).getIcon());
        assertNotNull(simple.getLeafIcon());
        // A null mode is expected to show the renderer's own leaf icon.
        TreeCellRenderer plain = new TreeCellRenderer((String) null);
        assertSame(plain.getLeafIcon(), ((JLabel) plain.getTreeCellRendererComponent(tree, leaf, false, false, true, 0, false)).getIcon());
    }

    @Test
    public void textDemosOpen() throws Exception {
        Set<Window> before = Gui.windows();
        try {
            NumberField.main(new String[0]);
            Link.main(new String[0]);
            Text2.main(new String[0]);
            // Each main is expected to open exactly one window before it returns; the count is of
            // windows added since the snapshot.
            assertEquals(3, Window.getWindows().length - before.size());
        } finally {
            // Disposes only the windows these demos opened, even when the count check fails.
            Gui.disposeNew(before);
        }
    }
}
