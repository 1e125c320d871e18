// Stand-in for the Griver container SDK: file helpers.
package com.alibaba.griver.base.common.utils;

import java.io.File;
import java.io.IOException;

public final class H5FileUtil {
    /** Creates the file and its folders; true if it exists afterwards. */
    public static boolean create(String path) {
        File f = new File(path);
        if (f.exists()) return true;
        File parent = f.getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            return f.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
