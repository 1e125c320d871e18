// Stand-in for uTakePhoto's TUriUtils (com.sl.utakephoto, not on Maven Central): f(Context) names a new JPEG file in
// the app's cache ("utakephoto/<millis>.jpg") and returns its file Uri, where a camera or crop result is written.
package com.sl.utakephoto.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class TUriUtils {
    public static Uri f(Context context) {
        File dir = new File(context.getCacheDir(), "utakephoto");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }
}
