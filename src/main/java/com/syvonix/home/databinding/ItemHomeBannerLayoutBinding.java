/*
 * Binds the item_home_banner_layout, whose root view is itself a ShapeableImageView with no child
 * lookups. bind casts the root once and stores that single object in both fields, so rootView and
 * ivBanner always point to the same image view and no id can be reported missing.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView ivBanner;

  public ItemHomeBannerLayoutBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would reject a null root, since casting null succeeds, so
    // a null is stopped here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the banner image.
    ShapeableImageView ivBanner = (ShapeableImageView) rootView;

    // Same reference passed twice, so image settings applied through ivBanner also affect the view
    // returned by getRoot.
    return new ItemHomeBannerLayoutBinding(ivBanner, ivBanner);
  }
}
