/*
 * Binds item_qi_account, whose root is itself a HomeBalanceView and holds no looked-up children,
 * so the binding's only field is that root. bind rejects a null root explicitly and then casts,
 * and no id can be reported missing.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.home.R;
import com.syvonix.home.view.HomeBalanceView;

public final class ItemQiAccountBinding implements ViewBinding {
  @NonNull
  public final HomeBalanceView rootView;

  public ItemQiAccountBinding(@NonNull HomeBalanceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeBalanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQiAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQiAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params and attached only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_qi_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQiAccountBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose root field
    // is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here if the inflated root is not a HomeBalanceView.
    return new ItemQiAccountBinding((HomeBalanceView) rootView);
  }
}
