/*
 * Carries an event's source object, an optional parameter set only by the two-argument
 * constructor, and a map of named values that callers fill with put and read back with get or
 * getParameter(String).
 */
package org.dorlalor.javabean;

import java.util.Hashtable;
import java.util.Map;

public class DorlalorEvent {
    //////////////////////////////DEFINITION/////////////////////////////
    private Object source;
    private Object parameter;
    private final Map paramMap = new Hashtable();  // Hashtable是线程安全的.
    ////////////////////////////CONSTRUCTOR//////////////////////////////
    public DorlalorEvent(Object source) {
        this.source = source;
    }

    public DorlalorEvent(Object source, Object parameter) {
        this.source = source;
        this.parameter = parameter;
    }
    /////////////////////////////PUBLIC METHODS//////////////////////
    public Object getParameter() {
        return parameter;
    }

    public Object get(String string) {
        return paramMap.get(string);
    }

    /**
     * Gives the named value's toString text, or null when the name is absent.
     */
    public String getParameter(String string) {
        Object obj = paramMap.get(string);
        return obj != null?obj.toString():null;
    }

    /**
     * Hashtable throws NullPointerException for a null name or a null value.
     */
    public void put(String string, Object obj) {
        paramMap.put(string, obj);
    }

    public Object getSource() {
        return source;
    }
}
