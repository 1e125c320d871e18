/*
 * Loads images into ImageView instances with Glide, first tagging each view, under its own id,
 * with the source it is asked to show. loadImage applies fixed options: center-crop, no memory
 * cache and DiskCacheStrategy.ALL. loadImageWithOptions uses the caller's options instead. Only
 * these two catch exceptions thrown while starting the load.
 */
package com.syvonix.util;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {


    public static void loadImage(ImageView imageView, Object url) {
        if (imageView == null || url == null) {
            return;
        }
        // setTag with a key needs that key to be an application resource id, so the view must have
        // a real id or this call throws.
        imageView.setTag(imageView.getId(), url.toString());
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        try {
            Glide
                    .with(imageView.getContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageWithOptions(ImageView imageView, Object url, RequestOptions requestOptions) {
        if (imageView == null) {
            return;
        }
        // A null url skips the tag but is still passed to Glide.
        if (url != null) {
            imageView.setTag(imageView.getId(), url.toString());
        }
        try {
            Glide
                    .with(imageView.getContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadDrawableRes(ImageView imageView, @DrawableRes int resId) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(imageView.getId(), resId);
        Glide
                .with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }


}
