package com.bribetra.dot.support

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.bribetra.dot.core.geometry.TiltAngles
import kotlin.math.abs
import kotlin.math.asin

class TiltSensorListener(val callback: (TiltAngles) -> Unit) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Gravity read slightly above 9.81 would make asin's argument exceed 1 (NaN): it is a full tilt
        val rawAngle = asin((event.values[2] / 9.81F).coerceIn(-1F, 1F)) * 180 / Math.PI.toFloat()
        val angle = abs(rawAngle)

        callback(TiltAngles(angle))
    }
}
