/*
 * Tests the utility classes against hand-worked values. Input that breaks a rule is expected to
 * throw DorlalorException: an unquoted date text, month 13, an end before a start, a short time
 * text, or a cell added before any row.
 */
package org.dorlalor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.dorlalor.exception.DorlalorException;
import org.dorlalor.javabean.Point;
import org.junit.Test;

public class UtilTest {

    @Test
    public void dateTextFormReadsBack() {
        Date date = Date.valueOf("2008-12-05 13:14:15", Date.FORMAT_PLAIN);
        assertEquals("'2008-12-05 13:14:15','yyyy-MM-dd HH:mm:ss'", date.toString());
        // The one-argument valueOf reads toString's quoted text-and-pattern form back to the same
        // date. 5 December 2008 is a Friday, so getWeek gives 5.
        Date back = Date.valueOf(date.toString());
        assertEquals(date.getDate(), back.getDate());
        assertEquals(5, back.getWeek());
        assertEquals("星期五", back.getWeekString());
    }

    @Test(expected = DorlalorException.class)
    public void dateTextWithoutQuotesIsRejected() {
        Date.valueOf("2008-12-05");
    }

    @Test
    public void mondayDateAcrossMonthAndYear() {
        // Wednesday 2 March 2011: Monday is 28 February.
        assertEquals("2011-02-28", Date.valueOf("2011-03-02", "yyyy-MM-dd").getMondayDate());
        // Thursday 1 January 2009: Monday is 29 December 2008.
        assertEquals("2008-12-29", Date.valueOf("2009-01-01", "yyyy-MM-dd").getMondayDate());
        assertEquals("2008-12-08", Date.valueOf("2008-12-10", "yyyy-MM-dd").getMondayDate());
        // A Sunday steps forward a day, past the month's end and the year's.
        assertEquals("2008-12-01", Date.valueOf("2008-11-30", "yyyy-MM-dd").getMondayDate());
        assertEquals("2007-01-01", Date.valueOf("2006-12-31", "yyyy-MM-dd").getMondayDate());
    }

    @Test
    public void daysInMonth() {
        // 2000 is a leap year as a multiple of 400, and 1900 is not, being a multiple of 100 only.
        // Months count from 1, so 12 is December and 13 is rejected.
        assertEquals(29, Date.getDaysInMonth(2000, 2));
        assertEquals(28, Date.getDaysInMonth(1900, 2));
        assertEquals(29, Date.getDaysInMonth(2008, 2));
        assertEquals(30, Date.getDaysInMonth(2008, 11));
        assertEquals(31, Date.getDaysInMonth(2008, 12));
        try {
            Date.getDaysInMonth(2008, 13);
            throw new AssertionError("month 13 accepted");
        } catch (DorlalorException expected) {
        }
    }

    @Test
    public void workDaysSkipFilteredWeekDays() {
        // Week days count from 0 for Sunday, as getWeek gave 5 for a Friday, so {6, 0} filters out
        // Saturday and Sunday.
        int[] weekend = {6, 0};
        // 1 to 7 December 2008 runs Monday to Sunday.
        assertEquals(5, Date.getWorkDays(2008, 12, 1, 7, weekend));
        // 5 to 8 December runs Friday to Monday, so the weekend in between drops out. Days are
        // written without a leading zero.
        assertArrayEquals(new String[] {"2008-12-5", "2008-12-8"}, Date.getWorkDates(2008, 12, 5, 8, weekend));
        assertEquals(0, Date.getWorkDates(2008, 12, 6, 6, weekend).length);
        try {
            Date.getWorkDays(2008, 12, 10, 9, weekend);
            throw new AssertionError("end before start accepted");
        } catch (DorlalorException expected) {
        }
    }

    @Test
    public void timeSplitsAndModes() {
        // 12341234 ms is 3 h (10800000 ms), 25 min (1500000 ms), 41 s and 234 ms, written as
        // days-hours-minutes-seconds-milliseconds. In seconds mode everything goes into 12341 s.
        // In hours mode, one day and 3 h become 27 h and the 5 ms is dropped.
        Time time = Time.valueOf(12341234L);
        assertEquals("0-3-25-41-234", time.toString());
        assertEquals("0-0-0-12341-234", Time.valueOf(12341234L, Time.TIMEMODE_SS).toString());
        assertEquals("0-27-0-0-0", Time.valueOf(Time.MILLIS_DAY + 3L * Time.MILLIS_HOUR + 5, Time.TIMEMODE_H).toString());
        assertEquals(41, Time.valueOf("0-3-25-41-234").getSecond());
        try {
            Time.valueOf("3-25-41");
            throw new AssertionError("short time text accepted");
        } catch (DorlalorException expected) {
        }
    }

    @Test
    public void validateRegexChecks() {
        // The second argument is a quantifier for the pattern. With "+", one or more Chinese
        // characters, letters, digits and underscores pass, so the hyphen fails. "{4}" wants
        // exactly four digits.
        assertTrue(Validate.validateLNumULCH("中文_a1", "+"));
        assertFalse(Validate.validateLNumULCH("a-b", "+"));
        assertTrue(Validate.validateNum("2008", "{4}"));
        assertFalse(Validate.validateNum("208", "{4}"));
        assertTrue(Validate.validateArrayIsDoubles(new String[] {"1.5", "2"}));
        assertFalse(Validate.validateArrayIsDoubles(new String[] {"1.5", "-1"}));
    }

    @Test
    public void arithmeticSplits() {
        // Empty parts between separators are kept. split2 drops one empty part at each end, and ""
        // or "/" alone give one empty part. "a---b" is cut at the first "--", leaving "-b".
        assertArrayEquals(new String[] {"a", "", "b"}, Arithmetic.split("a,,b", ","));
        assertArrayEquals(new String[] {"a", "", "b"}, Arithmetic.split2("/a//b/", "/"));
        // splitPretty keeps separators as parts and joins one that follows text to that text.
        // splitPretty2 gives each separator its own part, and text with no separator comes back
        // whole.
        assertArrayEquals(new String[] {"/", "abc/", "/", "deef"}, Arithmetic.splitPretty("/abc//deef", "/"));
        assertArrayEquals(new String[] {"/", "abc", "/", "/", "deef"}, Arithmetic.splitPretty2("/abc//deef", "/"));
        assertArrayEquals(new String[] {"abc"}, Arithmetic.splitPretty2("abc", "/"));
        assertArrayEquals(new String[] {""}, Arithmetic.split2("", "/"));
        assertArrayEquals(new String[] {""}, Arithmetic.split2("/", "/"));
        assertArrayEquals(new String[] {"a", "-b"}, Arithmetic.split("a---b", "--"));
    }

    @Test
    public void arithmeticReplaceAndNumberText() {
        assertEquals("a..b..c", Arithmetic.replace("a.b.c", ".", ".."));
        assertEquals("3.5", Arithmetic.toString(3.5, -1));
        // The plain form is kept here, where Double.toString would give -1.5E-4.
        assertEquals("-0.00015", Arithmetic.toString(-0.00015, -1));
    }

    @Test
    public void arithmeticQuotesAndBrackets() {
        // The quoted parts come first, in order. The last entry is the text with each quotation
        // emptied. With false, the single-quoted parts are read.
        assertEquals(Arrays.asList("x", "y", "a\"\"b\"\"c"), Arithmetic.getInQuotSubStrings("a\"x\"b\"y\"c"));
        assertEquals(Arrays.asList("1", "a=''"), Arithmetic.getInQuotSubStrings("a='1'", false));
        assertEquals(Arrays.asList("b(c)", "e", "a()d()"), Arithmetic.getInBracketSubStrings("a(b(c))d(e)"));
        assertEquals("a=\"1\"&b=\"2\"", Arithmetic.setQuotValue("a=\"\"&b=\"\"", new String[] {"1", "2"}));
        // The value goes after the first open bracket even though no bracket is ever closed.
        assertEquals("x(Ay(z", Arithmetic.setBracketsValue("x(y(z", new String[] {"A"}));
        assertEquals(2, Arithmetic.outBracketSubIndex("(a.b).c", "."));
        // The string is (a\b)\c. Only the backslash outside the brackets splits it, and that
        // backslash stays on the left part.
        assertArrayEquals(new String[] {"(a\\b)\\", "c"}, Arithmetic.getOutBracketSubString("(a\\b)\\c", "\\"));
    }

    @Test
    public void arithmeticBasesUnitsAndArcs() {
        assertEquals(31, Arithmetic.anyNumChangeToTenRestrict("1f", 16));
        assertEquals("FF", Arithmetic.tenNumChangeToAnyRestrict(255, 16));
        assertEquals("0", Arithmetic.tenNumChangeToAnyRestrict(0, 2));
        assertEquals("11111111", Arithmetic.anyToAnyRestrict("FF", 16, 2));
        // Sizes below 1024 bytes get no decimals and larger ones get two. 2323213 / 1048576 is
        // about 2.216, shown as 2.22MB. The sign is kept for negatives.
        assertEquals("512B", Arithmetic.showByteByUnit(512));
        assertEquals("2.00KB", Arithmetic.showByteByUnit(2048));
        assertEquals("2.22MB", Arithmetic.showByteByUnit(2323213));
        assertEquals("-1.50GB", Arithmetic.showByteByUnit(-3L * 512 * 1024 * 1024));
        // The angle is in degrees: 90 moves the point by the radius of 10 in y, so centre (1, 1)
        // gives (1, 11). The tolerance covers floating-point error in sine and cosine.
        Point p = Arithmetic.getArcPoint(new Point(1, 1), 10, 90);
        assertEquals(1, p.getX(), 1e-9);
        assertEquals(11, p.getY(), 1e-9);
    }

    @Test
    public void excelEditorWritesTypedCells() throws Exception {
        ExcelEditor ee = new ExcelEditor();
        ee.addRow();
        ee.addCell(0, true);
        ee.addCell(1, 0.5, "0.00%");
        ee.addCell(2, "文本");
        ee.addCell(3, Calendar.getInstance(), "m/d/yy h:mm");
        // A formatted cell in each of 5000 rows: more cells than a workbook has styles.
        for (int i = 1; i < 5000; i++) {
            ee.addRow();
            ee.addCell(0, 0.5, "0.00%");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ee.write(out);

        HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
        assertTrue(sheet.getRow(0).getCell(0).getBooleanCellValue());
        assertEquals(0.5, sheet.getRow(0).getCell(1).getNumericCellValue(), 0);
        assertEquals("0.00%", sheet.getRow(0).getCell(1).getCellStyle().getDataFormatString());
        assertEquals("文本", sheet.getRow(0).getCell(2).getStringCellValue());
        assertEquals(CellType.NUMERIC, sheet.getRow(0).getCell(3).getCellType());
        // The last row still carries the format. Since the .xls format allows only about 4000 cell
        // styles, formats must be shared rather than made per cell.
        assertEquals("0.00%", sheet.getRow(4999).getCell(0).getCellStyle().getDataFormatString());
    }

    @Test(expected = DorlalorException.class)
    public void excelCellBeforeAnyRow() {
        new ExcelEditor().addCell(0, "x");
    }
}
