/*
 * Private static pass-throughs to SensorRegistry. Two of them start and stop listening on a given
 * SensorManager, five return the buffered readings of one sensor type each as a string, and one
 * lists every sensor on the device. No state is kept here; it all lives in SensorRegistry and
 * SensorCollector.
 */
package com.alipay.android.sensor;

import android.hardware.SensorManager;

import com.alipay.android.sensor.sensorcache.SensorRegistry;

import java.util.List;

public class SensorBridge {

    private static void startSensors(SensorManager sm)
    {
        SensorRegistry.startListening(sm);
    }

    private static void stopSensors(SensorManager sm)
    {
        SensorRegistry.stopListening(sm);
    }

    private static String getAccelerometerData()
    {
        return SensorRegistry.getAccelerometerData();
    }

    private static String getGravityData()
    {
        return SensorRegistry.getGravityData();
    }

    private static String getGyroscopeData()
    {
        return SensorRegistry.getGyroscopeData();
    }

    private static String getLightData()
    {
        return SensorRegistry.getLightData();
    }

    private static String getMagneticData()
    {
        return SensorRegistry.getMagneticData();
    }

    private static List getSensorList(SensorManager sm)
    {
        return SensorRegistry.getSensorList(sm);
    }
}
