/*
 * Labelled option for lists and combo boxes. Each constructor fills only some of key, value and
 * obj, leaving the rest at 0 or null, and toString returns name so Swing's default renderers show
 * the label.
 */
package org.dorlalor.javabean;

/**
 * 带名称的选项, toString返回名称以便在列表中显示.
 */
public class Description {

    private int key;

    private String value;

    private Object obj;

    private String name;

    public Description(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * value stays null here, so getValue only means something after the String constructor.
     */
    public Description(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public Description(int key, Object obj, String name) {
        this.key = key;
        this.obj = obj;
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public Object getObj() {
        return obj;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
