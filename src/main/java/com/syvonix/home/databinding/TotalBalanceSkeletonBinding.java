/*
 * Binds the total_balance_skeleton root to two children, tv_category and tv_title. Both are held
 * as plain View, so no widget-specific methods are reachable through these fields. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the two IDs in order and
 * throws with the name of the first one that is absent.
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

public final class TotalBalanceSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, not TextView, so callers get only View methods from it.
   */
  @NonNull
  public final View tvCategory;

  @NonNull
  public final View tvTitle;

  public TotalBalanceSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View tvCategory, @NonNull View tvTitle) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBalanceSkeletonBinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup so the failure path can report which child was missing.
    int id;
    missingId: {
      id = R.id.tv_category;
      View tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found; the cast requires a ConstraintLayout root.
      return new TotalBalanceSkeletonBinding((ConstraintLayout) rootView, tvCategory, tvTitle);
    }
    // Converts the missing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TotalBalanceSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalBalanceSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.total_balance_skeleton, parent, false);
    // A null parent with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
