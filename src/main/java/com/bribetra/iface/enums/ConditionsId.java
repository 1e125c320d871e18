/*
 * Maps each conditions identifier to the integer the native library uses for it, read with
 * getNativeValue or tested with equalsInt. Values run 0 to 18 without gaps, so each ordinal equals
 * its native value.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum ConditionsId implements EnumUtils.IntComparable {
	IFACE_CONDITIONS_ID_ICAO_ALL(0),
	IFACE_CONDITIONS_ID_ICAO_TINY(1),
	IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_NEARBY(2),
	IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_DISTANT(3),
	IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_MOIRE(4),
	IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_FRAMES(5),
	IFACE_CONDITIONS_ID_TEMPLATE_EXTRACTION(6),
	IFACE_CONDITIONS_ID_AGE(7),
	IFACE_CONDITIONS_ID_GENDER(8),
	IFACE_CONDITIONS_ID_GLASS_STATUS(9),
	IFACE_CONDITIONS_ID_TINTED_GLASSES(10),
	IFACE_CONDITIONS_ID_SEGMENTATION_MASK(11),
	IFACE_CONDITIONS_ID_CROP(12),
	IFACE_CONDITIONS_ID_FACE_SIZE(13),
	IFACE_CONDITIONS_ID_MASK(14),
	IFACE_CONDITIONS_ID_MOUTH_OPENESS(15),
	IFACE_CONDITIONS_ID_EXPRESSION_NEUTRAL(16),
	IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_UNIVERSAL(17),
	IFACE_CONDITIONS_ID_DEEPFAKE(18);

	// value of the matching constant in the native library
	private final int cval;
	private ConditionsId(int cval) { this.cval = cval; }
	/**
	 * Compares against cval, not the ordinal, so the enum must match the value's source:
	 * IFACE_CONDITIONS_ID_AGE is 7 here but FaceAttributeId.AGE is 14.
	 */
	public boolean equalsInt(int i) { return i == cval; }
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
