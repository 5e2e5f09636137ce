/*
 * Checks Store, a map with a text form that valueOf parses back, and DorlalorEvent, which pairs a
 * source with a parameter and keyed values. The tests expect values to come back as strings after
 * the text round trip, keys to match by exact type, and an entry without an equals sign to be
 * rejected.
 */
package org.dorlalor.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.dorlalor.exception.DorlalorException;
import org.junit.Test;

public class JavabeanTest {

    @Test
    public void storeTextFormAndPrimitiveKeys() {
        Map map = new HashMap();
        map.put("1", new Point());
        map.put("2", "bbb");
        Store store = Store.valueOf(map);
        // The Point is stored as an object, but getString gives its text form; after the round
        // trip through toString only that string comes back.
        assertEquals("0.0,0.0", store.getString("1"));
        Store back = Store.valueOf(store.toString());
        assertEquals("0.0,0.0", back.get("1"));
        assertEquals("bbb", back.get("2"));
        // valueOf on something that is already a Store returns the same instance, not a copy.
        assertSame(store, Store.valueOf((Map) store));
        assertEquals(0, Store.valueOf("{}").size());

        store.put(1, "int");
        assertEquals("int", store.getString(1));
        // Keys are matched by type, so Integer 1 and Long 1 are different keys.
        assertNull(store.get(1L));
        store.put("3", " c ");
        // Naming "3" in the second array gives " c " back trimmed as "c"; "x" has no entry, so its
        // slot is null.
        String[] values = store.getStrings(new String[] {"3", "x"}, new String[] {"3"});
        assertEquals("c", values[0]);
        assertNull(values[1]);
    }

    @Test(expected = DorlalorException.class)
    public void storeRejectsEntryWithoutEquals() {
        Store.valueOf("{a}");
    }

    @Test
    public void eventKeysAndParameter() {
        Object source = new Object();
        DorlalorEvent event = new DorlalorEvent(source, "p");
        event.put("HOUR", Integer.valueOf(3));
        assertSame(source, event.getSource());
        assertEquals("p", event.getParameter());
        // getParameter with a key gives the string form of the stored value, while get returns the
        // Integer itself.
        assertEquals("3", event.getParameter("HOUR"));
        assertEquals(Integer.valueOf(3), event.get("HOUR"));
        assertNull(event.getParameter("MINUTE"));
    }
}
