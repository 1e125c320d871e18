/*
 * Holds the root ConstraintLayout and five placeholder children of a transaction row skeleton,
 * typed only as View so the layout may use any view class for them. inflate builds
 * R.layout.transaction_item_layout_skeleton and passes the root to bind. bind finds iv_icon,
 * tv_category, tv_time, tv_title and v_line in that order and throws on the first one missing.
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

public final class TransactionItemLayoutSkeletonBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  /**
   * The ids keep widget-style prefixes such as iv_ and tv_, but nothing in this class requires an
   * image or text view behind them.
   */
  @NonNull public final View icon;

  @NonNull public final View category;

  @NonNull public final View time;

  @NonNull public final View title;

  @NonNull public final View divider;

  public TransactionItemLayoutSkeletonBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View icon,
      @NonNull View category,
      @NonNull View time,
      @NonNull View title,
      @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.category = category;
    this.time = time;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemLayoutSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added below,
    // and parent must be non-null then.
    View root = inflater.inflate(R.layout.transaction_item_layout_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemLayoutSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the missing view. If tv_time is
    // absent, the exception text ends with the resource name of tv_time.
    missingId: {
      id = R.id.iv_icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_category;
      View category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_time;
      View time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Only the root is cast, to ConstraintLayout, and any other root class fails here with
      // ClassCastException.
      return new TransactionItemLayoutSkeletonBinding((ConstraintLayout) rootView, icon, category,
          time, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
