/*
 * Binds the common_snackbar_layout layout to typed fields: a CardView root with three images and
 * two text views. bind looks up ic_info, iv_bg, iv_close, tv_action and tv_info in that order, and
 * builds the binding only if all five are found. On the first null it stops and throws with that
 * id's resource name. Both inflate overloads end in bind, so a layout missing any of these views
 * fails while it is being inflated.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;

public final class CommonSnackbarLayoutBinding implements ViewBinding {
  /**
   * The bind step casts the layout root to this CardView, so the root must be one.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvInfo;

  public CommonSnackbarLayoutBinding(@NonNull CardView rootView, @NonNull ImageView icInfo,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull TextView tvAction,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done explicitly in the next step.
    View root = inflater.inflate(R.layout.common_snackbar_layout, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSnackbarLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Every lookup breaks on null before the next id is assigned, so id names the first missing
    // view in this order.
    missingId: {
      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // All five children have passed their null checks here, and they go to the constructor in
      // field order.
      return new CommonSnackbarLayoutBinding((CardView) rootView, icInfo, ivBg, ivClose, tvAction,
          tvInfo);
    }
    // Example: if ic_info, iv_bg and iv_close resolve but tv_action does not, id holds
    // R.id.tv_action, the message ends in id/tv_action, and tv_info is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
