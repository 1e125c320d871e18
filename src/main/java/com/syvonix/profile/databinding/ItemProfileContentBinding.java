/*
 * Builds a typed holder for the item_profile_content layout, exposing its root ConstraintLayout
 * and nine child views as fields. Both inflate overloads inflate the layout and then call bind;
 * bind can also be called on a view that was inflated elsewhere. bind resolves every child by id
 * before the constructor runs, so an instance exists only when all nine children were found.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;

public final class ItemProfileContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNewLabel;

  @NonNull
  public final ImageView ivProfileUserService;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatImageButton switchCompat;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView txtSubTitle;

  /**
   * Stores the given views without checking them; only the bind path ensures each argument was
   * actually found in the layout.
   */
  public ItemProfileContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivNewLabel, @NonNull ImageView ivProfileUserService,
      @NonNull LinearLayout llContent, @NonNull AppCompatImageButton switchCompat,
      @NonNull TextView tvContent, @NonNull TextView tvEndContent, @NonNull TextView tvTip,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNewLabel = ivNewLabel;
    this.ivProfileUserService = ivProfileUserService;
    this.llContent = llContent;
    this.switchCompat = switchCompat;
    this.tvContent = tvContent;
    this.tvEndContent = tvEndContent;
    this.tvTip = tvTip;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // being added to it yet; attaching is the separate step below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block can name it. Reaching the return inside means all nine
    // lookups succeeded.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_new_label;
      ImageView ivNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivNewLabel == null) {
        break missingId;
      }

      id = R.id.iv_profile_user_service;
      ImageView ivProfileUserService = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileUserService == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      AppCompatImageButton switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_content;
      TextView tvEndContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEndContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new ItemProfileContentBinding((ConstraintLayout) rootView, ivArrow, ivNewLabel,
          ivProfileUserService, llContent, switchCompat, tvContent, tvEndContent, tvTip,
          txtSubTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // so a missing tv_tip is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
