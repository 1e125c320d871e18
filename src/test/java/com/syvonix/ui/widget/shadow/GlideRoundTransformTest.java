package com.syvonix.ui.widget.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideRoundTransformTest {

    @Test
    public void aSecondImageGetsTheSameCornersAsTheFirst() {
        Context context = RuntimeEnvironment.getApplication();
        GlideRoundTransform transform = new GlideRoundTransform(context, 16, 16, 16, 16);

        // A 200x200 image shown at 100x100: the 16 radius becomes 32 on the 200 pixel result, and
        // (12, 12) lies inside that corner's arc.
        int[] alphas = new int[2];
        for (int i = 0; i < 2; i++) {
            Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            source.eraseColor(Color.RED);
            Bitmap result = transform.transform(context,
                    BitmapResource.obtain(source, Glide.get(context).getBitmapPool()), 100, 100).get();
            alphas[i] = Color.alpha(result.getPixel(12, 12));
        }
        assertEquals(255, alphas[0]);
        assertEquals(255, alphas[1]);
    }

    @Test
    public void aSquareFromAPortraitImageIsItsMiddle() {
        Context context = RuntimeEnvironment.getApplication();
        GlideRoundTransform transform = new GlideRoundTransform(context, 0, 0, 0, 0);

        // A 100x200 image, blue in its top 50 rows, shown at 50x50: the middle 100x100 is all red.
        Bitmap source = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        for (int y = 0; y < 50; y++) {
            for (int x = 0; x < 100; x++) {
                source.setPixel(x, y, Color.BLUE);
            }
        }
        Bitmap result = transform.transform(context,
                BitmapResource.obtain(source, Glide.get(context).getBitmapPool()), 50, 50).get();
        assertEquals(100, result.getWidth());
        assertEquals(Color.RED, result.getPixel(50, 10));
    }

    @Test
    public void otherRadiiGetAnotherDiskCacheKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MessageDigest small = MessageDigest.getInstance("SHA-256");
        MessageDigest large = MessageDigest.getInstance("SHA-256");
        new GlideRoundTransform(context, 8, 8, 8, 8).updateDiskCacheKey(small);
        new GlideRoundTransform(context, 16, 16, 16, 16).updateDiskCacheKey(large);
        assertFalse(Arrays.equals(small.digest(), large.digest()));
    }
}
