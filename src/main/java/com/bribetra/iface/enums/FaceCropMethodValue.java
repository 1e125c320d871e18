package com.bribetra.iface.enums;

/**
 * A value of Parameter.FACE_CROP_METHOD.
 */
public enum FaceCropMethodValue {
	FULL_FRONTAL
}
