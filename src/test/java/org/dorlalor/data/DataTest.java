/*
 * Round-trip tests for Data, which moves tables between two shapes: a List of row maps and a Map
 * from field name to a String[] column. Data also reads and writes those shapes as delimited text,
 * XML, Excel and database rows. Each test writes with one method, reads back with another, and
 * checks both shapes against the same two rows, so a failure points at one writer and reader pair.
 * Results come back in a DataBean that also carries the field names.
 */
package org.dorlalor.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dorlalor.javabean.DataBean;
import org.dorlalor.util.ExcelEditor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards, so files written by different
     * tests never collide.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String[] KEYS = {"id", "name"};

    /**
     * Builds one row. A null name stands for a null database column in the text tests.
     */
    private static Map row(String id, String name) {
        Map map = new LinkedHashMap();
        map.put("id", id);
        map.put("name", name);
        return map;
    }

    /**
     * Wrapped in a new ArrayList so a test can change the list or its maps without touching
     * another test's data.
     */
    private static List rows() {
        return new ArrayList(Arrays.asList(row("1", "甲"), row("2", "乙")));
    }

    private static void assertRows(List mapList) {
        assertEquals(2, mapList.size());
        assertEquals("1", ((Map) mapList.get(0)).get("id"));
        assertEquals("乙", ((Map) mapList.get(1)).get("name"));
    }

    private static void assertColumns(Map verticalMap) {
        assertArrayEquals(new String[] {"1", "2"}, (String[]) verticalMap.get("id"));
        assertArrayEquals(new String[] {"甲", "乙"}, (String[]) verticalMap.get("name"));
    }

    @Test
    public void rowAndColumnForms() {
        Map vertical = Data.changeMapListToVerticalMap(rows());
        assertColumns(vertical);
        assertRows(Data.changeVerticalMapToMapList(vertical));
        assertRows(Data.verticalMapToMapList(vertical, KEYS));
        // A key that no row holds still gets a column, filled with null. A row that lacks a key
        // leaves null at its index.
        Map partial = Data.changeMapListToVerticalMap(Arrays.asList(row("1", "甲"), new HashMap()), new String[] {"id", "x"});
        assertArrayEquals(new String[] {"1", null}, (String[]) partial.get("id"));
        assertArrayEquals(new String[] {null, null}, (String[]) partial.get("x"));
        // An empty list gives an empty map, not one with empty columns.
        assertTrue(Data.changeMapListToVerticalMap(new ArrayList()).isEmpty());
    }

    @Test
    public void textFilesBothForms() throws Exception {
        File file = tmp.newFile("rows.txt");
        Data.writeMapListToTxt(rows(), file, KEYS);
        DataBean bean = Data.getMapListByTxt(file, KEYS);
        assertRows((List) bean.getData());
        // Read without keys, the columns are named field_0, field_1 and so on. Both lines come
        // back as data, so the text written has no header line.
        DataBean unnamed = Data.getVerticalMapByTxt(file);
        assertArrayEquals(new String[] {"field_0", "field_1"}, unnamed.getKeys());
        assertArrayEquals(new String[] {"甲", "乙"}, (String[]) ((Map) unnamed.getData()).get("field_1"));

        File columns = tmp.newFile("columns.txt");
        Data.writeVerticalMapToTxt(Data.changeMapListToVerticalMap(rows()), columns, KEYS);
        assertColumns((Map) Data.getVerticalMapByTxt(columns, KEYS).getData());
        // Quotes around a value are removed on reading.
        assertEquals("a", ((Map) ((List) Data.getMapListByTxt(new ByteArrayInputStream("\"a\",b".getBytes())).getData()).get(0)).get("field_0"));

        // A null value, as from a null database column, is written as an empty one.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Data.writeMapListToTxt(Arrays.asList(row("3", null)), out, KEYS);
        assertEquals("3,", out.toString().trim());
        out = new ByteArrayOutputStream();
        Data.writeVerticalMapToTxt(Data.changeMapListToVerticalMap(Arrays.asList(row(null, "丙"))), out, KEYS);
        assertEquals(",丙", out.toString().trim());
    }

    @Test
    public void textLineWithTooFewValues() throws Exception {
        try {
            // The second line holds one value where the first line holds two.
            Data.getMapListByTxt(new ByteArrayInputStream("1,2\n3\n".getBytes()));
            throw new AssertionError("short line accepted");
        } catch (IOException e) {
            // The error message names the 1-based line, here the second.
            assertTrue(e.getMessage().startsWith("第2行"));
        }
    }

    @Test
    public void xmlBothFormsWithAndWithoutNodePath() throws Exception {
        File file = tmp.newFile("rows.xml");
        // The same three-name node path is used to write and to read. The field names come back
        // from the file, not from an argument.
        Data.writeMapListToXml(rows(), file, new String[] {"data", "list", "record"}, KEYS);
        DataBean bean = Data.getMapListByXml(file, new String[] {"data", "list", "record"});
        assertArrayEquals(KEYS, bean.getKeys());
        assertRows((List) bean.getData());
        assertColumns((Map) Data.getVerticalMapByXml(file, new String[] {"data", "list", "record"}).getData());

        File plain = tmp.newFile("plain.xml");
        // A null path writes a layout that every reader here accepts without being given a path.
        Data.writeVerticalMapToXml(Data.changeMapListToVerticalMap(rows()), plain, null, KEYS);
        assertRows((List) Data.getMapListByXml(plain).getData());
        assertColumns((Map) Data.getVerticalMapByXml(plain).getData());

        // A child name that the first row lacks gets its own column.
        Map columns = (Map) Data.getVerticalMapByXml(new ByteArrayInputStream(
                "<root><row><id>1</id></row><row><id>2</id><x>9</x></row></root>".getBytes())).getData();
        assertArrayEquals(new String[] {null, "9"}, (String[]) columns.get("x"));
    }

    @Test
    public void excelBothForms() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Data.writeMapListToExcel(rows(), out, KEYS);
        DataBean bean = Data.getMapListByExcel(new ByteArrayInputStream(out.toByteArray()));
        // The keys come back from the sheet although none were passed in, so the writer stores a
        // header row.
        assertArrayEquals(KEYS, bean.getKeys());
        assertRows((List) bean.getData());

        File file = tmp.newFile("columns.xls");
        Data.writeVerticalMapToExcel(Data.changeMapListToVerticalMap(rows()), file, KEYS);
        assertColumns((Map) Data.getVerticalMapByExcel(file).getData());

        // Number and formula cells read as the text they show.
        ExcelEditor ee = new ExcelEditor();
        // The first row written becomes the header that names the columns read below.
        ee.addRow();
        ee.addCell(0, "n");
        ee.addCell(1, "f");
        ee.addRow();
        ee.addCell(0, 12.0);
        ee.addCell(1, "").setCellFormula("2*3");
        out = new ByteArrayOutputStream();
        ee.write(out);
        Map numbers = (Map) ((List) Data.getMapListByExcel(new ByteArrayInputStream(out.toByteArray())).getData()).get(0);
        // 12.0 reads back as "12", without the decimal part.
        assertEquals("12", numbers.get("n"));
        assertEquals("6", numbers.get("f"));
    }

    @Test
    public void databaseSaveAndReadBack() throws Exception {
        // An H2 in-memory database in Oracle mode, which lasts only while this connection is open.
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:data;MODE=Oracle");
        try {
            conn.createStatement().execute("create table book(id varchar(10), name varchar(20), ts timestamp)");
            List rows = rows();
            ((Map) rows.get(0)).put("ts", "2008-12-05 13:14:15");
            ((Map) rows.get(1)).put("ts", "2009-01-01 00:00:00");
            // The last argument names ts, whose text values are stored in a timestamp column and
            // read back in the same text form.
            Data.saveMapListToDB(conn, rows, "book", new String[] {"ts"});

            DataBean bean = Data.getMapListByDB(conn, "select id, name, ts from book order by id");
            // Field names come back upper-case, as the database reports them, so lower-case keys
            // miss, as the null check below shows.
            assertArrayEquals(new String[] {"ID", "NAME", "TS"}, bean.getKeys());
            List read = (List) bean.getData();
            assertEquals(2, read.size());
            assertEquals("乙", ((Map) read.get(1)).get("NAME"));
            assertEquals("2008-12-05 13:14:15", ((Map) read.get(0)).get("TS"));

            Map vertical = (Map) Data.getVerticalMapByDB(conn, "select id, name from book order by id").getData();
            assertArrayEquals(new String[] {"1", "2"}, (String[]) vertical.get("ID"));
            assertNull(vertical.get("id"));
        } finally {
            conn.close();
        }
    }
}
