/*
 * Holds typed references to the views of the activity_profile_business_dynamic_detail layout.
 * Either inflate overload ends in bind, which resolves eighteen required children by id and passes
 * them with the root to the constructor. The constructor assigns them to final fields and does
 * nothing else. A layout lacking any of these ids, or whose root is not a ConstraintLayout, makes
 * bind throw, so no partially filled instance ever exists.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.shadow.ShadowLayout;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityProfileBusinessDynamicDetailBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; it comes from the cast in bind, so the layout's top-level
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AdwCustomButton btnDownload;

  /**
   * Typed as the androidx CardView, so the view under this id in the layout must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShadowLayout contractTip;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgTitle;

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
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCold;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvRefreshText;

  /**
   * Only copies references; it neither searches the tree nor checks for null, which is why bind
   * completes every lookup before calling it.
   */
  public ActivityProfileBusinessDynamicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AdwCustomButton btnDownload,
      @NonNull CardView cardView, @NonNull ShadowLayout contractTip, @NonNull ImageView icon,
      @NonNull ImageView imgTitle, @NonNull ImageView ivEdit,
      @NonNull AdwCustomAvatar ivMerchantLogo, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivQrDisable, @NonNull ImageView ivRefresh,
      @NonNull ConstraintLayout layoutFailedRefresh, @NonNull ShadowLayout layoutQr,
      @NonNull AdwCommonToolbar toolbar, @NonNull TextView tvAmount, @NonNull TextView tvCold,
      @NonNull TextView tvMerchantName, @NonNull TextView tvRefreshText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDownload = btnDownload;
    this.cardView = cardView;
    this.contractTip = contractTip;
    this.icon = icon;
    this.imgTitle = imgTitle;
    this.ivEdit = ivEdit;
    this.ivMerchantLogo = ivMerchantLogo;
    this.ivQrCode = ivQrCode;
    this.ivQrDisable = ivQrDisable;
    this.ivRefresh = ivRefresh;
    this.layoutFailedRefresh = layoutFailedRefresh;
    this.layoutQr = layoutQr;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvCold = tvCold;
    this.tvMerchantName = tvMerchantName;
    this.tvRefreshText = tvRefreshText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBusinessDynamicDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container and keeps no parent-derived layout params
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBusinessDynamicDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching even when attachToRoot is true, so the returned view is the
    // layout root that bind expects and not the parent.
    View root = inflater.inflate(R.layout.activity_profile_business_dynamic_detail, parent, false);
    if (attachToRoot) {
      // A true attachToRoot with a null parent fails here on addView.
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root has already been added to parent and
    // stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBusinessDynamicDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The id is set before each search so the failure path can report it. Resource ids like
      // app_bar keep their underscore while the field is named appBar, so a search of the layout
      // must use the id form.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AdwCustomButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contractTip;
      ShadowLayout contractTip = ViewBindings.findChildViewById(rootView, id);
      if (contractTip == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The id is img_title while the field is imgTitle; the layout must declare the underscored
      // id for this lookup to succeed.
      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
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

      id = R.id.tvRefreshText;
      TextView tvRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null views; any single miss jumps
      // past this return to the throw below.
      return new ActivityProfileBusinessDynamicDetailBinding((ConstraintLayout) rootView, appBar,
          btnDownload, cardView, contractTip, icon, imgTitle, ivEdit, ivMerchantLogo, ivQrCode,
          ivQrDisable, ivRefresh, layoutFailedRefresh, layoutQr, toolbar, tvAmount, tvCold,
          tvMerchantName, tvRefreshText);
    }
    // Converts the stored id to its resource name; for example, a layout without tvCold produces a
    // message ending in that id's full name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown, not returned, so callers of either inflate overload receive the exception too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
