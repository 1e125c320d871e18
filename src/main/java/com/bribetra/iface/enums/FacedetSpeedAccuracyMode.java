package com.bribetra.iface.enums;

/**
 * A value of Parameter.FACEDET_SPEED_ACCURACY_MODE.
 */
public enum FacedetSpeedAccuracyMode {
	FAST, BALANCED
}
