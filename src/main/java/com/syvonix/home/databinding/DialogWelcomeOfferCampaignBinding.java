/*
 * Maps the dialog_welcome_offer_campaign layout onto typed fields. inflate expands the layout
 * without attaching, optionally adds the root to a parent, and passes it to bind. bind resolves
 * nine required children by id in a fixed order and builds the holder from them plus the
 * ConstraintLayout root. The fields cover the dialog's buttons, images, content list and texts,
 * each assigned once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogWelcomeOfferCampaignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnGo;

  @NonNull
  public final ShapeableImageView ivBottomBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivTopBackground;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  public DialogWelcomeOfferCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnGo, @NonNull ShapeableImageView ivBottomBg,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivTopBackground,
      @NonNull LinearLayout llBtn, @NonNull RecyclerView rvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vBottom) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivBottomBg = ivBottomBg;
    this.ivClose = ivClose;
    this.ivTopBackground = ivTopBackground;
    this.llBtn = llBtn;
    this.rvContent = rvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeOfferCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeOfferCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Had true been passed, inflate would
    // return the parent instead, which is not the layout's root.
    View root = inflater.inflate(R.layout.dialog_welcome_offer_campaign, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeOfferCampaignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both iv_close and tv_title absent, the
      // block breaks at iv_close and tv_title is never checked.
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_background;
      ShapeableImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      // vBottom is typed as a plain View, so any view class under v_bottom satisfies this lookup;
      // only its absence fails.
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after all nine children were found.
      return new DialogWelcomeOfferCampaignBinding((ConstraintLayout) rootView, btnGo, ivBottomBg,
          ivClose, ivTopBackground, llBtn, rvContent, tvDesc, tvTitle, vBottom);
    }
    // id still equals the failed lookup's id, and it is turned into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
