/*
 * Stand-in for the JDK's Windows-only class of the same name, which JDKs on other systems lack.
 * Nothing installs it; PasswordField only tests for it.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicPasswordFieldUI;

/**
 * With an empty body this stub keeps the basic caret, where the JDK class supplies a Windows
 * caret.
 */
public class WindowsPasswordFieldUI extends BasicPasswordFieldUI {
}
