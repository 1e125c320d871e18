package com.syvonix.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;

/**
 * System bars utils
 */

public class SystemBarsUtil {

    /**
     * Set the status bar to light appearance
     *
     * @param window  {@link Window}
     * @param isLight is light
     */
    public static void setLightStatusBar(@NonNull Window window, boolean isLight) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(isLight);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity {@link Activity}
     * @param color    color
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // Unlike the Window overload, this does not check for null; a null activity or window
        // throws.
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 设置状态栏颜色
     *
     * @param window {@link Window}
     * @param color  color
     */
    public static void setStatusBarColor(Window window, @ColorInt int color) {
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }


    /**
     * 设置导航栏深色
     *
     * @param context {@link Context}
     * @param isLight is light
     */
    public static void setLightNavigationBar(Context context, boolean isLight) {
        // Any context that is not an Activity, such as the application context, is silently
        // ignored.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            setLightNavigationBar(activity.getWindow(), isLight);
        }
    }

    /**
     * 设置导航栏深色
     *
     * @param window  {@link Window}
     * @param isLight is light
     */
    public static void setLightNavigationBar(@NonNull Window window, boolean isLight) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(isLight);
    }

    /**
     * 设置透明状态栏
     *
     * @param activity {@link Activity}
     */
    public static void setTransparentStatusBar(@NonNull Activity activity) {
        setTransparentStatusBar(activity.getWindow());
    }

    /**
     * 设置透明状态栏
     *
     * @param window {@link Window}
     */
    public static void setTransparentStatusBar(@NonNull Window window) {
        // Setting the status bar colour has no effect while FLAG_TRANSLUCENT_STATUS is set, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint that colour at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int decorViewSystemUIVisibility = window.getDecorView().getSystemUiVisibility();
        // ORing with the current flags keeps those already set. The layout flags let content draw
        // under the status bar, so views must handle the top inset themselves.
        decorViewSystemUIVisibility = decorViewSystemUIVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(decorViewSystemUIVisibility);

        // Applied last, once the flags above allow the colour to be drawn.
        window.setStatusBarColor(Color.TRANSPARENT);


    }

}
