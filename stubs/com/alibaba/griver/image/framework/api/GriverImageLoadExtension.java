// Stand-in for the Griver container SDK: extension point: loads an image URL into an ImageView for the container's pages.
package com.alibaba.griver.image.framework.api;

import android.widget.ImageView;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverImageLoadExtension extends GriverExtension {
    void loadImage(ImageView view, String url);
}
