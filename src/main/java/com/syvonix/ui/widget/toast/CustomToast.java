/*
 * Shows centered custom toasts built from an inflated layout holding a shadow wrapper, an icon and
 * a message. The preset methods pass the application context, horizontal orientation and zero
 * shadow values to showCustomToast, which sets up each part and hands the view to showToast.
 * Static state is shared across callers: the last toast shown, cancelled before a new one appears,
 * and optional options whose gravity applies to later messages.
 */
package com.syvonix.ui.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.ui.widget.R;
import com.syvonix.ui.widget.shadow.ShadowLayout;
import com.syvonix.ui.widget.util.UiUtil;

public class CustomToast {

  /**
   * Null until setOptions is called; while null, the message keeps the layout's gravity.
   */
  @Nullable
  public static CustomToastOptions options = null;
  /**
   * Last toast shown here, kept so each new toast cancels the one before it.
   */
  public static Toast toast;

  public static void showToast(Context context, int duration, View view) {
    if (toast != null) {
      toast.cancel();
    }
    toast = new Toast(context);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(duration);
    toast.setView(view);
    toast.show();
  }
  public static void setOptions(CustomToastOptions userOptions) {
    options = userOptions;
  }
  /**
   * A shadow limit of 0 makes applyShadow hide every shadow side, so the presets draw no shadow.
   */
  public static void showSuccessToast(Context context, String text, int duration) {
    showCustomToast(context.getApplicationContext(), R.drawable.adw_ic_toast_success, text, duration, LinearLayout.HORIZONTAL, 0, 0, 0, 0, 0);
  }
  public static void showFailedToast(Context context, String text, int duration) {
    showCustomToast(context.getApplicationContext(), R.drawable.adw_ic_toast_failed, text, duration, LinearLayout.HORIZONTAL, 0, 0, 0, 0, 0);
  }
  public static void showAttentionToast(Context context, String text, int duration) {
    showCustomToast(context.getApplicationContext(), R.drawable.adw_ic_toast_attention, text, duration, LinearLayout.HORIZONTAL, 0, 0, 0, 0, 0);
  }
  public static void showTextToast(Context context, String text, int duration) {
    showCustomToast(context.getApplicationContext(), null, text, duration, LinearLayout.HORIZONTAL, 0, 0, 0, 0, 0);
  }
  /**
   * A null icon yields the same text-only toast as showTextToast.
   */
  public static void showIconToast(Context context, @DrawableRes Integer icon, String text, int duration) {
    showCustomToast(context.getApplicationContext(), icon, text, duration, LinearLayout.HORIZONTAL, 0, 0, 0, 0, 0);
  }
  /**
   * Runs on a freshly inflated view in this order: gravity, shadow, padding and orientation, icon,
   * then text. Icon and message are made visible here only when present, so a toast with neither
   * shows whatever the layout defines.
   */
  public static void showCustomToast(@NonNull Context context, @DrawableRes Integer icon, String text, int duration,
                                     int orientation, float shadowX, float shadowY, int shadowLimit, int shadowRadius, int shadowColor) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.adw_custom_toast, null);
    ShadowLayout shadowLayout =view.findViewById(R.id.shadow_layout);
    TextView contentTextView = view.findViewById(R.id.toast_content);
    ImageView contentImageView = view.findViewById(R.id.toast_icon);
    LinearLayout contentContainerView = view.findViewById(R.id.toast_contaienr);
    if(options!=null){
      contentTextView.setGravity(options.gravity);
    }
    applyShadow(shadowLayout, shadowX, shadowY, shadowLimit, shadowRadius, shadowColor);
    applyLayoutPadding(contentContainerView, orientation);
    applyIcon(contentImageView, icon, text, orientation);
    setTextIfNotEmpty(contentTextView, text);

    showToast(context, duration, view);
  }
  /**
   * Shadow settings apply only when shadowLimit is positive; zero or negative hides all four sides
   * and ignores offsets, radius and color.
   */
  public static void applyShadow(ShadowLayout shadowLayout, float shadowX, float shadowY, int shadowLimit, int shadowRadius, int shadowColor) {
    if (shadowLimit > 0) {
      shadowLayout.setCornerRadius(shadowRadius);
      shadowLayout.setShadowColor(shadowColor);
      shadowLayout.setShadowOffsetX(shadowX);
      shadowLayout.setShadowOffsetY(shadowY);
      shadowLayout.setShadowLimit(shadowLimit);
    }else {
      shadowLayout.setShadowHiddenLeft(true);
      shadowLayout.setShadowHiddenRight(true);
      shadowLayout.setShadowHiddenBottom(true);
      shadowLayout.setShadowHiddenTop(true);
    }
  }

  /**
   * Any orientation other than VERTICAL is padded as horizontal: 16dp on the sides and 12dp top
   * and bottom, against 24dp all round for vertical.
   */
  public static void applyLayoutPadding(LinearLayout container, int orientation) {
    container.setOrientation(orientation);
    if (orientation == LinearLayout.VERTICAL) {
      int padding = UiUtil.dpToPx(24);
      container.setPadding(padding, padding, padding, padding);
    } else {
      int horizontalPadding = UiUtil.dpToPx(16);
      int verticalPadding = UiUtil.dpToPx(12);
      container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
  }

  /**
   * Null or empty text leaves the view's visibility and text as inflated.
   */
  public static void setTextIfNotEmpty(TextView textView, String text) {
    if (!TextUtils.isEmpty(text)) {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    }
  }

  /**
   * A null id leaves the icon as inflated. With text present, vertical layouts add 22dp side
   * padding and 12dp bottom padding, and other layouts add an 8dp end margin. The cast requires
   * the icon's parent to be a LinearLayout.
   */
  public static void applyIcon(ImageView icon, @DrawableRes Integer iconResId, String text, int orientation) {
    if (iconResId != null) {
      icon.setVisibility(View.VISIBLE);
      icon.setImageResource(iconResId);
      if (!TextUtils.isEmpty(text) && orientation == LinearLayout.VERTICAL) {
        int verticalIconPadding = UiUtil.dpToPx(22);
        icon.setPadding(verticalIconPadding, 0, verticalIconPadding, UiUtil.dpToPx(12));
      } else if (!TextUtils.isEmpty(text)) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.setMarginEnd(UiUtil.dpToPx(8));
        icon.setLayoutParams(layoutParams);
      }
    }
  }
}
