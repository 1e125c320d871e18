package com.bribetra.dot.core.geometry

/**
 * The device tilt read from its sensors: [angle] is the pitch from upright, in degrees (0..90).
 */
data class TiltAngles(
    val angle: Float
)
