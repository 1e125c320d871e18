/*
 * Binds the dialog_marketing tree, exposing its two buttons, two background images, a button
 * container, title and description texts, and a bottom view. inflate creates the tree and passes
 * it to bind, which resolves the eight children in a fixed order and builds the binding only when
 * every one is present. The first absent child aborts binding with a NullPointerException carrying
 * its resource name.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogMarketingBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AdwCustomButton btnCancel;

@NonNull
public final AdwCustomButton btnGo;

@NonNull
public final ShapeableImageView ivBottomBg;

@NonNull
public final ShapeableImageView ivMarketingTopBackground;

@NonNull
public final LinearLayout llBtn;

@NonNull
public final TextView tvMarketingDesc;

@NonNull
public final TextView tvMarketingTitle;

/**
 * Declared as plain View, so callers get only View methods without a cast.
 */
@NonNull
public final View vBottom;

public DialogMarketingBinding(@NonNull ConstraintLayout rootView,
    @NonNull AdwCustomButton btnCancel, @NonNull AdwCustomButton btnGo,
    @NonNull ShapeableImageView ivBottomBg,
    @NonNull ShapeableImageView ivMarketingTopBackground, @NonNull LinearLayout llBtn,
    @NonNull TextView tvMarketingDesc, @NonNull TextView tvMarketingTitle,
    @NonNull View vBottom) {
  this.rootView = rootView;
  this.btnCancel = btnCancel;
  this.btnGo = btnGo;
  this.ivBottomBg = ivBottomBg;
  this.ivMarketingTopBackground = ivMarketingTopBackground;
  this.llBtn = llBtn;
  this.tvMarketingDesc = tvMarketingDesc;
  this.tvMarketingTitle = tvMarketingTitle;
  this.vBottom = vBottom;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogMarketingBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogMarketingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent provides layout params while attaching is deferred to addView below, which throws if
  // parent is null and attachToParent is true.
  View root = inflater.inflate(R.layout.dialog_marketing, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogMarketingBinding bind(@NonNull View rootView) {
  int id;
  // id is reassigned before each lookup so that, on a break, it still names the child that came
  // back null.
  missingId: {
    id = R.id.btn_cancel;
    AdwCustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = R.id.btn_go;
    AdwCustomButton btnGo = ViewBindings.findChildViewById(rootView, id);
    if (btnGo == null) {
      break missingId;
    }

    id = R.id.iv_bottom_bg;
    ShapeableImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
    if (ivBottomBg == null) {
      break missingId;
    }

    id = R.id.iv_marketing_top_background;
    ShapeableImageView ivMarketingTopBackground = ViewBindings.findChildViewById(rootView, id);
    if (ivMarketingTopBackground == null) {
      break missingId;
    }

    id = R.id.ll_btn;
    // The assignment casts to LinearLayout, so a view of another class under ll_btn throws
    // ClassCastException instead of the missing-id error.
    LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
    if (llBtn == null) {
      break missingId;
    }

    id = R.id.tv_marketing_desc;
    TextView tvMarketingDesc = ViewBindings.findChildViewById(rootView, id);
    if (tvMarketingDesc == null) {
      break missingId;
    }

    id = R.id.tv_marketing_title;
    TextView tvMarketingTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvMarketingTitle == null) {
      break missingId;
    }

    id = R.id.v_bottom;
    View vBottom = ViewBindings.findChildViewById(rootView, id);
    if (vBottom == null) {
      break missingId;
    }

    // The root cast assumes a ConstraintLayout at the top of the inflated tree.
    return new DialogMarketingBinding((ConstraintLayout) rootView, btnCancel, btnGo, ivBottomBg,
        ivMarketingTopBackground, llBtn, tvMarketingDesc, tvMarketingTitle, vBottom);
  }
  // For example, if v_bottom is the only absent child, all seven earlier lookups succeed, id stays
  // at v_bottom, and the message ends with its package:type/entry name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
