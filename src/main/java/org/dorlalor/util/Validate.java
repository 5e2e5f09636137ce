/*
 * Static regex checks on strings; each check needs the whole text to match, via String.matches.
 */
package org.dorlalor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Validate {

	/**
	 * Matches one character: an ASCII letter, a digit, an underscore, or a character from U+4E00
	 * to U+FA29. Callers append a quantifier.
	 */
	public static final String REGEX_LNULCH = "[a-zA-Z0-9\u4E00-\uFA29_]";
	
	/**
	 * Unsigned digits with an optional fractional part: 12 and 1.5 match, while -1, 1. and .5 do
	 * not.
	 */
	public static final String REGEX_DOUBLE = "([0-9]+[.][0-9]+)|([0-9]+)";
	
	public static final String REGEX_NUMBER = "[0-9]";
	
	public static final String REGEX_HTTP = "http://.+";
	
	/**
	 * Compiles regex again on every call.
	 */
	protected boolean compare(String text, String regex) {

		Pattern p = Pattern.compile(regex);

		Matcher m = p.matcher(text);

		return m.matches();

	}
	
	/**
	 * limit is appended as a quantifier, e.g. + or {2,10}; a null limit leaves a one-character
	 * check. A null text throws NullPointerException.
	 */
	public static boolean validateLNumULCH(String text, String limit) {
		return text.matches(REGEX_LNULCH + (limit != null ? limit : ""));
	}
	
	public static boolean validateNum(String text, String limit) {
		return text.matches(REGEX_NUMBER + (limit != null ? limit : ""));
	}
	
	/**
	 * Stops at the first non-match; an empty array returns true.
	 */
	public static boolean validateArrayIsDoubles(String[] args) {
		boolean ba = true;
		for (int i = 0; i < args.length; i++) {
			if(!args[i].matches(REGEX_DOUBLE)) {
				ba = false;
				break;
			}
		}
		return ba;
	}
	
	public static void main(String[] args) {
		System.out.println("12".matches(REGEX_LNULCH + "+"));
	}
}
