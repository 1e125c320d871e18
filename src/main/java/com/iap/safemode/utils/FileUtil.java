/*
 * Finds safe-mode handler class names declared in the app's assets: each top-level asset named
 * safemode_registrator*.json is read whole, parsed as a JSON object, and its non-empty "classname"
 * value is added to the returned list.
 */
package com.iap.safemode.utils;

import android.app.Application;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {

    public static List<String> loadRegistratorClassNames(Application app) {
        List<String> list = new ArrayList<String>();
        AssetManager manager = app.getResources().getAssets();
        try {
            // Lists only the asset root, so files in subfolders are not scanned.
            String[] fileNames = manager.list("");
            InputStream inputStream = null;
            for (String fileName : fileNames) {
                if (fileName.startsWith("safemode_registrator")
                        && fileName.endsWith(".json")) {
                    inputStream = manager.open(fileName);
                    // The file is read into one buffer sized by available() and decoded with the
                    // platform default charset.
                    int size = inputStream.available();
                    byte[] bytes = new byte[size];
                    inputStream.read(bytes);
                    String content = new String(bytes);
                    JSONObject jsonObject =new JSONObject(content);
                    // A file without "classname" makes get throw JSONException, which ends the
                    // whole scan.
                    if (!TextUtils.isEmpty(jsonObject.get("classname").toString())) {
                        list.add(jsonObject.get("classname").toString());
                    }
                }
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns whatever names were gathered before a failure; errors never reach the caller,
        // only a printed stack trace.
        return list;
    }

}
