/*
 * Windows look and feel under the library's own class name, adding nothing to it.
 */
package org.dorlalor.swing;

/**
 * 组件库使用的外观风格, 所有示范程序启动时先设置它.
 */
public class WindowsLookAndFeel extends com.sun.java.swing.plaf.windows.WindowsLookAndFeel {

    private static final long serialVersionUID = 1L;
}
