/*
 * Binds the item_home_banner_group_skeleton layout, whose LinearLayoutCompat root contains two
 * required LinearLayoutCompat descendants with ids group_balance_services and
 * home_balance_group_account_layout. bind finds them in that order, casts the root, and returns a
 * binding holding the three containers, or throws NullPointerException with the resource name of
 * the first id not found. With both ids missing, the message names group_balance_services.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class ItemHomeBannerGroupSkeletonBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Typed as LinearLayoutCompat; a view of another class under this id makes the lookup's implicit
   * cast throw ClassCastException rather than a missing-view exception.
   */
  @NonNull
  public final LinearLayoutCompat groupBalanceServices;

  @NonNull
  public final LinearLayoutCompat homeBalanceGroupAccountLayout;

  public ItemHomeBannerGroupSkeletonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat groupBalanceServices,
      @NonNull LinearLayoutCompat homeBalanceGroupAccountLayout) {
    this.rootView = rootView;
    this.groupBalanceServices = groupBalanceServices;
    this.homeBalanceGroupAccountLayout = homeBalanceGroupAccountLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerGroupSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerGroupSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take layout params from parent; it is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_banner_group_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerGroupSkeletonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.group_balance_services;
      LinearLayoutCompat groupBalanceServices = ViewBindings.findChildViewById(rootView, id);
      if (groupBalanceServices == null) {
        break missingId;
      }

      id = R.id.home_balance_group_account_layout;
      LinearLayoutCompat homeBalanceGroupAccountLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceGroupAccountLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException even
      // after both children were found.
      return new ItemHomeBannerGroupSkeletonBinding((LinearLayoutCompat) rootView,
          groupBalanceServices, homeBalanceGroupAccountLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
