/*
 * Binds the common_view_switch_language layout, whose root view is itself the RecyclerView, so
 * rootView and recyclerView hold the same object. inflate always goes through bind, which only
 * casts the root.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.lib.common.R;

import androidx.viewbinding.ViewBinding;

public final class CommonViewSwitchLanguageBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView recyclerView;

  public CommonViewSwitchLanguageBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewSwitchLanguageBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned and passed to bind; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_view_switch_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewSwitchLanguageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the list. A root of any other type throws
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new CommonViewSwitchLanguageBinding((RecyclerView) rootView, recyclerView);
  }
}
