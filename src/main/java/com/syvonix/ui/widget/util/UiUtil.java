/*
 * Static helpers for unit conversion, color alpha, screen size, layout direction and the soft
 * keyboard. Each works from the Activity, Context, Resources or Configuration passed in, except
 * dpToPx, which uses system-wide display metrics.
 */
package com.syvonix.ui.widget.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.text.TextUtilsCompat;

public class UiUtil {
  public static int dpToPx(float dp) {
    // Adds 0.5 to round to nearest for non-negative values: 10 dp at density 2.75 gives 27.5 + 0.5
    // = 28.
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }

  public static int dimenToPx(Resources r, float dimen) {
    // Treats dimen as dp against the given resources and truncates: 10 at density 2.75 gives 27,
    // one less than dpToPx.
    return (int)
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimen, r.getDisplayMetrics());
  }

  public static int withAlpha(float opacity, int baseColor) {
    // Opacity is scaled to 0-255, clamped and moved to the top byte, while the low 24 bits keep
    // the RGB, so adding equals OR: 0.5 with 0xFF3366 gives 0x7FFF3366.
    int alpha = Math.min(255, Math.max(0, (int) (opacity * 255.0f))) << 24;
    int opaqueColor = 0xFFFFFF & baseColor;

    return alpha + opaqueColor;
  }

  public static int getScreenHeight(Activity activity) {
    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      Point size = new Point();
      // The real size counts system bars and decorations; -1 below signals no window manager.
      display.getRealSize(size);
      return size.y;
    }
    return -1;
  }

  public static int getScreenWidth(Activity activity) {
    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      Display display = wm.getDefaultDisplay();
      Point size = new Point();
      display.getRealSize(size);
      return size.x;
    }
    return -1;
  }

  public static boolean isRtl(Configuration configuration) {
    // On API 24 and up this reads the first locale of the list, and before that the single locale
    // field.
    return TextUtilsCompat.getLayoutDirectionFromLocale(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0)
                : configuration.locale)
        == View.LAYOUT_DIRECTION_RTL;
  }

  public static void showKeyboard(Context context, EditText editText) {
    // Focus is requested even when context is null; the keyboard is only requested with a context,
    // and SHOW_IMPLICIT lets the system decline.
    editText.requestFocus();
    if (context != null) {
      InputMethodManager inputMethodManager =
          (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
