// Stand-in for the Griver container SDK: maps container file paths (https://resource/<name> or apFilePath) to files in the app's files/griver folder.
package com.alibaba.griver.file.utils;

import com.alibaba.griver.base.common.env.GriverEnv;

import java.io.File;

public final class FileManager {
    public static String getFilePath(String apFilePath) {
        if (apFilePath == null || GriverEnv.getApplicationContext() == null) return null;
        String name = apFilePath.substring(apFilePath.lastIndexOf('/') + 1);
        File f = new File(new File(GriverEnv.getApplicationContext().getFilesDir(), "griver"), name);
        return f.exists() ? "file://" + f.getAbsolutePath() : null;
    }
}
