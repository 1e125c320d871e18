package com.bribetra.dot.support

import android.hardware.Sensor
import com.bribetra.dot.core.geometry.TiltAngles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class TiltSensorListenerTest {

    @Test
    fun gravitySlightlyAboveItsNominalValueIsAFullTilt() {
        var tilt: TiltAngles? = null
        val event = SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY), floatArrayOf(0f, 0.1f, 9.83f)).build()

        TiltSensorListener { tilt = it }.onSensorChanged(event)

        assertEquals(90f, tilt!!.angle, 0.01f)
    }
}
