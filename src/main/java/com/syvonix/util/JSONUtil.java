/*
 * Turns org.json arrays and objects into plain Java collections, and reads asset files or streams
 * into strings. loadJsonFromAsset opens the asset and hands the stream to readStreamAsString. The
 * collection and stream methods report a caught failure to MonitorWrapperUtil with scene and
 * function labels and return null instead of throwing, and loadJsonFromAsset does the same when
 * opening fails. Callers must therefore treat null as either bad input or a failure.
 */
package com.syvonix.util;

import android.content.Context;

import com.syvonix.monitor.exception.MonitorWrapperUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil {
    /**
     * 从本地json文件中加载json字符串
     *
     * @param context       上下文
     * @param assetFileName json文件名
     * @return json string
     */
    public static String loadJsonFromAsset(Context context, String assetFileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assetFileName);
            // readStreamAsString can itself return null after a read error, so opening the asset
            // successfully does not guarantee a non-null result.
            json = readStreamAsString(is);
        } catch (IOException e) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("scene", "JSONUtil");
            attributes.put("function", "loadJSONFromAsset");
            MonitorWrapperUtil.recordExceptionMap("util_JSONUtil_exception", e, attributes);
            return null;
        }
        return json;
    }

    public static List<Object> jsonArrayToList(JSONArray jsonArray) {
        // A null array maps to null, not to an empty list, the same as the failure path.
        if (jsonArray == null) {
            return null;
        }

        try {
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Items for which opt returns null are dropped, so the list can be shorter than
                // the array. Nested arrays and objects stay as JSONArray and JSONObject and are
                // not converted.
                Object item = jsonArray.opt(i);
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        } catch (Throwable t) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("scene", "JSONUtil");
            attributes.put("function", "parseJSONObjectToList");
            MonitorWrapperUtil.recordExceptionMap("util_JSONUtil_exception", t, attributes);
            t.printStackTrace();
            return null;
        }
    }

    public static Map<Object, Object> jsonObjectToMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            Map<Object, Object> result = new HashMap<>();
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()) {
                String nextKey = keyIterator.next();
                // Empty keys and null values are skipped. Keys stay strings even though the map is
                // typed Object to Object.
                if (nextKey.isEmpty()) {
                    continue;
                }

                Object item = jsonObject.opt(nextKey);
                if (item == null) {
                    continue;
                }

                result.put(nextKey, item);
            }

            return result;
        } catch (Throwable t) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("scene", "JSONUtil");
            attributes.put("function", "parseJSONObjectToMap");
            MonitorWrapperUtil.recordExceptionMap("util_JSONUtil_exception", t, attributes);
            t.printStackTrace();
            return null;
        }
    }

    public static String readStreamAsString(InputStream in) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String line = null;
        try {
            // Each line is given a '\n' again, so 'a\r\nb' is read as the lines 'a' and 'b' and
            // returned as 'a\nb\n', including a final newline the source lacked.
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            in.close();
        } catch (IOException e) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("scene", "JSONUtil");
            attributes.put("function", "readJsonFromInputStream");
            MonitorWrapperUtil.recordExceptionMap("util_JSONUtil_exception", e, attributes);
            return null;
        }
        return out.toString();
    }

}
