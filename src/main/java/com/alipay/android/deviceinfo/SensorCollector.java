/*
 * Sensor listener that keeps up to five formatted samples per sensor type for gravity,
 * accelerometer, magnetic field, gyroscope, light and orientation. Each type has its own minimum
 * interval between accepted events. The sample lists and timestamps are static, so every instance
 * registered as a listener writes into the same shared state. Three-axis readings are formatted
 * with a DecimalFormat using US symbols and joined with fixed decoded separators. Light readings
 * are stored as plain integers.
 */
package com.alipay.android.deviceinfo;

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
	 * Each list is capped at five entries, and later samples are dropped. CopyOnWriteArrayList
	 * lets other threads iterate while the sensor callback thread adds.
	 */
	private static final List<String> gravityValues = new CopyOnWriteArrayList<String>();

	private static final List<String> accelValues = new CopyOnWriteArrayList<String>();

	private static final List<String> magneticValues = new CopyOnWriteArrayList<String>();

	private static final List<String> gyroValues = new CopyOnWriteArrayList<String>();

	private static final List<String> lightValues = new CopyOnWriteArrayList<String>();

	private static final List<String> orientationValues = new CopyOnWriteArrayList<String>();

	/**
	 * Time of the last accepted event for each type. Each starts at 0, so the first event of a
	 * type always passes the interval check.
	 */
	private static long lastGravityTime;

	private static long lastAccelTime;

	private static long lastMagneticTime;

	private static long lastGyroTime;

	private static long lastLightTime;

	private static long lastOrientationTime;

	private final DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(Locale.US);

	private final DecimalFormat decimalFormat;

	{
		// US symbols keep the decimal separator as '.' whatever the device locale is.
		this.decimalFormat = new DecimalFormat(decodeString("", 24), decimalSymbols);
	}

	// Decodes an encoded string constant.
	private static String decodeString(String string, int o) {
		String result = "";
		try {
			byte[] array = new byte[string.length() / 2];
			char[] chars = string.toCharArray();
			for (int i = 0; i < array.length; i++) {
				array[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
			}
			// Same chained XOR scheme as other decoders, with its own constants. The key comes
			// from o, and each byte is mixed with the previously decoded byte.
			byte key = (byte) (o ^ 9);
			array[0] = (byte) ((byte) 0x26 ^ array[0]);
			for (int i = 1; i < array.length; i++) {
				array[i] = (byte) (key ^ array[i] ^ array[i - 1]);
			}
			result = new String(array, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private void recordEvent(SensorEvent event) {

		// now is read once for the interval check. The stored timestamp takes a fresh reading
		// after formatting.
		long now = System.currentTimeMillis();
		switch (event.sensor.getType()) {
		case android.hardware.Sensor.TYPE_GRAVITY: {
			// The gap must exceed 80 ms. If the last accepted time was 1000, an event at 1080 is
			// skipped and one at 1081 is accepted.
			if (now - lastGravityTime > 80) {

				double vx = event.values[0];
				double vy = event.values[1];
				double vz = event.values[2];

				if (gravityValues.size() < 5) {
					gravityValues.add(decodeString("", 83) + decimalFormat.format(vx)
							+ decodeString("", 68) + decimalFormat.format(vy)
							+ decodeString("", 45) + decimalFormat.format(vz)
							+ decodeString("", 101));
				}
				// Updated even when the list is already full, so throttling continues after the
				// cap is reached.
				lastGravityTime = System.currentTimeMillis();
			}
		}
			break;

		case android.hardware.Sensor.TYPE_ACCELEROMETER: {
			// Accelerometer uses a shorter 40 ms interval than gravity, magnetic field, gyroscope
			// and light, which use 80 ms.
			if (now - lastAccelTime > 40) {

				float vx = event.values[0];
				float vy = event.values[1];
				float vz = event.values[2];

				if (accelValues.size() < 5) {
					accelValues.add(decodeString("", 6) + decimalFormat.format(vx)
							+ decodeString("", 94) + decimalFormat.format(vy)
							+ decodeString("", 112) + decimalFormat.format(vz)
							+ decodeString("", 37));
				}
				lastAccelTime = System.currentTimeMillis();
			}
		}
			break;

		case android.hardware.Sensor.TYPE_MAGNETIC_FIELD: {
			if (now - lastMagneticTime > 80) {

				float vx = event.values[0];
				float vy = event.values[1];
				float vz = event.values[2];

				if (magneticValues.size() < 5) {
					magneticValues.add(decodeString("", 97) + decimalFormat.format(vx)
							+ decodeString("", 19) + decimalFormat.format(vy)
							+ decodeString("", 72) + decimalFormat.format(vz)
							+ decodeString("", 22));
				}

				lastMagneticTime = System.currentTimeMillis();
			}
		}
			break;

		case android.hardware.Sensor.TYPE_GYROSCOPE: {
			if (now - lastGyroTime > 80) {

				double vx = event.values[0];
				double vy = event.values[1];
				double vz = event.values[2];

				if (gyroValues.size() < 5) {
					gyroValues.add(decodeString("", 7) + decimalFormat.format(vx)
							+ decodeString("", 15) + decimalFormat.format(vy)
							+ decodeString("", 63) + decimalFormat.format(vz)
							+ decodeString("", 65));
				}

				lastGyroTime = System.currentTimeMillis();
			}
		}
			break;

		case android.hardware.Sensor.TYPE_LIGHT: {
			if (now - lastLightTime > 80) {

				// Truncated toward zero before storing. A reading of 12.9 lux becomes "12".
				int vx = (int) event.values[0];
				if (lightValues.size() < 5) {
					// light
					lightValues.add(String.valueOf(vx));
				}

				lastLightTime = System.currentTimeMillis();
			}
		}
			break;

		case android.hardware.Sensor.TYPE_ORIENTATION: {
			// Orientation uses a 50 ms interval.
			if (now - lastOrientationTime > 50) {

				double vx = event.values[0];
				double vy = event.values[1];
				double vz = event.values[2];

				if (orientationValues.size() < 5) {
					orientationValues.add(decodeString("", 110) + decimalFormat.format(vx)
							+ decodeString("", 20) + decimalFormat.format(vy)
							+ decodeString("", 2) + decimalFormat.format(vz)
							+ decodeString("", 100));
				}

				lastOrientationTime = System.currentTimeMillis();
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Drops events with fewer than three values, except light, which reads only values[0].
		if (event.values.length < 3 && event.sensor.getType() != android.hardware.Sensor.TYPE_LIGHT) {
			return;
		}
		// Any Throwable from formatting or recording is swallowed, so it never reaches the sensor
		// framework.
		try {
			recordEvent(event);
		} catch (Throwable e) {

		}
	}

}
