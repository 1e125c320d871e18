/*
 * Maps track states to native library integers 0 to 4, in declaration order.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum TrackState implements EnumUtils.IntComparable {
	CLEAN(0),
	TRACKED(1),
	SUSPEND(2),
	COVERED(3),
	LOST(4);

	// value of the matching constant in the native library
	private final int cval;
	private TrackState(int cval) { this.cval = cval; }
	/**
	 * Only a value equal to cval matches, so 5 or higher matches no constant.
	 */
	public boolean equalsInt(int i) { return i == cval; }
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
