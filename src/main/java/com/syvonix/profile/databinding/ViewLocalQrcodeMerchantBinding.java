/*
 * Binds the view_local_qrcode_merchant layout into a holder exposing an icon, a QR code image, a
 * title image, a ShadowLayout, a name text and the root. bind finds five children by id and sets
 * contentLayout to the root itself, so contentLayout and rootView are one object. A holder is
 * produced by bind only after every lookup succeeds, whether bind is called directly or through
 * inflate.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.shadow.ShadowLayout;

public final class ViewLocalQrcodeMerchantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The view found under layoutQr is cast to ShadowLayout on assignment. A layout that puts
   * another widget type there fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ShadowLayout layoutQr;

  @NonNull
  public final TextView tvName;

  public ViewLocalQrcodeMerchantBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imgQrcode, @NonNull ImageView imgTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull ShadowLayout layoutQr,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgQrcode = imgQrcode;
    this.imgTitle = imgTitle;
    this.contentLayout = contentLayout;
    this.layoutQr = layoutQr;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalQrcodeMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocalQrcodeMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_local_qrcode_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocalQrcodeMerchantBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // No id is looked up here; the root itself becomes contentLayout. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before layoutQr is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The layout must declare this id exactly as layoutQr, in camel case, for the lookup to
      // match.
      id = R.id.layoutQr;
      ShadowLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again here, but the same cast already succeeded above, so this one cannot
      // fail.
      return new ViewLocalQrcodeMerchantBinding((ConstraintLayout) rootView, icon, imgQrcode, imgTitle, contentLayout, layoutQr, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
