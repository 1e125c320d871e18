/*
 * Provides a Glide bitmap transformation that center-crops the source to the requested output
 * aspect ratio and draws it with separately rounded corners. `transform` first chooses the largest
 * crop of the source with that ratio. It then scales the output-sized corner radii to the crop's
 * pixels. Finally it paints the source through a shader, clipped to a rounded-rectangle path, into
 * a bitmap taken from Glide's pool. The four radii set in the constructor also make up the disk
 * cache key.
 */
package com.syvonix.ui.widget.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

class GlideRoundTransform implements Transformation<Bitmap> {

    public final BitmapPool bitmapPool;
    public float topLeftRadius;
    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public boolean topLeftRounded;
    public boolean bottomLeftRounded;
    public boolean topRightRounded;
    public boolean bottomRightRounded;

    /**
     * Each corner flag becomes true only when its radius is nonzero; the pool is fetched once here
     * and reused by every `transform` call.
     */
    public GlideRoundTransform(Context context, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeft;
        if (topLeftRadius != 0) {
            topLeftRounded = true;
        }
        this.bottomLeftRadius = bottomLeft;
        if (bottomLeftRadius != 0) {
            bottomLeftRounded = true;
        }
        this.topRightRadius = topRight;
        if (topRightRadius != 0) {
            topRightRounded = true;
        }
        this.bottomRightRadius = bottomRight;
        if (bottomRightRadius != 0) {
            bottomRightRounded = true;
        }
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int targetWidth;
        int targetHeight;
        // Scale by keeping aspect ratio
        if (outWidth > outHeight) {
            float photoWidth = (float) outWidth;
            float photoHeight = (float) outHeight;
            targetWidth = source.getWidth();
            targetHeight = (int) (source.getWidth() * (photoHeight / photoWidth));
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int) (source.getHeight() * (photoWidth / photoHeight));
            }
        }
        else if (outWidth < outHeight) {
            float photoWidth = (float) outWidth;
            float photoHeight = (float) outHeight;
            targetHeight = source.getHeight();
            targetWidth = (int) (source.getHeight() * (photoWidth / photoHeight));
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int) (source.getWidth() * (photoHeight / photoWidth));
            }
        }
        else {
            // Square output takes the square's side from the shorter source edge.
            targetHeight = Math.min(source.getWidth(), source.getHeight());
            targetWidth = targetHeight;
        }

        float mHeight = (float) targetHeight;
        // The result bitmap has the crop's size, not the output size, so the radii are scaled by
        // crop height over output height.
        float mRatio = mHeight / outHeight;
        // Radii are given at output scale and converted to target pixels. For example, 16 at
        // output height 100 with target height 200 becomes 32. The fields keep the given radii.
        float topLeft = topLeftRadius * mRatio;
        float bottomLeft = bottomLeftRadius * mRatio;
        float topRight = topRightRadius * mRatio;
        float bottomRight = bottomRightRadius * mRatio;
        // The pooled bitmap is requested at the crop's size, with a new one as the fallback.
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half the leftover size on each axis centers the crop. In the 1000×800 to 1000×500
        // example, dx is 0 and dy is 150.
        int dx = (source.getWidth() - targetWidth) / 2;
        int dy = (source.getHeight() - targetHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            // Shifting the shader by minus the offset makes source pixel (dx, dy) paint at the
            // canvas origin, so only the centered region is drawn.
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        // `Path.addRoundRect` reads radii as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, which is why each value is repeated.
        float[] rectArray = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        Path path = new Path();
        path.addRoundRect(rectF, rectArray, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Wraps the result with the pool, so Glide can return the bitmap to the pool once the
        // resource is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    /**
     * Writes the four radii, so an image rounded with other radii gets its own disk cache entry.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Sixteen bytes hold the four 4-byte floats, written in the same order as the
        // constructor's parameters.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(topLeftRadius).putFloat(bottomLeftRadius)
                .putFloat(topRightRadius).putFloat(bottomRightRadius).array());
    }
}
