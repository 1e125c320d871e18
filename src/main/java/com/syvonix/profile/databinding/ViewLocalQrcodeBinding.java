/*
 * Binds the view_local_qrcode layout into a holder of typed fields: an avatar, two logo images, a
 * QR code image, name and title texts and a background view. bind finds seven children by id. The
 * eighth field, contentLayout, is not looked up but is the root itself, so contentLayout and
 * rootView reference the same ConstraintLayout object. Both inflate overloads end in bind, which
 * throws naming the first missing id, so a holder built this way has every field filled.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewLocalQrcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView imgBackgroundDownLogo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgQrcode;

  /**
   * Filled from the root view rather than from a child, so changes made through this field apply
   * to the whole layout root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBackground;

  /**
   * Takes contentLayout separately from rootView, yet bind passes the same object for both. A
   * caller using the constructor directly can pass two different views.
   */
  public ViewLocalQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgAvatar, @NonNull ImageView imgBackgroundDownLogo,
      @NonNull ImageView imgLogo, @NonNull ImageView imgQrcode,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgBackgroundDownLogo = imgBackgroundDownLogo;
    this.imgLogo = imgLogo;
    this.imgQrcode = imgQrcode;
    this.contentLayout = contentLayout;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocalQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_local_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocalQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_avatar;
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_background_down_logo;
      ImageView imgBackgroundDownLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundDownLogo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, so a later failure still reports its own
      // id. The cast throws ClassCastException for a root that is not a ConstraintLayout, and it
      // does so before tv_name is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_background is the last id checked. Reaching the return below means all seven lookups
      // succeeded.
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ViewLocalQrcodeBinding((ConstraintLayout) rootView, imgAvatar, imgBackgroundDownLogo, imgLogo, imgQrcode, contentLayout, tvName, tvTitle, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
