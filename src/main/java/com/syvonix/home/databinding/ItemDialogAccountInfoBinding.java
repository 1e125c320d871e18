/*
 * Binds the item_dialog_account_info layout: a ConstraintLayout root with eight required
 * descendants, covering an account number and its title, a text with id item_account_super_qi, a
 * balance with its unit and container, and a ShapeableImageView with id
 * item_balance_hide_asterisk. bind looks them up in declaration order and throws
 * NullPointerException naming the first missing id. The container field takes no lookup at all: it
 * is the root itself, so rootView and container refer to one object, and a change made to the view
 * through either field is seen through the other.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemDialogAccountInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemAccountInfoLayout;

  @NonNull
  public final AppCompatTextView itemAccountNo;

  @NonNull
  public final AppCompatTextView itemAccountNoTitle;

  @NonNull
  public final AppCompatTextView itemAccountSuperQi;

  @NonNull
  public final AppCompatTextView itemBalance;

  @NonNull
  public final ConstraintLayout itemBalanceContainer;

  @NonNull
  public final ShapeableImageView itemBalanceHideAsterisk;

  @NonNull
  public final AppCompatTextView itemBalanceUnit;

  /**
   * Same object as rootView; bind assigns it from a cast of the root instead of searching by id,
   * so it cannot be the missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  public ItemDialogAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAccountInfoLayout,
      @NonNull AppCompatTextView itemAccountNo, @NonNull AppCompatTextView itemAccountNoTitle,
      @NonNull AppCompatTextView itemAccountSuperQi, @NonNull AppCompatTextView itemBalance,
      @NonNull ConstraintLayout itemBalanceContainer,
      @NonNull ShapeableImageView itemBalanceHideAsterisk,
      @NonNull AppCompatTextView itemBalanceUnit, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.itemAccountInfoLayout = itemAccountInfoLayout;
    this.itemAccountNo = itemAccountNo;
    this.itemAccountNoTitle = itemAccountNoTitle;
    this.itemAccountSuperQi = itemAccountSuperQi;
    this.itemBalance = itemBalance;
    this.itemBalanceContainer = itemBalanceContainer;
    this.itemBalanceHideAsterisk = itemBalanceHideAsterisk;
    this.itemBalanceUnit = itemBalanceUnit;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAccountInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.item_account_info_layout;
      // First of eight lookups; if the layout lacks both this view and item_balance, the exception
      // names item_account_info_layout.
      ConstraintLayout itemAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountInfoLayout == null) {
        break missingId;
      }

      id = R.id.item_account_no;
      AppCompatTextView itemAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountNo == null) {
        break missingId;
      }

      id = R.id.item_account_no_title;
      AppCompatTextView itemAccountNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountNoTitle == null) {
        break missingId;
      }

      id = R.id.item_account_super_qi;
      AppCompatTextView itemAccountSuperQi = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountSuperQi == null) {
        break missingId;
      }

      // item_balance, item_balance_container and item_balance_unit are separate lookups, so
      // finding the container does not stand in for its children: each must be present under its
      // own id.
      id = R.id.item_balance;
      AppCompatTextView itemBalance = ViewBindings.findChildViewById(rootView, id);
      if (itemBalance == null) {
        break missingId;
      }

      id = R.id.item_balance_container;
      ConstraintLayout itemBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBalanceContainer == null) {
        break missingId;
      }

      id = R.id.item_balance_hide_asterisk;
      // A ShapeableImageView is required here; a plain ImageView with this id passes the null
      // check but fails the implicit cast with ClassCastException.
      ShapeableImageView itemBalanceHideAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (itemBalanceHideAsterisk == null) {
        break missingId;
      }

      id = R.id.item_balance_unit;
      AppCompatTextView itemBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemBalanceUnit == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call, so a root of another type throws
      // ClassCastException on this line, before the binding is built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemDialogAccountInfoBinding((ConstraintLayout) rootView,
          itemAccountInfoLayout, itemAccountNo, itemAccountNoTitle, itemAccountSuperQi, itemBalance,
          itemBalanceContainer, itemBalanceHideAsterisk, itemBalanceUnit, container);
    }
    // Only reached by break, so id holds the last value assigned, the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
