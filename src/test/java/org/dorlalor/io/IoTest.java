/*
 * Exercises the file helpers, the properties reader and the object serializer against files
 * created in a per-test temporary folder. The first test builds a small tree and then lists,
 * copies, reads and deletes it in sequence, so each step depends on the state the previous one
 * left. The properties tests read one resource from the class path and one real file, and expect a
 * checked exception when either source is absent.
 */
package org.dorlalor.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.dorlalor.exception.PropertiesReadException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IoTest {

    /**
     * TemporaryFolder creates a fresh root before each test and removes it afterwards, so no test
     * sees another test's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listCopyReadWriteDelete() throws Exception {
        File source = tmp.newFolder("source");
        // The empty subdirectory checks that listing and copying keep folders that hold no files.
        new File(source, "sub/empty").mkdirs();
        // Written with GBK here and read back with GBK at the check after the copy; reading with
        // another charset would not give the same two lines.
        FileSystem.write(Arrays.asList("中文", "line"), new File(source, "sub/a.txt"), "GBK");
        FileSystem.write(Collections.singletonList("top"), new File(source, "b.txt"));

        List dirs = FileSystem.getAllDirectoryAbsPaths(source);
        // Directory paths are expected relative to source, each starting with the separator, with
        // parent before child; getAllFileList counts only the two files, not the directories.
        assertEquals(Arrays.asList(File.separator + "sub", File.separator + "sub" + File.separator + "empty"), dirs);
        assertEquals(2, FileSystem.getAllFileList(source).size());

        File target = tmp.newFolder("target");
        FileSystem.write(Collections.singletonList("kept"), new File(target, "b.txt"));
        // The false flag keeps files already in the target, so b.txt still holds "kept" while the
        // absent files and folders are added; the two-argument copy below overwrites it with
        // "top".
        FileSystem.copy(source, target, false);
        assertEquals(Arrays.asList("中文", "line"), FileSystem.read(new File(target, "sub/a.txt"), "GBK"));
        assertEquals(Collections.singletonList("kept"), FileSystem.read(new File(target, "b.txt")));
        assertTrue(new File(target, "sub/empty").isDirectory());
        FileSystem.copy(source, target);
        assertEquals(Collections.singletonList("top"), FileSystem.read(new File(target, "b.txt")));

        // With false only the contents are removed and the folder itself remains; the one-argument
        // delete removes the folder too.
        FileSystem.delete(target, false);
        assertTrue(target.exists());
        assertEquals(0, target.list().length);
        FileSystem.delete(source);
        assertFalse(source.exists());
    }

    @Test
    public void propertiesFromClassPathAndFile() throws Exception {
        // dorlalor.properties must be on the test class path with the driver and JdbcOrJndi keys
        // set.
        assertEquals("org.h2.Driver", PropertiesManager.readProperty("driver", "dorlalor.properties"));
        // A key absent from the file maps to null instead of failing the whole read.
        Map map = PropertiesManager.readProperties(new String[] {"JdbcOrJndi", "missing"}, "dorlalor.properties");
        assertEquals("jdbc", map.get("JdbcOrJndi"));
        assertNull(map.get("missing"));

        File file = tmp.newFile("real.properties");
        FileWriter writer = new FileWriter(file);
        writer.write("driver=x.Driver\njndiname=java:comp/env\n");
        writer.close();
        // The "real" variants take a file system path instead of a class-path resource name.
        assertEquals("x.Driver", PropertiesManager.readRealProperty("driver", file.getPath()));
        assertEquals("java:comp/env", PropertiesManager.readRealProperties(new String[] {"jndiname"}, file.getPath()).get("jndiname"));
    }

    @Test
    public void missingPropertiesFiles() {
        // Each absent source must throw PropertiesReadException; reaching the AssertionError means
        // the read wrongly succeeded.
        try {
            PropertiesManager.readProperty("driver", "none.properties");
            throw new AssertionError("missing resource read");
        } catch (PropertiesReadException expected) {
        }
        try {
            PropertiesManager.readRealProperty("driver", new File(tmp.getRoot(), "none.properties").getPath());
            throw new AssertionError("missing file read");
        } catch (PropertiesReadException expected) {
        }
    }

    @Test
    public void serialObjectRoundTrip() throws Exception {
        File file = tmp.newFile("list.dat");
        // The list mixes a String and an Integer, so equality after reading needs both element
        // types restored.
        SerialObject.writeObject(Arrays.asList("a", 1), file);
        assertEquals(Arrays.asList("a", 1), SerialObject.readObject(file));
    }
}
