// Stand-in for the Ariver kernel (mini program container): status bar helpers.
package com.alibaba.ariver.app.api.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public final class StatusBarUtils {
    public static boolean isSupport() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isConfigSupport() {
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setTransparentColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
