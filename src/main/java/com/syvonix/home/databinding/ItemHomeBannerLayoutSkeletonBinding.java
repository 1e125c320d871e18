/*
 * Binds the item_home_banner_layout_skeleton layout, a ConstraintLayout root with one required
 * ShapeableImageView under id iv_background. Both inflate overloads go through bind, which finds
 * that view, casts the root and returns the pair, or throws NullPointerException carrying the full
 * resource name of iv_background when it is absent.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeBannerLayoutSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Must be a ShapeableImageView; a view of another class under iv_background gives
   * ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final ShapeableImageView ivBackground;

  public ItemHomeBannerLayoutSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_banner_layout_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerLayoutSkeletonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // ClassCastException here if the root of the inflated layout is not a ConstraintLayout.
      return new ItemHomeBannerLayoutSkeletonBinding((ConstraintLayout) rootView, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
