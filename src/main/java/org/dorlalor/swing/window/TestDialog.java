/*
 * Runs the dialogs one after another from a console entry point, printing each result, where null
 * means cancelled. It edits a stroke with a single dash length of 10, then opens the date dialog
 * with every field locked, and finally ends the program.
 */
package org.dorlalor.swing.window;

import java.awt.BasicStroke;

import javax.swing.UIManager;

import org.dorlalor.swing.WindowsLookAndFeel;
import org.dorlalor.swing.css.Stroke;
import org.dorlalor.util.Date;

/**
 * <p>对话框示范程序。</p>
 */
public class TestDialog{
    /**主方法*/
    public static void main(String[] args) throws Exception{
        UIManager.setLookAndFeel(new WindowsLookAndFeel());
        System.out.println(FontDialog.display());
        System.out.println(ColorDialog.display());
        System.out.println(GradientPaintDialog.display(1280, 800));
        // A miter limit of 1 is passed here, and one dash entry starts the dialog with delete
        // disabled.
        Stroke stroke = new Stroke(10F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1F, new float[]{10F}, 0F);
        System.out.println(StrokeDialog.display(stroke));
        // Every date field is made non-editable before the date dialog opens.
        DateDialog.DateModel dm = DateDialog.getDateModel();
        dm.setYearEditable(false);
        dm.setMonthEditable(false);
        dm.setDayEditable(false);
        dm.setHourEditable(false);
        dm.setMinuteEditable(false);
        dm.setSecondEditable(false);
        dm.setMillisecondEditable(false);
        Date date = DateDialog.display(dm);
        System.out.println(date);
        // The program ends through System.exit once the last dialog has returned.
        System.exit(0);
    }
}
