/*
 * Wraps one inflated transaction row, holding typed references to its root ConstraintLayout and
 * nine child views so callers read them as fields instead of repeating lookups. Both inflate
 * overloads create R.layout.transaction_item_layout and hand the root to bind. bind resolves every
 * child id in a fixed order and builds the instance only when all are present. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;

public final class TransactionItemLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  /**
   * Bound to the view with id iv_icon. Field names here do not always match ids: divider is v_line
   * and titleGroup is vg_title.
   */
  @NonNull public final AdwCustomAvatar avatar;

  @NonNull public final TextView amount;

  @NonNull public final TextView category;

  @NonNull public final TextView settle;

  @NonNull public final TextView status;

  @NonNull public final TextView time;

  @NonNull public final TextView title;

  @NonNull public final View divider;

  @NonNull public final LinearLayout titleGroup;

  public TransactionItemLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdwCustomAvatar avatar,
      @NonNull TextView amount,
      @NonNull TextView category,
      @NonNull TextView settle,
      @NonNull TextView status,
      @NonNull TextView time,
      @NonNull TextView title,
      @NonNull View divider,
      @NonNull LinearLayout titleGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.amount = amount;
    this.category = category;
    this.settle = settle;
    this.status = status;
    this.time = time;
    this.title = title;
    this.divider = divider;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent, but the inflater
    // never attaches here; the attach is done explicitly below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.transaction_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found. For example,
    // if iv_icon resolves and tv_amount does not, the search stops at tv_amount and the message
    // names it.
    missingId: {
      id = R.id.iv_icon;
      AdwCustomAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_settle;
      TextView settle = ViewBindings.findChildViewById(rootView, id);
      if (settle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vg_title;
      // The lookup result is cast to the declared type on assignment. A vg_title view of another
      // class fails here with ClassCastException rather than returning null.
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's outermost view is not a
      // ConstraintLayout.
      return new TransactionItemLayoutBinding((ConstraintLayout) rootView, avatar, amount, category,
          settle, status, time, title, divider, titleGroup);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // package:id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
