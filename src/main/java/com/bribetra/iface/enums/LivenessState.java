/*
 * Maps liveness progress states to native library integers 0 to 4, passed with getNativeValue and
 * checked with equalsInt.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum LivenessState implements EnumUtils.IntComparable {
	NOT_STARTED(0),
	FINISHED_NOT_ENOUGH(1),
	FINISHED_ENOUGH(2),
	INPROGRESS_NOT_ENOUGH(3),
	INPROGRESS_ENOUGH(4);

	// value of the matching constant in the native library
	private final int cval;
	private LivenessState(int cval) { this.cval = cval; }
	/**
	 * Tests the native value, so a returned 2 matches only FINISHED_ENOUGH.
	 */
	public boolean equalsInt(int i) { return i == cval; }
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
