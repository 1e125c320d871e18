/*
 * Wraps the common_layout_liveness_loading layout, whose root is a LinearLayout and whose only
 * bound view is that root. The root is exposed both as rootView and as container. bind looks up no
 * ids, so it can fail only on a null root or a root of another type.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.lib.common.R;

public final class CommonLayoutLivenessLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout container;

  public CommonLayoutLivenessLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutLivenessLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutLivenessLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching is done below, and only when requested.
    View root = inflater.inflate(R.layout.common_layout_liveness_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutLivenessLoadingBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this is the only null check. A null root throws with the message
    // rootView instead of a message naming an id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new CommonLayoutLivenessLoadingBinding((LinearLayout) rootView, container);
  }
}
