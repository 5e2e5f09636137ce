package org.dorlalor.swing;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.dorlalor.swing.css.Font;

/**
 * 继承JTable, 统一设置字体.
 */
public class Table extends JTable implements Serializable, Cloneable{
    //////////////////////////DEFINITION/////////////////////////////
    private static final long serialVersionUID = -7727132214208353244L;// 序列化版本号.

    ////////////////////////// CONSTRUCTOR///////////////////////////
    /**
     * 构造方法
     */
    public Table() {
        super();
        // Every constructor calls init after super, so the shared font is set whichever
        // constructor is used; an added constructor must do the same.
        init();
    }// 一个标准的构造方法.

    /**
    * 构造方法
    * @param numRows rows
    * @param numColumns columns
    */
    public Table(int numRows, int numColumns) {
        super(numRows, numColumns);
        init();
    }

    /**
     * 构造方法
     * @param rowData Object[][]
     * @param columnNames Object[]
     */
    public Table(Object[][] rowData,Object[] columnNames) {
        super(rowData, columnNames);
        init();
    }

    /**
     * 构造方法
     * @param dm TableModel
     */
    public Table(TableModel dm) {
        super(dm);
        init();
    }

    /**
     * 构造方法
     * @param dm TableModel
     * @param cm TableColumnModel
     */
    public Table(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        init();
    }

    /**
     * 构造方法
     * @param dm TableModel
     * @param cm TableColumnModel
     * @param sm ListSelectionModel
     */
    public Table(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);
        init();
    }

    /**
     * 构造方法
     * @param rowData Vector
     * @param columnNames Vector
     */
    public Table(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        init();
    }

    ///////////////////////////PRIVATE METHODS////////////////////////////
    private void init() {
        // Runs last in each constructor, so it replaces the font installed during construction; a
        // later setFont call still wins.
        setFont(Font.BUTTON_ZW_0);
    }
}
