/*
 * Wraps the mini_app_group_layout layout, whose root is itself a MiniAppGroupsItemView, in a
 * binding. There are no children to look up, so bind only casts the root and stores it twice, once
 * as rootView and once as groupsItemView.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.home.R;
import com.syvonix.home.view.MiniAppGroupsItemView;

public final class MiniAppGroupLayoutBinding implements ViewBinding {
  @NonNull
  public final MiniAppGroupsItemView rootView;

  @NonNull
  public final MiniAppGroupsItemView groupsItemView;

  public MiniAppGroupLayoutBinding(@NonNull MiniAppGroupsItemView rootView,
      @NonNull MiniAppGroupsItemView groupsItemView) {
    this.rootView = rootView;
    this.groupsItemView = groupsItemView;
  }

  @Override
  @NonNull
  public MiniAppGroupsItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniAppGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniAppGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_app_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniAppGroupLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this explicit check reports a null
    // root instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    MiniAppGroupsItemView groupsItemView = (MiniAppGroupsItemView) rootView;

    return new MiniAppGroupLayoutBinding((MiniAppGroupsItemView) rootView, groupsItemView);
  }
}
