/*
 * Loads an image URL into an ImageView with Glide, cropping it to 8dp rounded corners. It reports
 * success or failure, with the URL, to an optional callback.
 */
package com.syvonix.wallet.cdp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syvonix.ui.widget.util.UiUtil;
import com.alipay.plus.android.cdp.ui.delegate.ImageService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide-based image loader for the CDP UI.
 */
public class CdpImageService implements ImageService {
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          CallBack callBack) {
        // The radius is given in dp and converted to pixels, so the corners look the same size at
        // any screen density.
        int cornerRadius = UiUtil.dpToPx(8F);
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(cornerRadius));
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The callback may be null, in which case the load still runs and no one
                        // is notified.
                        if (callBack != null) {
                            callBack.onSuccess(url);
                        }
                        // Returning false lets Glide go on with its normal handling and set the
                        // drawable on the view; the listener only observes.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callBack != null) {
                            callBack.onFail(url);
                        }
                        // Returning false here likewise leaves Glide's own failure handling, such
                        // as an error drawable, in effect.
                        return false;
                    }
                }).into(imageView);
    }
}
