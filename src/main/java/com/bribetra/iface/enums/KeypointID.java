/*
 * Names facial keypoints by the integer the native library uses for each, with UNKNOWN as -1 and
 * the real keypoints numbered 0 to 22.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum KeypointID implements EnumUtils.IntComparable {
	/**
	 * UNKNOWN takes -1 and comes first, so every ordinal is one above its native value; for
	 * example, FACE_NOSE_TIP has ordinal 9 but native value 8.
	 */
	UNKNOWN(-1),
	FACE_RIGHT_EYE_OUTER_CORNER(0),
	FACE_RIGHT_EYE_CENTRE(1),
	FACE_RIGHT_EYE_INNER_CORNER(2),
	FACE_LEFT_EYE_INNER_CORNER(3),
	FACE_LEFT_EYE_CENTRE(4),
	FACE_LEFT_EYE_OUTER_CORNER(5),
	FACE_NOSE_ROOT(6),
	FACE_NOSE_RIGHT_BOTTOM(7),
	FACE_NOSE_TIP(8),
	FACE_NOSE_LEFT_BOTTOM(9),
	FACE_NOSE_BOTTOM(10),
	FACE_MOUTH_RIGHT_CORNER(11),
	FACE_MOUTH_CENTER(12),
	FACE_MOUTH_LEFT_CORNER(13),
	FACE_MOUTH_UPPER_EDGE(14),
	FACE_MOUTH_LOWER_EDGE(15),
	FACE_RIGHT_EYEBROW_OUTER_END(16),
	FACE_RIGHT_EYEBROW_INNER_END(17),
	FACE_LEFT_EYEBROW_INNER_END(18),
	FACE_LEFT_EYEBROW_OUTER_END(19),
	FACE_RIGHT_EDGE(20),
	FACE_CHIN_TIP(21),
	FACE_LEFT_EDGE(22);

	// value of the matching constant in the native library
	private final int cval;
	private KeypointID(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
