/*
 * Gives each face attribute the integer the native library uses for it. Values run 0 to 39 in
 * declaration order, so each ordinal equals its native value.
 */
package com.bribetra.iface.enums;

import com.bribetra.commons.EnumUtils;

public enum FaceAttributeId implements EnumUtils.IntComparable {
	SHARPNESS(0),
	BRIGHTNESS(1),
	CONTRAST(2),
	UNIQUE_INTENSITY_LEVELS(3),
	SHADOW(4),
	NOSE_SHADOW(5),
	SPECULARITY(6),
	EYE_GAZE(7),
	EYE_STATUS_R(8),
	EYE_STATUS_L(9),
	GLASS_STATUS(10),
	HEAVY_FRAME(11),
	MOUTH_STATUS(12),
	BACKGROUND_UNIFORMITY(13),
	AGE(14),
	RED_EYE_R(15),
	RED_EYE_L(16),
	GENDER(17),
	SEGMENTATION_MASK(18),
	CROP(19),
	TEMPLATE(20),
	EYE_DISTANCE(21),
	FACE_CONFIDENCE(22),
	FACE_VERIFICATION_CONFIDENCE(23),
	FACE_RELATIVE_AREA(24),
	FACE_RELATIVE_AREA_IN_IMAGE(25),
	ROLL_ANGLE(26),
	PITCH_ANGLE(27),
	YAW_ANGLE(28),
	FACE_SIZE(29),
	PASSIVE_LIVENESS_NEARBY(30),
	MASK(31),
	PASSIVE_LIVENESS_DISTANT(32),
	TINTED_GLASSES(33),
	PASSIVE_LIVENESS_MOIRE(34),
	PASSIVE_LIVENESS_FRAMES(35),
	MOUTH_OPENNESS(36),
	EXPRESSION_NEUTRAL(37),
	PASSIVE_LIVENESS_UNIVERSAL(38),
	DEEPFAKE(39),
	/**
	 * LAST_ITEM's value 40 equals the number of constants declared before it, so it can serve as a
	 * count of attribute values 0 to 39.
	 */
	LAST_ITEM(40);

	// value of the matching constant in the native library
	private final int cval;
	private FaceAttributeId(int cval) { this.cval = cval; }
	public boolean equalsInt(int i) { return i == cval; }
	/**
	 * Case-insensitive name match, so "sharpness" matches SHARPNESS; a null argument throws
	 * NullPointerException because the call is made on it.
	 */
	public boolean equalsStr(String s) { return s.equalsIgnoreCase(name()); }
	public int getNativeValue() { return cval; }
}
