/*
 * Binds the common_refresh_loading_layout layout: a LinearLayout root with one AppCompatImageView,
 * looked up under iv_icon. The inflate overloads inflate the layout and pass the root to bind.
 * bind returns a binding when the icon exists and otherwise throws naming iv_icon.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;

public final class CommonRefreshLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view under iv_icon must be of that class or the
   * assignment at lookup fails.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  public CommonRefreshLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is attached to it below when requested.
    View root = inflater.inflate(R.layout.common_refresh_loading_layout, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshLoadingLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Only one lookup runs, so any missing-view error from bind names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CommonRefreshLoadingLayoutBinding((LinearLayout) rootView, ivIcon);
    }
    // Reached only when iv_icon is absent; the message ends in id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
