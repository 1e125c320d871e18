package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

/**
 * BODY is 2 here but 3 in ItemType, so never convert between the two by number.
 */
public enum TrackType implements EnumUtils.IntComparable {
	GENERAL_RECT(0),
	FACE(1),
	BODY(2);

	// value of the matching constant in the native library
	private final int cval;
	private TrackType(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
