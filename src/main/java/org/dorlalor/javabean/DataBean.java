/*
 * Pairs a data set with its field names. The data tests store either a List of row maps or a Map
 * from field name to column array in data, with keys giving the field order.
 */
package org.dorlalor.javabean;

/**
 * 数据和它的字段名.
 */
public class DataBean {

    private Object data;

    private String[] keys;

    public DataBean() {
        super();
    }

    public DataBean(Object data, String[] keys) {
        this.data = data;
        this.keys = keys;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String[] getKeys() {
        return keys;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }
}
