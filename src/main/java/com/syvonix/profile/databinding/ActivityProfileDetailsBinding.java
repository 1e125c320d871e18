/*
 * Wraps the inflated profile-details layout in an object that holds typed, non-null references to
 * its ConstraintLayout root and eighteen child views: the app bar, the QR code area with its
 * refresh and download controls, the tip areas and several text views. Callers get an instance
 * from inflate, which builds the view tree from the layout resource and then hands it to bind, or
 * from bind directly when the tree already exists. bind resolves every view by id before calling
 * the constructor, and the constructor only stores what it is given. No view is looked up again
 * after construction.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.shadow.ShadowLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityProfileDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; it is the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout bottomTips;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AdwCustomButton btnQrCodeDownload;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgQrcodeRefresh;

  @NonNull
  public final ImageView imgRefreshIcon;

  @NonNull
  public final ConstraintLayout qrcodeLayout;

  @NonNull
  public final ImageView scanbg;

  @NonNull
  public final ShadowLayout topTips;

  @NonNull
  public final TextView tvContractText;

  @NonNull
  public final TextView tvRefreshText;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txvDesc;

  @NonNull
  public final TextView txvTip;

  @NonNull
  public final LinearLayout vgScan;

  /**
   * Stores the given views without checking them; the non-null annotations hold for instances
   * built by bind, which throws before reaching this constructor if any lookup came back null.
   */
  public ActivityProfileDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout bar, @NonNull ImageView bgImage,
      @NonNull LinearLayout bottomTips, @NonNull ImageView btnClose,
      @NonNull AdwCustomButton btnQrCodeDownload, @NonNull ImageView imgQrcode,
      @NonNull ImageView imgQrcodeRefresh, @NonNull ImageView imgRefreshIcon,
      @NonNull ConstraintLayout qrcodeLayout, @NonNull ImageView scanbg,
      @NonNull ShadowLayout topTips, @NonNull TextView tvContractText,
      @NonNull TextView tvRefreshText, @NonNull TextView tvUserName, @NonNull TextView txvDesc,
      @NonNull TextView txvTip, @NonNull LinearLayout vgScan) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bar = bar;
    this.bgImage = bgImage;
    this.bottomTips = bottomTips;
    this.btnClose = btnClose;
    this.btnQrCodeDownload = btnQrCodeDownload;
    this.imgQrcode = imgQrcode;
    this.imgQrcodeRefresh = imgQrcodeRefresh;
    this.imgRefreshIcon = imgRefreshIcon;
    this.qrcodeLayout = qrcodeLayout;
    this.scanbg = scanbg;
    this.topTips = topTips;
    this.tvContractText = tvContractText;
    this.tvRefreshText = tvRefreshText;
    this.tvUserName = tvUserName;
    this.txvDesc = txvDesc;
    this.txvTip = txvTip;
    this.vgScan = vgScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller
    // attaches it itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that suit it, but attaching is
    // left false because LayoutInflater would then return the parent instead of the inflated root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_profile_details, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; with
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so when the labeled block is left early it
    // identifies the view that was not found.
    int id;
    // Every lookup below breaks out of this block on a miss; the block returns only when all
    // eighteen succeed, so reaching the code after it means failure.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the views below rootView rather than rootView itself, and its
      // generic result is cast to the declared type, so a view of another class with this id fails
      // with ClassCastException.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; if both bar and vgScan are absent, the message names bar.
      id = R.id.bar;
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      LinearLayout bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_qr_code_download;
      AdwCustomButton btnQrCodeDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeDownload == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_qrcode_refresh;
      ImageView imgQrcodeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcodeRefresh == null) {
        break missingId;
      }

      id = R.id.img_refresh_icon;
      ImageView imgRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshIcon == null) {
        break missingId;
      }

      id = R.id.qrcode_layout;
      ConstraintLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.scanbg;
      ImageView scanbg = ViewBindings.findChildViewById(rootView, id);
      if (scanbg == null) {
        break missingId;
      }

      id = R.id.top_tips;
      ShadowLayout topTips = ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.tvContractText;
      TextView tvContractText = ViewBindings.findChildViewById(rootView, id);
      if (tvContractText == null) {
        break missingId;
      }

      id = R.id.tv_refresh_text;
      TextView tvRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.txvDesc;
      TextView txvDesc = ViewBindings.findChildViewById(rootView, id);
      if (txvDesc == null) {
        break missingId;
      }

      id = R.id.txvTip;
      TextView txvTip = ViewBindings.findChildViewById(rootView, id);
      if (txvTip == null) {
        break missingId;
      }

      id = R.id.vgScan;
      LinearLayout vgScan = ViewBindings.findChildViewById(rootView, id);
      if (vgScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new ActivityProfileDetailsBinding((ConstraintLayout) rootView, appBar, bar, bgImage,
          bottomTips, btnClose, btnQrCodeDownload, imgQrcode, imgQrcodeRefresh, imgRefreshIcon,
          qrcodeLayout, scanbg, topTips, tvContractText, tvRefreshText, tvUserName, txvDesc, txvTip,
          vgScan);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing app bar produces a
    // message ending in "id/app_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
