/*
 * Reports the active connection as a small integer code. Android 10 and later read the transports
 * from NetworkCapabilities, while older releases read the legacy NetworkInfo type.
 * isNetworkConnected treats any nonzero code as connected.
 */
package com.alipay.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    // Returns 1 for Wi-Fi, 2 for cellular, 3 for Ethernet, 4 for VPN, 0 otherwise.
    public static int getNetworkType(Context context) {
        if (context == null)
            return 0;
        // The service name comes from decode. A missing ConnectivityManager gives 0.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(decode("",70));
        if (connectivityManager == null)
            return 0;
        // Any Throwable, such as a SecurityException thrown when the network-state permission is
        // missing, ends in the final return of 0.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities == null)
                        return 0;
                    // The transports are checked in order: cellular (0), Wi-Fi (1), Ethernet (3),
                    // then VPN (4). A VPN that runs over Wi-Fi also carries the Wi-Fi transport,
                    // so it yields 1, not 4.
                    if (networkCapabilities.hasTransport(0))
                        return 2;
                    if (networkCapabilities.hasTransport(1))
                        return 1;
                    if (networkCapabilities.hasTransport(3))
                        return 3;
                    if (networkCapabilities.hasTransport(4))
                        return 4;
                    // Other transports, Bluetooth among them, reach the final return of 0.
                    networkCapabilities.getTransportInfo();
                } else {
                    return 0;
                }
            } else {
                // The legacy type constants are TYPE_WIFI 1, TYPE_MOBILE 0, TYPE_ETHERNET 9 and
                // TYPE_VPN 17, and they map to the same codes as the newer branch.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null)
                    return 0;
                if (networkInfo.getType() == 1)
                    return 1;
                if (networkInfo.getType() == 0)
                    return 2;
                if (networkInfo.getType() == 9)
                    return 3;
                if (networkInfo.getType() == 17)
                    return 4;
            }
        } catch (Throwable throwable) {}
        return 0;
    }

    // Decodes a hex-encoded, XOR-chained string.
    private static String decode(String encoded, int key) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++)
                bytes[index] = (byte)("".indexOf(chars[index * 2]) << 4 | 
                    "".indexOf(chars[index * 2 + 1]));
            // The shape is the same as the other decoders in this package, but the mask constant
            // and the first-byte constant are different.
            byte mask = (byte)(key ^ 0x5B);
            bytes[0] = (byte)(bytes[0] ^ 0x66);
            for (int index = 1; index < bytes.length; index++)
                bytes[index] = (byte)(bytes[index] ^ bytes[index - 1] ^ mask);
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * An active network whose transport has no code, such as Bluetooth, reports as not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        return (getNetworkType(context) != 0);
    }
}
