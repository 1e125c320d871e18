/*
 * Reads response headers from a ConfigReader request and stores a device id found in them in
 * DeviceIdStore. onHeaders takes the value list under a decoded header key and keeps the entries
 * that contain a decoded marker. It splits those entries on a decoded delimiter and stores the
 * text after the first five characters of the first part that starts with the marker. Any
 * exception while parsing is swallowed, so malformed headers leave the stored id as it was.
 */
package com.alipay.android.timeout.config;

import android.text.TextUtils;

import com.alipay.android.network.HttpClient2;
import com.alipay.android.deviceinfo.DeviceIdStore;

import java.util.List;
import java.util.Map;

class ConfigHandler implements HttpClient2.ResponseCallback {
    public ConfigHandler() {
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    private static String decodeString(String s, int j) {
        int i;
        int len;
        byte bytes2[];
        String s1;
        try {
            len = s.length() / 2;
            char ac[] = s.toCharArray();
            bytes2 = new byte[len];
            for (i = 0; i < len; i++) {
                bytes2[i] = (byte) (("".indexOf(ac[i * 2]) << 4) | "".indexOf(ac[i * 2 + 1]));
            }

            byte byte1 = (byte) 0x38;
            byte1 = (byte) (byte) (j ^ byte1);
            bytes2[0] = (byte) (bytes2[0] ^ 0x42);
            for (i = 1; i < len; i++) {
                bytes2[i] = (byte) (bytes2[i] ^ byte1 ^ bytes2[i - 1]);
            }

            s1 = new String(bytes2, "");
            return s1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public void onHeaders(Map map) {
        if (map != null) {
            try {
                String headKey = decodeString("", 51);
                // Values are cast to List and each element to String. Any other type throws, and
                // the catch below ignores it.
                List value = (List) map.get(headKey);
                if (value != null && value.size() > 0) {
                    int count = value.size();
                    for (int i = 0; i < count; i++) {
                        String header = (String) value.get(i);
                        String idKey = decodeString("", 21);
                        // contains only preselects entries; the marker must begin a split part to
                        // be used.
                        if (header.contains(idKey)) {
                            String HEADER_DELIM = decodeString("", 42);
                            String[] headers = header.split(HEADER_DELIM);
                            for (String subHeader : headers) {
                                if (subHeader.startsWith(idKey)) {
                                    // Keeps everything from index 5 on, so a ten-character part
                                    // yields its last five characters. This relies on the marker
                                    // taking exactly the first five.
                                    String id = subHeader.substring(5, subHeader.length());
                                    // An empty remainder is skipped and the next part is tried.
                                    if (!TextUtils.isEmpty(id)) {
                                        DeviceIdStore.getInstance().setId(id);
                                        // This leaves only the inner loop, so later header entries
                                        // are still scanned and a later match overwrites the
                                        // stored id.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
