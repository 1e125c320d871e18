/*
 * Maps item types to native library integers.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum ItemType implements EnumUtils.IntComparable {
	FACE_HANDLER(0),
	FACE(1),
	BODY_HANDLER(2),
	BODY(3),
	TRACK_HANDLER(4),
	TRACK(5),
	BUFFER(6),
	/**
	 * Values 7 and 8 are skipped, so IFACE_TEMPLATE's ordinal is 7 but its native value is 9;
	 * convert with getNativeValue or equalsInt, never ordinal().
	 */
	IFACE_TEMPLATE(9);

	// value of the matching constant in the native library
	private final int cval;
	private ItemType(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
