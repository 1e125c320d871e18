/*
 * Wraps the activity_sign_contract layout, whose root is a FragmentContainerView with no other
 * bound children, so the root and container fields refer to the same view. bind does no id lookup;
 * it only checks for null and casts.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.syvonix.lib.jsapi.R;

public final class ActivitySignContractBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  public ActivitySignContractBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignContractBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView before the cast; a
    // non-null root of any other type fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView container = (FragmentContainerView) rootView;

    // Passing the same view twice keeps getRoot and container identical, so changes made through
    // either field affect one object.
    return new ActivitySignContractBinding(container, container);
  }
}
