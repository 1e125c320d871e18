/*
 * Maps log severities to native library integers, from DEBUG at -1 up to FATAL at 3.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum LoggerSeverityLevel implements EnumUtils.IntComparable {
	/**
	 * DEBUG is -1, so each ordinal is one above its native value.
	 */
	DEBUG(-1),
	INFO(0),
	WARNING(1),
	ERROR(2),
	FATAL(3);

	// value of the matching constant in the native library
	private final int cval;
	private LoggerSeverityLevel(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
