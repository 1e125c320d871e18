/*
 * Binds the balance_item layout to a title text, a toggle image and a balance text under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which finds the three children
 * in order and returns a binding only when all exist; otherwise it throws naming the first missing
 * id.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class BalanceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final ImageView balanceVisibleToggle;

  @NonNull
  public final AppCompatTextView tvBalance;

  public BalanceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceTitle,
      @NonNull ImageView balanceVisibleToggle, @NonNull AppCompatTextView tvBalance) {
    this.rootView = rootView;
    this.balanceTitle = balanceTitle;
    this.balanceVisibleToggle = balanceVisibleToggle;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and returns
    // the item root, so bind gets the right view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemBinding bind(@NonNull View rootView) {
    // findChildViewById returns null unless rootView is a ViewGroup, and otherwise searches each
    // child's subtree in turn, returning the first match; id always holds the id of the lookup in
    // progress.
    int id;
    missingId: {
      id = R.id.balance_title;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.balance_visible_toggle;
      ImageView balanceVisibleToggle = ViewBindings.findChildViewById(rootView, id);
      if (balanceVisibleToggle == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a ViewGroup root of the wrong
      // class surfaces here as ClassCastException, while a missing view surfaces as the
      // NullPointerException below.
      return new BalanceItemBinding((ConstraintLayout) rootView, balanceTitle,
          balanceVisibleToggle, tvBalance);
    }
    // getResourceName returns the package:type/entry form, so the message shows the layout id by
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
