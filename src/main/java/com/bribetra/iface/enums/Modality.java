package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum Modality implements EnumUtils.IntComparable {
	UNSPECIFIED(0),
	FACE(1);

	// value of the matching constant in the native library
	private final int cval;
	private Modality(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	/**
	 * Case-insensitive name match; a null s throws NullPointerException.
	 */
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
