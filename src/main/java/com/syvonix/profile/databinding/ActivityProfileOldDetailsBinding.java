/*
 * Binds the older profile-details layout, a ConstraintLayout root with sixteen required children:
 * the app bar and toolbar, an avatar with an edit icon, the QR code panel and tip areas held in
 * ShadowLayouts, refresh controls, text views, a plain background view and a Space. inflate
 * creates the tree from the layout resource and passes it to bind. bind finds each child by id,
 * stops at the first one missing, and only then builds the instance. Every field is final and set
 * once, in the constructor.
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

public final class ActivityProfileOldDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it was given to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShadowLayout bottomTips;

  @NonNull
  public final AdwCustomButton btnQrCodeDownload;

  @NonNull
  public final AdwCustomAvatar imgAvatar;

  @NonNull
  public final ImageView imgAvatarEdit;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgQrcodeRefresh;

  @NonNull
  public final ImageView imgRefreshIcon;

  @NonNull
  public final ShadowLayout qrcodeLayout;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final ShadowLayout topTips;

  @NonNull
  public final TextView tvContractText;

  @NonNull
  public final TextView tvRefreshText;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final Space viewSpace;

  /**
   * Assigns the views as given; only bind guarantees that none of them is null, so code calling
   * this constructor directly must do the same itself.
   */
  public ActivityProfileOldDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ShadowLayout bottomTips,
      @NonNull AdwCustomButton btnQrCodeDownload, @NonNull AdwCustomAvatar imgAvatar,
      @NonNull ImageView imgAvatarEdit, @NonNull ImageView imgQrcode,
      @NonNull ImageView imgQrcodeRefresh, @NonNull ImageView imgRefreshIcon,
      @NonNull ShadowLayout qrcodeLayout, @NonNull AdwCommonToolbar toolbar,
      @NonNull ShadowLayout topTips, @NonNull TextView tvContractText,
      @NonNull TextView tvRefreshText, @NonNull TextView tvUserName, @NonNull View viewBackground,
      @NonNull Space viewSpace) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomTips = bottomTips;
    this.btnQrCodeDownload = btnQrCodeDownload;
    this.imgAvatar = imgAvatar;
    this.imgAvatarEdit = imgAvatarEdit;
    this.imgQrcode = imgQrcode;
    this.imgQrcodeRefresh = imgQrcodeRefresh;
    this.imgRefreshIcon = imgRefreshIcon;
    this.qrcodeLayout = qrcodeLayout;
    this.toolbar = toolbar;
    this.topTips = topTips;
    this.tvContractText = tvContractText;
    this.tvRefreshText = tvRefreshText;
    this.tvUserName = tvUserName;
    this.viewBackground = viewBackground;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileOldDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileOldDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout's own root, which bind
    // expects; a parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_profile_old_details, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileOldDetailsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after an early break, it still names the view that
    // failed.
    int id;
    // Falling out of this labeled block only happens through a break on a missing view; success
    // returns from inside it.
    missingId: {
      id = R.id.app_bar;
      // The lookup covers only views below rootView, and a view of the wrong class under this id
      // fails the implicit cast with ClassCastException.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      ShadowLayout bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.btn_qr_code_download;
      AdwCustomButton btnQrCodeDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeDownload == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      AdwCustomAvatar imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_avatar_edit;
      ImageView imgAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarEdit == null) {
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
      ShadowLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The user name view is found under tv_user_name, so a miss is reported under that id and
      // not under the field name.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Declared as plain View, so any view class carrying this id passes the lookup.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_space;
      Space viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityProfileOldDetailsBinding((ConstraintLayout) rootView, appBar, bottomTips,
          btnQrCodeDownload, imgAvatar, imgAvatarEdit, imgQrcode, imgQrcodeRefresh, imgRefreshIcon,
          qrcodeLayout, toolbar, topTips, tvContractText, tvRefreshText, tvUserName, viewBackground,
          viewSpace);
    }
    // Turns the numeric id of the first missing view into its full resource name, ending in the
    // form "id/entry", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout missing any required
    // view can never produce a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
