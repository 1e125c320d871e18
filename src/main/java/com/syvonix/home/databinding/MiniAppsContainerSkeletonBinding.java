/*
 * Binds the mini_apps_container_skeleton layout, rooted at a ConstraintLayout, to four child views
 * held as plain View: arrow, btn, name and top. The inflate overloads and bind follow one path:
 * inflate the layout, optionally add it to parent, then look up the four ids in order. The result
 * is either the binding or an exception naming the first id not found.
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

public final class MiniAppsContainerSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View arrow;

  @NonNull
  public final View btn;

  @NonNull
  public final View name;

  @NonNull
  public final View top;

  public MiniAppsContainerSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View arrow, @NonNull View btn, @NonNull View name, @NonNull View top) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btn = btn;
    this.name = name;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniAppsContainerSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniAppsContainerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the root; addView below does the
    // attach when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.mini_apps_container_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniAppsContainerSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup. For example, if only top is absent, the first
    // three lookups pass and id is R.id.top.
    missingId: {
      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.name;
      View name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The result holds exactly the views found above, each one non-null because of the checks.
      return new MiniAppsContainerSkeletonBinding((ConstraintLayout) rootView, arrow, btn, name,
          top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
