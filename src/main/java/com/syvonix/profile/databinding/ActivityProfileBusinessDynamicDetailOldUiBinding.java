/*
 * Holds typed references to the ten required children and the root of the
 * activity_profile_business_dynamic_detail_old_ui layout. Inflation goes through the
 * three-argument inflate, which always hands the layout root to bind. bind searches for each id in
 * a fixed order and either builds the instance or throws naming the first absent view. The fields
 * are final, so an instance never changes after bind returns.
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
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.shadow.ShadowLayout;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityProfileBusinessDynamicDetailOldUiBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the bound view to ConstraintLayout, so any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Held as plain View, so type-specific calls need a cast by the caller.
   */
  @NonNull
  public final View bgImage;

  @NonNull
  public final AdwCustomButton btnDownload;

  @NonNull
  public final AdwCustomAvatar ivMerchantLogo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ShadowLayout layoutQr;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCold;

  @NonNull
  public final TextView tvMerchantName;

  /**
   * Assigns the eleven arguments to fields without checks; bind is the path that guarantees each
   * is non-null.
   */
  public ActivityProfileBusinessDynamicDetailOldUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View bgImage, @NonNull AdwCustomButton btnDownload,
      @NonNull AdwCustomAvatar ivMerchantLogo, @NonNull ImageView ivQrCode,
      @NonNull ShadowLayout layoutQr, @NonNull AdwCommonToolbar toolbar,
      @NonNull TextView tvAmount, @NonNull TextView tvCold, @NonNull TextView tvMerchantName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgImage = bgImage;
    this.btnDownload = btnDownload;
    this.ivMerchantLogo = ivMerchantLogo;
    this.ivQrCode = ivQrCode;
    this.layoutQr = layoutQr;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvCold = tvCold;
    this.tvMerchantName = tvMerchantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBusinessDynamicDetailOldUiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBusinessDynamicDetailOldUiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always false here so that inflate returns the layout root; when attaching is
    // requested, it is done by addView on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_business_dynamic_detail_old_ui, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBusinessDynamicDetailOldUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The id is assigned before each search, so when a view is missing the failure path reports
      // exactly that id. With bgImage and tvAmount both absent, only bgImage is reported, because
      // it is searched first.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bgImage;
      View bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AdwCustomButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivMerchantLogo;
      AdwCustomAvatar ivMerchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantLogo == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layoutQr;
      ShadowLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCold;
      TextView tvCold = ViewBindings.findChildViewById(rootView, id);
      if (tvCold == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      // Runs only when all ten searches succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityProfileBusinessDynamicDetailOldUiBinding((ConstraintLayout) rootView, appBar,
          bgImage, btnDownload, ivMerchantLogo, ivQrCode, layoutQr, toolbar, tvAmount, tvCold,
          tvMerchantName);
    }
    // Maps the id of the first missing view to its resource name so the exception message
    // identifies it by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
