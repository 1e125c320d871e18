// Stand-in for the Griver container SDK: extension point: the loading view a page's showLoading/hideLoading shows and hides.
package com.alibaba.griver.api.ui.loadingview;

import android.content.Context;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverLoadingViewExtension extends GriverExtension {
    void show(Context context, String text, boolean cancelable);

    void dismiss();

    boolean onBackPressed();
}
