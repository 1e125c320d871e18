/*
 * Owns the single SensorCollector and registers it with a SensorManager. startListening replaces
 * any earlier collector, clears the shared buffers and registers the new collector for up to six
 * sensor types; stopListening unregisters it. The getters read the buffers once a collector
 * exists, and before that they return a fixed decoded label for each type.
 */
package com.alipay.android.sensor.sensorcache;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.util.List;

public class SensorRegistry {
    private static final String labelA = decrypt("",112);
    private static final String labelB = decrypt("",30);
    private static final String labelC = decrypt("",42);
    private static final String labelD = decrypt("",105);
    private static final String labelE = decrypt("",17);

    /**
     * Null until the first startListening. stopListening does not reset it, so after a stop the
     * getters keep returning the last buffered readings.
     */
    private static SensorCollector collector;

    public static String getAccelerometerData() {
        // Before any start, this returns the fallback label instead of reading the buffers; the
        // other four getters work the same way.
        return (collector != null) ? SensorCollector.getAccelerometerData() : labelA;
    }

    public static String getGravityData() {
        return (collector != null) ? SensorCollector.getGravityData() : labelC;
    }

    public static String getMagneticData() {
        return (collector != null) ? SensorCollector.getMagneticData() : labelD;
    }

    public static String getGyroscopeData() {
        return (collector != null) ? SensorCollector.getGyroscopeData() : labelE;
    }

    public static String getLightData() {
        return (collector != null) ? SensorCollector.getLightData() : labelB;
    }

    /**
     * Sensor.TYPE_ALL lists every sensor the device reports, not just the ones registered below.
     */
    public static List getSensorList(SensorManager sensorManager){
        return sensorManager.getSensorList(Sensor.TYPE_ALL);
    }

    // Decodes pairs of characters into bytes, then undoes a chained XOR.
    private static String decrypt(String str,int key) {
        // Same pair-to-byte decoding, except that mask is key XOR 115 and the first byte is XORed
        // with 85. On any exception it prints the trace and returns an empty string.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++)
                b[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));

            byte mask = (byte) (key ^ 115);
            byte prev = (byte) (b[0] ^ 85);
            b[0] = prev;
            for (int j = 1; j < len; j++) {
                prev = (byte) (prev ^ b[j] ^ mask);
                b[j] = prev;
            }
            return new String(b,"");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static void startListening(SensorManager sensorManager) {
        // Unregisters the old collector first, so it stops writing into the shared buffers that
        // clearAll is about to empty.
        if (collector != null) stopListening(sensorManager);
        SensorCollector.clearAll();
        // Created even when sensorManager is null. In that case nothing is registered and the
        // getters return empty lists such as "[]" instead of the fallback labels.
        collector = new SensorCollector();

        if (sensorManager != null) {
            // Above API 30 the normal delay is requested, and otherwise the fastest. Either way,
            // the collector keeps at most one sample per 40 to 80 ms for each type.
            final int n = (Build.VERSION.SDK_INT > 30)? SensorManager.SENSOR_DELAY_NORMAL : SensorManager.SENSOR_DELAY_FASTEST;
            try {
                // A sensor the device lacks comes back null and is skipped. An exception during
                // any registration skips all the sensors after it.
                final Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (defaultSensor != null) {
                    sensorManager.registerListener(collector, defaultSensor, n);
                }

                final Sensor defaultSensor2 = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                if (defaultSensor2 != null) {
                    sensorManager.registerListener(collector, defaultSensor2, n);
                }

                final Sensor defaultSensor3 = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                if (defaultSensor3 != null) {
                    sensorManager.registerListener(collector, defaultSensor3, n);
                }

                final Sensor defaultSensor4 = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (defaultSensor4 != null) {
                    sensorManager.registerListener(collector, defaultSensor4, n);
                }

                final Sensor defaultSensor5 = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (defaultSensor5 != null) {
                    sensorManager.registerListener(collector, defaultSensor5, n);
                }

                final Sensor defaultSensor6 = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                if (defaultSensor6 != null) {
                    sensorManager.registerListener(collector, defaultSensor6, n);
                }
            }
            catch (Exception ex) {}
        }
    }

    public static void stopListening(SensorManager sensorManager) {
        if (sensorManager != null) {
            // Removes the collector from every sensor it was registered for, but leaves the
            // buffered readings in place.
            sensorManager.unregisterListener(collector);
        }
    }
}
