/*
 * Binds the banner item layout, whose root is itself the ShapeableImageView that shows the banner.
 * bind casts the given view and stores that same object as both rootView and bannerImage. As a
 * result there is no child lookup and no missing-id error, only the null check.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.profile.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * @noinspection ALL
 */
public final class ItemMeBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView bannerImage;

  public ItemMeBannerLayoutBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; it is attached below when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_me_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeBannerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerImage and rootView are one view, so changes through either field affect both. A root
    // of another type throws ClassCastException here.
    ShapeableImageView bannerImage = (ShapeableImageView) rootView;
    return new ItemMeBannerLayoutBinding((ShapeableImageView) rootView, bannerImage);
  }
}
