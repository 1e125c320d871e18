package com.bribetra.iface.enums;

/**
 * A value of Parameter.FACETMPLEXT_SPEED_ACCURACY_MODE.
 */
public enum FaceTemplateExtractionSpeedAccuracyMode {
	FAST
}
