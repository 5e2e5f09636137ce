package org.dorlalor.swing.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.dorlalor.io.SerialObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CssTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gradientPaintSurvivesSerialization() throws Exception {
        GradientPaint gp = new GradientPaint(12, 21, new Color(0, 0, 0), 56, 65, new Color(255, 255, 255), true);
        File file = tmp.newFile("gp.dat");
        SerialObject.writeObject(gp, file);
        Object back = SerialObject.readObject(file);
        assertTrue(back instanceof GradientPaint);
        assertEquals("12.0,21.0,(0,0,0),56.0,65.0,(255,255,255),true", back.toString());
        assertEquals(gp.getPoint2(), ((GradientPaint) back).getPoint2());
    }
}
