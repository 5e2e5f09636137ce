/*
 * JTree whose only constructor applies the library's BUTTON_ZW_0 font, so every tree built through
 * it starts with the same font.
 */
package org.dorlalor.swing;

import java.io.Serializable;

import javax.swing.JTree;

import org.dorlalor.swing.css.Font;

/**
 * 继承JTree, 统一设置字体.
 */
public class Tree extends JTree implements Serializable, Cloneable{
    //////////////////////////DEFINITION/////////////////////////////
    private static final long serialVersionUID = 1L;// 序列化版本号.

    ////////////////////////// CONSTRUCTOR///////////////////////////
    /**
     * 构造方法
     */
    public Tree() {
        super();
        // Runs after super(), so the font is applied once the tree is built; a later setFont call
        // still overrides it.
        init();
    }

    ///////////////////////////PRIVATE METHODS////////////////////////////
    private void init() {
        setFont(Font.BUTTON_ZW_0);
    }
}
