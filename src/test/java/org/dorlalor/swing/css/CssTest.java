/*
 * Tests the text forms of the css types Font, Color, GradientPaint and Stroke, each written by
 * toString and read back by valueOf, and checks that a font and a GradientPaint survive
 * serialization through SerialObject. Parsing is expected to ignore spaces around commas and to
 * read style names without regard to case.
 */
package org.dorlalor.swing.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.io.File;

import org.dorlalor.io.SerialObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CssTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fontTextFormAndSerialCopy() throws Exception {
        Font font = new Font("SansSerif", java.awt.Font.BOLD | java.awt.Font.ITALIC, 13);
        // BOLD | ITALIC is written as the single style name "BoldItalic".
        assertEquals("SansSerif,BoldItalic,13", font.toString());
        Font back = Font.valueOf(" SansSerif , bold , 13 ");
        assertEquals(java.awt.Font.BOLD, back.getStyle());
        assertEquals(13, back.getSize());
        // An unknown style name gives -1, and an unknown style number gives an empty name.
        assertEquals(-1, Font.getStyle("Heavy"));
        assertEquals("", Font.getStyleName(7));

        java.awt.Font awt = new java.awt.Font("Courier New", java.awt.Font.BOLD, 2);
        File file = tmp.newFile("font.dat");
        SerialObject.writeObject(awt, file);
        // A plain java.awt.Font round trip; equality covers name, style and size.
        assertEquals(awt, SerialObject.readObject(file));
    }

    @Test
    public void colorTextAndHexForms() {
        Color color = Color.valueOf(" 192, 8 ,255");
        assertEquals("192,8,255", color.toString());
        // The hex form uses six lowercase digits, two per channel with a leading zero: 192, 8, 255
        // gives c0, 08, ff.
        assertEquals("c008ff", color.to16RadixColorString());
        assertEquals("000000", Color.BLACK.to16RadixColorString());
        assertEquals("1,2,3", Color.toString(new java.awt.Color(1, 2, 3)));
        // An argument that is already a css Color comes back unchanged, while a plain
        // java.awt.Color such as ORANGE is wrapped with the same RGB.
        assertSame(color, Color.valueOf((java.awt.Color) color));
        assertEquals(java.awt.Color.ORANGE.getRGB(), Color.valueOf(java.awt.Color.ORANGE).getRGB());
    }

    @Test
    public void gradientPaintTextFormAndSerialCopy() throws Exception {
        // The text form is x1,y1,(r,g,b),x2,y2,(r,g,b) with an optional trailing cyclic flag; the
        // integer coordinates come back as floats and the absent flag as false.
        GradientPaint gp = GradientPaint.valueOf("12,21,(0,0,0),56,65,(255,255,255)");
        assertEquals("12.0,21.0,(0,0,0),56.0,65.0,(255,255,255),false", gp.toString());

        GradientPaint cyclic = new GradientPaint(12, 21, new Color(0, 0, 0), 56, 65, new Color(255, 255, 255), true);
        File file = tmp.newFile("gp.dat");
        SerialObject.writeObject(cyclic, file);
        // The object read back must still be the css GradientPaint and must keep the cyclic flag
        // and the second point.
        Object back = SerialObject.readObject(file);
        assertTrue(back instanceof GradientPaint);
        assertEquals("12.0,21.0,(0,0,0),56.0,65.0,(255,255,255),true", back.toString());
        assertEquals(cyclic.getPoint2(), ((GradientPaint) back).getPoint2());
    }

    @Test(expected = RuntimeException.class)
    public void gradientPaintRejectsShortText() {
        // Only three of the six required fields are given, so parsing must throw.
        GradientPaint.valueOf("12,21,(0,0,0)");
    }

    @Test
    public void strokeTextForm() {
        Stroke stroke = new Stroke(8f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 3f, new float[] {4f, 2f}, 1f);
        // The keys are written in a fixed order, separated by semicolons, with the dash array in
        // brackets.
        assertEquals("width=8.0;cap=1;join=2;miterlimit=3.0;dash=[4.0,2.0];dash_phase=1.0", stroke.toString());
        Stroke back = Stroke.valueOf(stroke.toString());
        assertEquals(stroke, back);
        // A BasicStroke without a dash array writes dash=[null] and a phase of 0.0.
        assertEquals("width=8.0;cap=1;join=2;miterlimit=3.0;dash=[null];dash_phase=0.0",
                Stroke.valueOf(new BasicStroke(8f, 1, 2, 3)).toString());
    }
}
