/*
 * Binds the activity_profile_business_detail layout: a ConstraintLayout root with seventeen
 * required descendants, among them an app bar, a toolbar, the merchant logo and name, QR code
 * images, a refresh area and contract text. Both inflate overloads end in bind, which looks up
 * each view in turn and returns a binding only when all are found. The first view found missing
 * stops the search and is named in a thrown NullPointerException, so no partly filled binding is
 * built.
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

public final class ActivityProfileBusinessDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AdwCustomButton btnDownload;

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
  public final TextView tvContractText;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvRefreshText;

  /**
   * Stores the views as given and checks nothing, so a direct caller must pass non-null views in
   * this exact order. Several parameters share a type, six of them ImageView, so swapped arguments
   * still compile and would bind the wrong view to a field.
   */
  public ActivityProfileBusinessDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AdwCustomButton btnDownload,
      @NonNull CardView cardView, @NonNull ShadowLayout contractTip, @NonNull ImageView icon,
      @NonNull ImageView imgTitle, @NonNull ImageView ivEdit,
      @NonNull AdwCustomAvatar ivMerchantLogo, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivQrDisable, @NonNull ImageView ivRefresh,
      @NonNull ConstraintLayout layoutFailedRefresh, @NonNull ShadowLayout layoutQr,
      @NonNull AdwCommonToolbar toolbar, @NonNull TextView tvContractText,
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
    this.tvContractText = tvContractText;
    this.tvMerchantName = tvMerchantName;
    this.tvRefreshText = tvRefreshText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root comes back instead of the parent; a given
    // parent still sets the root's layout params before the optional addView below.
    View root = inflater.inflate(R.layout.activity_profile_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBusinessDetailBinding bind(@NonNull View rootView) {
    // A required view that is missing leaves the block with its ID set.
    int id;
    // Each lookup searches the root's descendants, so views nested inside the card, the app bar or
    // the QR layouts are found as long as they sit somewhere below the root.
    missingId: {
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

      // Traced case: if every view up to ivMerchantLogo is found but ivQrCode is absent, id holds
      // R.id.ivQrCode when the break runs. The message names ivQrCode, and the seven views after
      // it are never searched.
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

      // This required view is itself a ConstraintLayout nested inside the root ConstraintLayout,
      // and the lookup matches it by ID alone.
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

      // The arguments follow the constructor's parameter order; the cast needs a ConstraintLayout
      // root and throws ClassCastException for any other type.
      return new ActivityProfileBusinessDetailBinding((ConstraintLayout) rootView, appBar,
          btnDownload, cardView, contractTip, icon, imgTitle, ivEdit, ivMerchantLogo, ivQrCode,
          ivQrDisable, ivRefresh, layoutFailedRefresh, layoutQr, toolbar, tvContractText,
          tvMerchantName, tvRefreshText);
    }
    // Runs only after a break, and id then names the first view not found; getResourceName turns
    // it into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
