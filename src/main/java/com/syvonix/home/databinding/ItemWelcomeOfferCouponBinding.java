/*
 * Binds the item_welcome_offer_coupon layout, rooted at a ShadowLayout, to an object exposing its
 * action text, icon, detail container, award, expiry and title texts, and two plain views. Both
 * inflate overloads parse the layout and end in bind. bind checks seven child ids in turn and
 * either builds the binding or throws, naming the first id not found. The root view itself fills
 * both rootView and slRoot.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.shadow.ShadowLayout;

public final class ItemWelcomeOfferCouponBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShadowLayout slRoot;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvAwards;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIcon;

  @NonNull
  public final View vLine;

  public ItemWelcomeOfferCouponBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView ivIcon, @NonNull ShadowLayout slRoot,
      @NonNull LinearLayout llDetail, @NonNull TextView tvAwards, @NonNull TextView tvExpiry,
      @NonNull TextView tvTitle, @NonNull View vIcon, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.slRoot = slRoot;
    this.llDetail = llDetail;
    this.tvAwards = tvAwards;
    this.tvExpiry = tvExpiry;
    this.tvTitle = tvTitle;
    this.vIcon = vIcon;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeOfferCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeOfferCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the view returned here is the inflated ShadowLayout
    // and not parent.
    View root = inflater.inflate(R.layout.item_welcome_offer_coupon, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeOfferCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id left at
    // the value that failed. For example, if tv_awards is absent, btn_action, iv_icon and
    // ll_detail have already passed and the message names tv_awards.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // slRoot is not looked up by id: it is the root itself, so a ClassCastException here means
      // the root is not a ShadowLayout.
      ShadowLayout slRoot = (ShadowLayout) rootView;

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_awards;
      TextView tvAwards = ViewBindings.findChildViewById(rootView, id);
      if (tvAwards == null) {
        break missingId;
      }

      id = R.id.tv_expiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_icon;
      View vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemWelcomeOfferCouponBinding((ShadowLayout) rootView, btnAction, ivIcon, slRoot,
          llDetail, tvAwards, tvExpiry, tvTitle, vIcon, vLine);
    }
    // getResourceName gives the package-qualified name, in the form package:id/entry, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
