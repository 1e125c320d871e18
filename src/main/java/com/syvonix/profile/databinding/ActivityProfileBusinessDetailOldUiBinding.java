/*
 * Holds typed references to the views of the activity_profile_business_detail_old_ui layout, so
 * callers can use them without their own id lookups. The one-argument inflate calls the
 * three-argument inflate. That one inflates the layout and hands the root to bind. bind finds each
 * required child by id and passes the results to the constructor, which only stores them. All
 * fields are final and set once, so an instance reflects the view tree as it was when bind ran. If
 * any required view is absent, no instance is created and bind throws.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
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

public final class ActivityProfileBusinessDetailOldUiBinding implements ViewBinding {
  /**
   * Root of the layout, also returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the layout's top-level view must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgImage;

  @NonNull
  public final AdwCustomButton btnDownload;

  @NonNull
  public final ShadowLayout contractTip;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final AdwCustomAvatar ivMerchantLogo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrDisable;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ConstraintLayout layoutFailedRefresh;

  @NonNull
  public final ShadowLayout layoutQr;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView tvContractText;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvRefreshText;

  @NonNull
  public final Space viewSpace;

  /**
   * Stores each argument as given, with no lookup or null check, so code calling it directly
   * instead of through bind must supply every view itself.
   */
  public ActivityProfileBusinessDetailOldUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View bgImage, @NonNull AdwCustomButton btnDownload,
      @NonNull ShadowLayout contractTip, @NonNull ImageView ivEdit,
      @NonNull AdwCustomAvatar ivMerchantLogo, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivQrDisable, @NonNull ImageView ivRefresh,
      @NonNull ConstraintLayout layoutFailedRefresh, @NonNull ShadowLayout layoutQr,
      @NonNull AdwCommonToolbar toolbar, @NonNull TextView tvContractText,
      @NonNull TextView tvMerchantName, @NonNull TextView tvRefreshText,
      @NonNull Space viewSpace) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgImage = bgImage;
    this.btnDownload = btnDownload;
    this.contractTip = contractTip;
    this.ivEdit = ivEdit;
    this.ivMerchantLogo = ivMerchantLogo;
    this.ivQrCode = ivQrCode;
    this.ivQrDisable = ivQrDisable;
    this.ivRefresh = ivRefresh;
    this.layoutFailedRefresh = layoutFailedRefresh;
    this.layoutQr = layoutQr;
    this.toolbar = toolbar;
    this.tvContractText = tvContractText;
    this.tvMerchantName = tvMerchantName;
    this.tvRefreshText = tvRefreshText;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBusinessDetailOldUiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is attached nowhere and the caller must place
    // getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBusinessDetailOldUiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates with attachToRoot false, because inflating with true would return the parent
    // rather than the layout's root, and bind needs the root. parent is passed only so the root's
    // layout params can be built from it.
    View root = inflater.inflate(R.layout.activity_profile_business_detail_old_ui, parent, false);
    if (attachToRoot) {
      // Needs a non-null parent whenever attachToRoot is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBusinessDetailOldUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names exactly the view that
      // failed. Because the lookups run in this fixed order, only the first missing view is
      // reported: with ivQrCode and toolbar both absent, the break happens at ivQrCode and toolbar
      // is never searched.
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

      id = R.id.contractTip;
      ShadowLayout contractTip = ViewBindings.findChildViewById(rootView, id);
      if (contractTip == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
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

      id = R.id.ivQrDisable;
      ImageView ivQrDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivQrDisable == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layoutFailedRefresh;
      ConstraintLayout layoutFailedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailedRefresh == null) {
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

      id = R.id.tvContractText;
      TextView tvContractText = ViewBindings.findChildViewById(rootView, id);
      if (tvContractText == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvRefreshText;
      TextView tvRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshText == null) {
        break missingId;
      }

      id = R.id.view_space;
      Space viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityProfileBusinessDetailOldUiBinding((ConstraintLayout) rootView, appBar,
          bgImage, btnDownload, contractTip, ivEdit, ivMerchantLogo, ivQrCode, ivQrDisable,
          ivRefresh, layoutFailedRefresh, layoutQr, toolbar, tvContractText, tvMerchantName,
          tvRefreshText, viewSpace);
    }
    // Turns the numeric id into its resource name for the message, so a missing tvMerchantName
    // yields "Missing required view with ID: " followed by that id's full resource name rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
