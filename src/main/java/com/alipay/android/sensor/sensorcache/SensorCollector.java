/*
 * Receives sensor events and keeps a small text sample for each sensor type. onSensorChanged drops
 * short value arrays, and handleEvent throttles each type by time and formats up to five readings
 * into static lists. The static getters return each list as one string. Because the lists and
 * last-sample times are static, every instance writes into the same buffers, so a new listening
 * session only starts empty if clearAll runs first. SensorRegistry does this before creating each
 * collector.
 */
package com.alipay.android.sensor.sensorcache;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorCollector implements SensorEventListener {
    /**
     * Static CopyOnWriteArrayList buffers, one per sensor type. handleEvent fills them and the
     * getters read them, and each holds at most five entries.
     */
    private static final List gravityValues;
    private static final List accelerometerValues;
    private static final List magneticValues;
    private static final List gyroscopeValues;
    private static final List lightValues;
    private static final List orientationValues;
    /**
     * Time in ms of the last accepted event for each type. It starts at zero when the class loads,
     * so the first event of each type always passes its throttle check.
     */
    private static long lastAccelTime;
    private static long lastGyroTime;
    private static long lastLightTime;
    private static long lastMagneticTime;
    private static long lastGravityTime;
    private static long lastOrientationTime;
    /**
     * Built per instance from the labelA pattern with US symbols, so the decimal separator stays a
     * period whatever the device locale.
     */
    private final DecimalFormat decimalFormat;
    private final DecimalFormatSymbols decimalFormatSymbols;
    /**
     * Decoded when the class loads. Each reading string below wraps its three formatted axis
     * values in a fixed set of these labels for its sensor type.
     */
    private static final String labelA = decrypt("",86);
    private static final String labelC = decrypt("",44);
    private static final String labelD = decrypt("",126);
    private static final String labelE = decrypt("",40);
    private static final String labelF = decrypt("",105);
    private static final String labelG = decrypt("",106);
    private static final String labelH = decrypt("",116);
    private static final String labelI = decrypt("",110);
    private static final String labelJ = decrypt("",97);
    private static final String labelK = decrypt("",66);
    private static final String labelL = decrypt("",51);
    private static final String labelM = decrypt("",103);
    private static final String labelN = decrypt("",109);
    private static final String labelO = decrypt("",111);
    private static final String labelP = decrypt("",20);
    private static final String labelQ = decrypt("",42);
    private static final String labelS = decrypt("",49);
    private static final String labelT = decrypt("",41);
    private static final String labelU = decrypt("",76);

    public SensorCollector() {
        this.decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        this.decimalFormat = new DecimalFormat(SensorCollector.labelA, this.decimalFormatSymbols);
    }

    static {
        gravityValues = new CopyOnWriteArrayList();
        accelerometerValues = new CopyOnWriteArrayList();
        magneticValues = new CopyOnWriteArrayList();
        gyroscopeValues = new CopyOnWriteArrayList();
        lightValues = new CopyOnWriteArrayList();
        orientationValues = new CopyOnWriteArrayList();
    }

    /**
     * Each getter returns its list's toString. For example, entries a and b give "[a, b]", and an
     * empty list gives "[]".
     */
    public static synchronized String getAccelerometerData() {
        return SensorCollector.accelerometerValues.toString();
    }

    public static synchronized String getGravityData() {
        return SensorCollector.gravityValues.toString();
    }

    public static synchronized String getMagneticData() {
        return SensorCollector.magneticValues.toString();
    }

    public static synchronized String getGyroscopeData() {
        return SensorCollector.gyroscopeValues.toString();
    }

    public static synchronized String getLightData() {
        return SensorCollector.lightValues.toString();
    }

    // Decodes pairs of characters into bytes, then undoes a chained XOR.
    private static String decrypt(String str,int key) {
        // Same pair-to-byte decoding, except that mask is key XOR 43 and the first byte is XORed
        // with 115. On any exception it prints the trace and returns an empty string.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++)
                b[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));

            byte mask = (byte) (key ^ 43);
            byte prev = (byte) (b[0] ^ 115);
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

    /**
     * Empties all six buffers but keeps the last-sample times. So right after a clear, a new event
     * can still be dropped if the previous sample of that type is within the interval.
     */
    public static void clearAll() {
        SensorCollector.accelerometerValues.clear();
        SensorCollector.gravityValues.clear();
        SensorCollector.magneticValues.clear();
        SensorCollector.gyroscopeValues.clear();
        SensorCollector.lightValues.clear();
        SensorCollector.orientationValues.clear();
    }

    // Keeps at most five throttled samples per sensor type.
    private void handleEvent(final SensorEvent sensorEvent) {
        // Read once for the throttle test, while the stored times below take a fresh clock
        // reading.
        final long currentTimeMillis = System.currentTimeMillis();
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                // The test is strictly greater-than. With the last sample at 1000 ms, an event at
                // 1040 is dropped and one at 1041 is accepted. The time is updated even when the
                // list is full, so the throttle keeps running after the buffer stops growing.
                if (currentTimeMillis - SensorCollector.lastAccelTime > 40L) {
                    final float f = sensorEvent.values[0];
                    final float f2 = sensorEvent.values[1];
                    final float f3 = sensorEvent.values[2];
                    // Once five entries exist, later readings are discarded rather than rotated
                    // in, and only clearAll makes room again.
                    if (SensorCollector.accelerometerValues.size() < 5) {
                        SensorCollector.accelerometerValues.add(SensorCollector.labelH + this.decimalFormat.format(f) + SensorCollector.labelI + this.decimalFormat.format(f2) + SensorCollector.labelJ + this.decimalFormat.format(f3) + SensorCollector.labelA);
                    }
                    SensorCollector.lastAccelTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            // Magnetic field, gyroscope, light and gravity use an 80 ms interval; orientation uses
            // 50 ms.
            case Sensor.TYPE_MAGNETIC_FIELD: {
                if (currentTimeMillis - SensorCollector.lastMagneticTime > 80L) {
                    final float f4 = sensorEvent.values[0];
                    final float f5 = sensorEvent.values[1];
                    final float f6 = sensorEvent.values[2];
                    if (SensorCollector.magneticValues.size() < 5) {
                        SensorCollector.magneticValues.add(SensorCollector.labelK + this.decimalFormat.format(f4) + SensorCollector.labelL + this.decimalFormat.format(f5) + SensorCollector.labelM + this.decimalFormat.format(f6) + SensorCollector.labelC);
                    }
                    SensorCollector.lastMagneticTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case Sensor.TYPE_GYROSCOPE: {
                if (currentTimeMillis - SensorCollector.lastGyroTime > 80L) {
                    final float f7 = sensorEvent.values[0];
                    final float f8 = sensorEvent.values[1];
                    final float f9 = sensorEvent.values[2];
                    if (SensorCollector.gyroscopeValues.size() < 5) {
                        SensorCollector.gyroscopeValues.add(SensorCollector.labelQ + this.decimalFormat.format(f7) + SensorCollector.labelD + this.decimalFormat.format(f8) + SensorCollector.labelE + this.decimalFormat.format(f9) + SensorCollector.labelU);
                    }
                    SensorCollector.lastGyroTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case Sensor.TYPE_LIGHT: {
                if (currentTimeMillis - SensorCollector.lastLightTime > 80L) {
                    // Only the first value is used, truncated toward zero and stored without
                    // labels, so 123.9 lux is stored as "123".
                    final int n = (int) sensorEvent.values[0];
                    if (SensorCollector.lightValues.size() < 5) {
                        SensorCollector.lightValues.add(String.valueOf(n));
                    }
                    SensorCollector.lastLightTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case Sensor.TYPE_ORIENTATION: {
                if (currentTimeMillis - SensorCollector.lastOrientationTime > 50L) {
                    final float n2 = sensorEvent.values[0];
                    final float n3 = sensorEvent.values[1];
                    final float n4 = sensorEvent.values[2];
                    if (SensorCollector.orientationValues.size() < 5) {
                        SensorCollector.orientationValues.add(SensorCollector.labelS + this.decimalFormat.format(n2) + SensorCollector.labelT + this.decimalFormat.format(n3) + SensorCollector.labelF + this.decimalFormat.format(n4) + SensorCollector.labelG);
                    }
                    SensorCollector.lastOrientationTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            // This is the last case and has no return, so control falls out of the switch. Sensor
            // types not listed are ignored.
            case Sensor.TYPE_GRAVITY: {
                if (currentTimeMillis - SensorCollector.lastGravityTime > 80L) {
                    final float f10 = sensorEvent.values[0];
                    final float f11 = sensorEvent.values[1];
                    final float f12 = sensorEvent.values[2];
                    if (SensorCollector.gravityValues.size() < 5) {
                        SensorCollector.gravityValues.add(SensorCollector.labelN + this.decimalFormat.format(f10) + SensorCollector.labelN + this.decimalFormat.format(f11) + SensorCollector.labelO + this.decimalFormat.format(f12) + SensorCollector.labelP);
                    }
                    SensorCollector.lastGravityTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored; only the event values are collected.
     */
    @Override
    public void onAccuracyChanged(final Sensor sensor, final int n) {
    }

    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        // The three-axis cases read values[0] to values[2], so shorter arrays are dropped here.
        // Light is the exception because it reads only values[0].
        if (sensorEvent.values.length < 3 && sensorEvent.sensor.getType() != Sensor.TYPE_LIGHT) {
            return;
        }
        // Any Throwable from formatting or buffering is caught, so a failure on one event is not
        // thrown back into the sensor callback.
        try {
            this.handleEvent(sensorEvent);
        }
        catch (Throwable t) {}
    }
}
