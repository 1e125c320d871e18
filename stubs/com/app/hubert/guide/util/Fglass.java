// Stand-in for NewbieGuide's blur helper (see com.app.hubert.guide.NewbieGuide): a snapshot of a view, scaled down by
// a factor and box-blurred with a radius, for a page's background.
package com.app.hubert.guide.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class Fglass {
    public static Bitmap blur(View view, float radius, float downscale) {
        int w = Math.max(1, (int) (view.getWidth() / downscale));
        int h = Math.max(1, (int) (view.getHeight() / downscale));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / downscale, 1 / downscale);
        view.draw(canvas);
        int r = (int) radius;
        int[] src = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int p = src[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
