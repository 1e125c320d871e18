// Stand-in for the Griver container SDK: the container's image loader over Glide.
package com.alibaba.griver.image.impl;

import android.widget.ImageView;

import com.alibaba.griver.image.framework.api.GriverImageLoadExtension;
import com.bumptech.glide.Glide;

public class GriverGlideExtensionImpl implements GriverImageLoadExtension {
    @Override
    public void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
