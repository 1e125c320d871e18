/*
 * Maps the three track detection selection modes to native library integers 0 to 2.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum TrackDetectionSelection implements EnumUtils.IntComparable {
	LAST(0),
	LAST_DISCOVERY(1),
	BEST_DISCOVERY(2);

	// value of the matching constant in the native library
	private final int cval;
	private TrackDetectionSelection(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	/**
	 * The name match ignores case; a null argument throws NullPointerException.
	 */
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
