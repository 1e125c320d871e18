/*
 * Binds the mini_app_group_item_layout_skeleton layout, rooted at a ConstraintLayout, to four
 * child views named arrow, btn, name and top, all held as plain View. The inflate overloads
 * inflate the layout and always finish in bind. bind requires each of the four ids to be found
 * under the root and otherwise throws. Because the fields are plain View, callers get only
 * View-level access unless they cast.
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

public final class MiniAppGroupItemLayoutSkeletonBinding implements ViewBinding {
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

  public MiniAppGroupItemLayoutSkeletonBinding(@NonNull ConstraintLayout rootView,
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
  public static MiniAppGroupItemLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniAppGroupItemLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that it returns the inflated root; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.mini_app_group_item_layout_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniAppGroupItemLayoutSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, btn, name, top. If, say, btn is missing, arrow has passed
    // and id holds R.id.btn when the block is left.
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

      return new MiniAppGroupItemLayoutSkeletonBinding((ConstraintLayout) rootView, arrow, btn,
          name, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
