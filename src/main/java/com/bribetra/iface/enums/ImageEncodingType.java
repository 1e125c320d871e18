package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum ImageEncodingType implements EnumUtils.IntComparable {
	BMP(0),
	JPG(1),
	PNG(2),
	TIFF(3);

	// value of the matching constant in the native library
	private final int cval;
	private ImageEncodingType(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	/**
	 * Case-insensitive name match, so "jpg" finds JPG; a null s throws NullPointerException.
	 */
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
