package com.alipay.android.sensor.sensorcache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorRegistryTest {

    @Test
    public void stoppingAfterASecondStartLeavesNoListenerRegistered() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        SensorRegistry.startListening(sensorManager);
        SensorRegistry.startListening(sensorManager);
        SensorRegistry.stopListening(sensorManager);
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }
}
