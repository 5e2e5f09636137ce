/*
 * Immutable name and value pair for one attribute of an HTML element. Both are fixed at
 * construction and have no setters.
 */
package org.dorlalor.html.swing;

/**
 * HTML元素的属性.
 */
public class Attribute {

    private String name;

    private String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
