/*
 * Binds the common_item_share layout to typed fields: a ConstraintLayout with one image and one
 * text view. bind looks up the image and then the text view by id. It returns the binding only
 * when both exist; otherwise it throws with the name of the first id not found. inflate only
 * inflates the layout and passes the root to bind.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;

public final class CommonItemShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconShare;

  /**
   * A TextView, looked up under the id iv_title_share.
   */
  @NonNull
  public final TextView ivTitleShare;

  public CommonItemShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconShare, @NonNull TextView ivTitleShare) {
    this.rootView = rootView;
    this.ivIconShare = ivIconShare;
    this.ivTitleShare = ivTitleShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; adding the view to parent happens below when asked
    // for.
    View root = inflater.inflate(R.layout.common_item_share, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemShareBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.iv_icon_share;
      ImageView ivIconShare = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShare == null) {
        break missingId;
      }

      // This lookup runs only if the icon was found, so an error never names iv_title_share while
      // the icon is also missing.
      id = R.id.iv_title_share;
      TextView ivTitleShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleShare == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new CommonItemShareBinding((ConstraintLayout) rootView, ivIconShare, ivTitleShare);
    }
    // id holds whichever of the two ids returned null first, and getResourceName renders it in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
