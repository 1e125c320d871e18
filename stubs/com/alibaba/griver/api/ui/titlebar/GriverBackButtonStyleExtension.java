// Stand-in for the Griver container SDK: extension point: the title bar's back button (type "icon" or text, its drawable and text).
package com.alibaba.griver.api.ui.titlebar;

import android.graphics.drawable.Drawable;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverBackButtonStyleExtension extends GriverExtension {
    String getType();

    Drawable getIconDrawable();

    String getContent();
}
