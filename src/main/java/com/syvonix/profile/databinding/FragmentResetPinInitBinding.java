/*
 * Wraps the inflated reset-PIN layout, whose root must be a FrameLayout, and exposes only that
 * root because no child views are looked up by id. Both inflate overloads end in bind, which
 * checks for null and casts the root.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.profile.R;

/**
 * @noinspection ALL
 */
public final class FragmentResetPinInitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public FragmentResetPinInitBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentResetPinInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPinInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. Attaching happens separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_pin_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPinInitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new FragmentResetPinInitBinding((FrameLayout) rootView);
  }
}
