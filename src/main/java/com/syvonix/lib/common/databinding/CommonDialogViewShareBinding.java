/*
 * Binds the views of the common_dialog_view_share layout to typed final fields: a LinearLayout
 * root holding two images, a RecyclerView and two text views. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order. It either builds the binding with every field
 * non-null or throws an exception that names the first id not found.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;

public final class CommonDialogViewShareBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEndArrows;

  @NonNull
  public final ImageView ivLogoSocialShare;

  @NonNull
  public final RecyclerView rcviewShare;

  @NonNull
  public final TextView tvSubtitleSocialShare;

  @NonNull
  public final TextView tvTitleSocialShare;

  public CommonDialogViewShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEndArrows, @NonNull ImageView ivLogoSocialShare,
      @NonNull RecyclerView rcviewShare, @NonNull TextView tvSubtitleSocialShare,
      @NonNull TextView tvTitleSocialShare) {
    this.rootView = rootView;
    this.ivEndArrows = ivEndArrows;
    this.ivLogoSocialShare = ivLogoSocialShare;
    this.rcviewShare = rcviewShare;
    this.tvSubtitleSocialShare = tvSubtitleSocialShare;
    this.tvTitleSocialShare = tvTitleSocialShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching is done below instead, so bind always receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.common_dialog_view_share, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogViewShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Each lookup breaks out of this labelled block on the first null, which skips the constructor
    // and falls through to the throw. Once one view is missing, the later views are not searched.
    missingId: {
      id = R.id.iv_end_arrows;
      ImageView ivEndArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrows == null) {
        break missingId;
      }

      id = R.id.iv_logo_social_share;
      ImageView ivLogoSocialShare = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSocialShare == null) {
        break missingId;
      }

      id = R.id.rcview_share;
      RecyclerView rcviewShare = ViewBindings.findChildViewById(rootView, id);
      if (rcviewShare == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_social_share;
      TextView tvSubtitleSocialShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSocialShare == null) {
        break missingId;
      }

      id = R.id.tv_title_social_share;
      TextView tvTitleSocialShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSocialShare == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new CommonDialogViewShareBinding((LinearLayout) rootView, ivEndArrows,
          ivLogoSocialShare, rcviewShare, tvSubtitleSocialShare, tvTitleSocialShare);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing end-arrow
    // image is reported with a name ending in id/iv_end_arrows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
