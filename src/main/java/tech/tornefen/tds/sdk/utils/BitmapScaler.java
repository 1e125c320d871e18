package tech.tornefen.tds.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapScaler {
    private BitmapScaler() {
    }

    /**
     * Decodes the image file at path, sampled down towards the given size and then scaled to it.
     * Returns null when there is no path or the file can't be decoded.
     */
    public static Bitmap decodeAndScaleBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
