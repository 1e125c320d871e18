/*
 * Gathers device location and nearby Wi-Fi data as JSON strings and computes a bit mask of
 * location provider and permission state. getLocationJson reads a cached fix and, when there is
 * none or a reflective check returns true, posts a LocationRequestTask to a lazily started
 * background HandlerThread. That task registers listeners that, on the first fix or when a
 * provider is disabled, unregister both listeners and shut the thread down, so each post gives a
 * one-shot refresh. Provider names, permission names, JSON keys and reflected names are produced
 * at runtime by decodeString.
 */
package com.alipay.android.location.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.location.permission.PermissionChecker;

public class ProviderUtils {
    /**
     * Created in postLocationTask and torn down in quitHandlerThread, both under the ProviderUtils
     * class lock; the two fields are always set and cleared together.
     */
    private static HandlerThread handlerThread = null;
    private static Handler handler = null;

    public static final String LOOKUP_KEY_B = decodeString(
            "", 37);
    public static final String LOOKUP_KEY_A = decodeString(
            "", 119);
    /**
     * Each listener is created once and reused until removeLocationUpdates unregisters it and
     * clears the field.
     */
    private static SecondaryListener secondaryListener = null;
    private static PrimaryListener primaryListener = null;

    /**
     * Loads the class named by LOOKUP_KEY_B and invokes its declared (int, Object) method
     * statically, passing flags and an array of the location and provider as the second argument;
     * a null result or any thrown error, such as a missing class or method, yields false.
     */
    private static boolean isLocationAccepted(Location location, String provider, int flags) {
        try {
            Class clazz = Class.forName(LOOKUP_KEY_B);
            Method m = clazz.getDeclaredMethod(decodeString(
                    "", 97), int.class, Object.class);
            Object b = m.invoke(clazz, flags, new Object[]{location, provider});
            if (b != null) {
                return ((Boolean) b);
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }


    public static String getWifiSsid(WifiInfo wifiInfo) {
        return wifiInfo != null ? wifiInfo.getSSID() : "";
    }

    /**
     * Returns a JSON array of up to 10 [BSSID, SSID, signal level] arrays in scan order, so 14
     * results give the first 10; an empty or null list, or any exception including one from a null
     * manager, gives null rather than an empty array.
     */
    public static String getWifiScanJson(WifiManager wifiManager) {
        try {
            List scanResults = wifiManager.getScanResults();
            if ((scanResults != null) && (scanResults.size() > 0)) {
                int maxWifiMACsReturned = scanResults.size();
                if (maxWifiMACsReturned > 10) {
                    maxWifiMACsReturned = 10;
                }

                JSONArray ssidMacJSONsArray = new JSONArray();
                for (int i = 0; i < maxWifiMACsReturned; i++) {
                    JSONArray ssidMacJSONArray = new JSONArray();
                    ssidMacJSONArray.put(((ScanResult) scanResults.get(i)).BSSID);
                    ssidMacJSONArray.put(((ScanResult) scanResults.get(i)).SSID);
                    ssidMacJSONArray.put(((ScanResult) scanResults.get(i)).level);
                    ssidMacJSONsArray.put(ssidMacJSONArray);
                }
                String ssidMacJSON = ssidMacJSONsArray.toString();
                return ssidMacJSON;
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Null for a null manager or a failing query; callers use the result only as a gate and never
     * read the names.
     */
    private static List getEnabledProviders(LocationManager lm) {
        if (lm == null) {
            return null;
        }
        try {
            List enabledProviders = lm.getProviders(true);
            return enabledProviders;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * When collection is enabled lm must be non-null, since isProviderEnabled is called on it
     * directly. Bit 1 means either checked provider is enabled, bit 2 either of two permissions,
     * bit 4 the extra permission; e.g. a provider enabled and a permission held on API 28 gives
     * 1|2 = 3, and adding the extra permission on API 29 gives 7.
     */
    public static int computeLocationFlags(Context context, LocationManager lm, boolean enableLocationCollect) {
        int flags = 0;
        if (!enableLocationCollect) {
            return -1;
        } else {
            boolean hasPermissions = PermissionChecker.hasAnyPermission(context, decodeString("", 91), decodeString("", 87));
            boolean firstProviderEnabled = lm.isProviderEnabled(decodeString("", 47));
            boolean secondProviderEnabled = lm.isProviderEnabled(decodeString("", 86));
            boolean anyProviderEnabled = firstProviderEnabled || secondProviderEnabled;
            if (anyProviderEnabled) {
                flags |= 1;
            }
            int sdkVer = Build.VERSION.SDK_INT;
            if (hasPermissions)
                flags |= 2;
            // the extra permission is only checked above API 28
            if (sdkVer > 28 && PermissionChecker.hasPermission(context, decodeString("", 11)))
                flags |= 4;

            return flags;
        }
    }

    public static String getLocationJson(Context context, LocationManager lm, boolean enableLocationCollect,
                                         int mDelayTime) {
        // Every failure path returns an empty string, never null, so callers need only test for
        // emptiness.
        if (!enableLocationCollect) {
            return "";
        }
        String locationJson = "";

        if ((PermissionChecker.hasPermission(context, decodeString("", 49)))
                || (PermissionChecker.hasPermission(context, decodeString("", 63)))) {
            JSONObject locationJSONObj = new JSONObject();

            Location location = null;

            String locationProvider = null;
            List providers = getEnabledProviders(lm);
            if (providers == null) {
                return "";
            }
            // Providers are tried in this fixed order and the first non-null cached fix wins; a
            // provider that throws is skipped, not fatal.
            String[] supportedProviders = new String[]{decodeString("", 94), decodeString("", 45)};
            for (String provider : supportedProviders) {
                try {
                    location = lm.getLastKnownLocation(provider);
                    if (location != null) {
                        locationProvider = provider;
                        break;
                    }
                } catch (Throwable t) {
                }
            }

            if (location == null) {
                // No cached fix: request fresh updates in the background so a later call may find
                // one, and report nothing now.
                postLocationTask(lm, context);
                return "";
            } else {
                // mDelayTime is passed as the flags argument of the reflective check; when it
                // returns true, a background refresh is also requested and the output gains an
                // extra field set to 1.
                boolean isMockLocationOnFail = isLocationAccepted(location, locationProvider, mDelayTime);
                if (isMockLocationOnFail) {
                    postLocationTask(lm, context);
                }

                try {
                    // The JSON holds the provider, latitude, longitude and accuracy of the cached
                    // fix; if any put throws, the whole object is dropped and the result is an
                    // empty string.
                    locationJSONObj.put(decodeString("", 79), location.getProvider());

                    locationJSONObj.put(decodeString("", 46), location.getLatitude());

                    locationJSONObj.put(decodeString("", 17), location.getLongitude());

                    locationJSONObj.put(decodeString("", 121), location.getAccuracy());
                    if (isMockLocationOnFail)
                        locationJSONObj.put(decodeString("", 13), 1);
                } catch (JSONException localJSONException) {
                    locationJSONObj = null;
                }

                if (locationJSONObj != null) {
                    locationJson = locationJSONObj.toString();
                }

                return locationJson;
            }
        } else {
            return "";
        }
    }

    /**
     * Each character pair maps to one byte through the lookup alphabet; the first byte is XORed
     * with 0x26, each later byte with (key ^ 98) and with the byte before it, already decoded, so
     * decoding must run left to right. For example key 37 gives a working key of 37 ^ 98 = 71. Any
     * exception is printed and yields an empty string.
     */
    private static String decodeString(String msg, int key) {
        try {
            int k = key;
            byte[] xmsg = new byte[msg.length() / 2];
            char[] chars = msg.toCharArray();
            //将16进制的字符串转成byte数组
            for (int i = 0; i < xmsg.length; i++) {
                xmsg[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
//解码的异或算法
            k = k ^ 98;
            xmsg[0] = (byte) (xmsg[0] ^ (byte) 0x26);
            for (int i = 1; i < xmsg.length; i++) {
                xmsg[i] = (byte) (xmsg[i] ^ (byte) k ^ xmsg[i - 1]);
            }
            return new String(xmsg, "");//最后转成字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void stopBackgroundThread() {
        quitHandlerThread();
    }

    public static void removeListeners(LocationManager locationManager) {
        removeLocationUpdates(locationManager);
    }

    public static void requestLocationUpdates(LocationManager locationManager, Context context) {
        startLocationUpdates(locationManager, context);
    }

    /**
     * Holds the same class monitor as the static synchronized postLocationTask, so a post cannot
     * race with teardown; pending tasks are dropped before quitting, and clearing both fields lets
     * the next post start a fresh thread.
     */
    private static void quitHandlerThread() {
        synchronized (ProviderUtils.class) {
            if (handlerThread != null) {
                handler.removeCallbacksAndMessages(null);
                handlerThread.quit();
                handlerThread = null;
                handler = null;
            }
        }
    }

    /**
     * Each call posts a new task, so repeated calls queue repeated registrations that reuse the
     * same listener objects.
     */
    private static synchronized void postLocationTask(LocationManager locationManager, Context context) {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(decodeString("", 12));
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        handler.post(new LocationRequestTask(locationManager, context));
    }

    /**
     * Removing only listeners that are present and clearing them makes a second call a no-op.
     */
    private static void removeLocationUpdates(LocationManager locationManager) {
        if (locationManager == null) return;
        if (primaryListener != null) {
            locationManager.removeUpdates(primaryListener);
            primaryListener = null;
        }
        if (secondaryListener != null) {
            locationManager.removeUpdates(secondaryListener);
            secondaryListener = null;
        }
    }

    /**
     * The two providers sit in separate try blocks so a failure with one still lets the other
     * register; updates use a 0 ms minimum interval and a 1 m minimum distance.
     */
    private static void startLocationUpdates(LocationManager locationManager, Context context) {
        if (locationManager == null) return;
        List providers = getEnabledProviders(locationManager);
        if (providers == null) {
            return;
        }
        try {
            if (locationManager.isProviderEnabled(decodeString("", 48))) {
                if (secondaryListener == null) {
                    secondaryListener = new SecondaryListener(locationManager);
                }
                locationManager.requestLocationUpdates(decodeString("", 116), 0, 1, secondaryListener);
            }
        } catch (Throwable localThrowable2) {
        }
        try {
            if (locationManager.isProviderEnabled(decodeString("", 61))) {
                if (primaryListener == null) {
                    primaryListener = new PrimaryListener(locationManager);
                }
                locationManager.requestLocationUpdates(decodeString("", 48), 0, 1, primaryListener);
            }
        } catch (Throwable localThrowable1) {
        }
    }

    /**
     * On its first fix or when its provider is disabled it removes both listeners, not only
     * itself, and quits the background thread, ending the refresh; the fix itself is not stored.
     */
    public static final class PrimaryListener implements LocationListener {
        private final LocationManager locationManager;

        private PrimaryListener(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            ProviderUtils.removeListeners(this.locationManager);
            ProviderUtils.stopBackgroundThread();
        }

        @Override
        public void onLocationChanged(Location location) {
            ProviderUtils.removeListeners(this.locationManager);
            ProviderUtils.stopBackgroundThread();
        }

        @Override
        public void onFlushComplete(int requestCode) {
        }
    }

    /**
     * Behaves exactly like PrimaryListener but is registered for the other provider, so either
     * one's first fix ends the refresh.
     */
    public static final class SecondaryListener implements LocationListener {
        private final LocationManager locationManager;

        private SecondaryListener(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            ProviderUtils.removeListeners(this.locationManager);
            ProviderUtils.stopBackgroundThread();
        }

        @Override
        public void onLocationChanged(Location location) {
            ProviderUtils.removeListeners(this.locationManager);
            ProviderUtils.stopBackgroundThread();
        }

        @Override
        public void onFlushComplete(int requestCode) {
        }
    }
}
