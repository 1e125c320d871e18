package com.alipay.android.sensor.sensorcache;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorCollectorTest {

    @Test
    public void lightEventWithItsSingleValueIsRecorded() {
        SensorCollector.clearAll();
        new SensorCollector().onSensorChanged(SensorEventBuilder.newBuilder(
                ShadowSensor.newInstance(Sensor.TYPE_LIGHT), new float[]{120.7f}).build());
        assertEquals("[120]", SensorCollector.getLightData());
    }
}
