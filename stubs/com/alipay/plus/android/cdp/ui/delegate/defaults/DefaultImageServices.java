// Stand-in for the Alipay+ CDP SDK's default image loader (com.alipay.plus.android.cdp.ui.delegate.defaults): used
// while the app has set no ImageService; it reads the image over HTTP off the main thread.
package com.alipay.plus.android.cdp.ui.delegate.defaults;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alipay.plus.android.cdp.ui.delegate.ImageService;

import java.io.InputStream;
import java.net.URL;

public class DefaultImageServices {
    private static final ImageService DEFAULT = (context, url, imageView, callBack) -> new Thread(() -> {
        Bitmap bitmap = null;
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        final Bitmap image = bitmap;
        imageView.post(() -> {
            if (image != null) {
                imageView.setImageBitmap(image);
            }
            if (callBack != null) {
                if (image != null) callBack.onSuccess(url); else callBack.onFail(url);
            }
        });
    }).start();

    public static ImageService getDefaultImageService() {
        return DEFAULT;
    }
}
