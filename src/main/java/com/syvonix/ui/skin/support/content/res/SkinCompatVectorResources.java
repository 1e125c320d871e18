package com.syvonix.ui.skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Drawables (vector ones included) resolved against the current skin. */
public class SkinCompatVectorResources {

    public static Drawable getDrawableCompat(Context context, int resId) {
        if (SkinCompatResources.getInstance().getTargetResId(context, resId) != 0) {
            return SkinCompatResources.getDrawable(context, resId);
        }
        return AppCompatResources.getDrawable(context, resId);
    }
}
