package com.alipay.android.device;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensorInfoTest {

    @Test
    public void registerListenerPassesTheSensorManagerOn() {
        Object[][] passed = new Object[1][];
        SensorInfo info = new SensorInfo(Object.class) {
            @Override
            public Object invokeWithArgs(String name, Object... args) {
                passed[0] = args;
                return null;
            }
        };
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        info.registerListener(sensorManager);
        assertArrayEquals(new Object[]{sensorManager}, passed[0]);
    }
}
