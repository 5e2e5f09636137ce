/*
 * Holds host-system constants; system_desktop reads the sun.desktop property once at class load.
 */
package org.dorlalor.util;

public class JavaSystem {
	
	/** Windows系统 */
	public static final String SYSTEM_WINDOWS = "windows";
	
	public static final String system_desktop = System
			.getProperty("sun.desktop");
	
	private JavaSystem() {}
}
