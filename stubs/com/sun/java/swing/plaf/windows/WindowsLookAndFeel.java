/*
 * Stand-in for the JDK's Windows-only class of the same name, which JDKs on other systems lack.
 * It is the Metal look and feel, so the library's Metal styling applies.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * This stub inherits Metal's support on every system, unlike the JDK class, which draws the
 * Windows look and reports itself supported only on Windows.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {

    private static final long serialVersionUID = 1L;
}
