/*
 * Binds btn_view_all, a layout whose LinearLayout root is the only view exposed. inflate builds
 * the tree and passes it to bind, which checks for null and casts.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.home.R;

public final class BtnViewAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BtnViewAllBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so the parent's layout params apply, then
    // attaches through addView when asked; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.btn_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnViewAllBinding bind(@NonNull View rootView) {
    // The run-time guard is needed because the NonNull annotation is not enforced; a root of
    // another view class fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BtnViewAllBinding((LinearLayout) rootView);
  }
}
