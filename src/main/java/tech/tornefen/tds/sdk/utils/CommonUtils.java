package tech.tornefen.tds.sdk.utils;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** The system service, or null when the context has none of that name or refuses it. */
    public static Object getSystemServiceInstance(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** A settings flag ("1"/"0", "true"/"false") as a boolean; anything else is false. */
    public static boolean getBooleanValue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static String getFormattedFloat(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The first non-loopback IPv4 address of the device, or null. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Total length of the keys and string values of a map, nested maps included. */
    public static int getMapStringValuesLength(Map<?, ?> map) {
        if (map == null) {
            return 0;
        }
        int length = 0;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            length += String.valueOf(entry.getKey()).length();
            Object value = entry.getValue();
            if (value instanceof Map) {
                length += getMapStringValuesLength((Map<?, ?>) value);
            } else if (value != null) {
                length += String.valueOf(value).length();
            }
        }
        return length;
    }

    public static String toCommaSeparatedString(Collection<String> values) {
        return String.join(",", values);
    }
}
