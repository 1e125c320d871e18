/*
 * Adapts a tilt listener to start and stop calls by registering it with the sensor manager at
 * normal delay and unregistering it for the same sensor.
 */
package com.bribetra.dot.support

import android.hardware.Sensor
import android.hardware.SensorManager

class MotionSensorListener(
    private val sensorManager: SensorManager,
    private val sensor: Sensor?,
    private val listener: TiltSensorListener,
) : Service {
    override fun stop() {
        sensorManager.unregisterListener(listener, sensor)
    }

    override fun start() {
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
}
