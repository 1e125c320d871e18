/*
 * Builds a tilt service from the device's default gravity sensor, sending readings through a
 * TiltSensorListener that passes TiltAngles to the given consumer.
 */
package com.bribetra.dot.support

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.bribetra.dot.core.geometry.TiltAngles
import kotlin.text.d0_2

object TiltSensorFactory {

    fun createTiltSensor(
        context: Context,
        onTiltAnglesChangeConsumer: (TiltAngles) -> Unit,
    ): Service {
        val sensorManager =
            context.getSystemService(d0_2.v(byteArrayOf(115, 101, 110, 115, 111, 114))) as SensorManager
        // Android returns null here when the device has no gravity sensor, and the value is passed
        // on as it is.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        val sensorListener = TiltSensorListener(onTiltAnglesChangeConsumer)
        return MotionSensorListener(sensorManager, sensor, sensorListener)
    }
}
