/*
 * Binds the fragment_home_business layout, whose fields cover a balance pager, lists, refresh and
 * scroll containers, error tips and header views. inflate expands the layout unattached and may
 * add it to a parent. bind then resolves fourteen children by id in a fixed order and builds the
 * holder with the FrameLayout root. The root also fills frameContent, so two fields refer to one
 * view. A missing child ends binding with a NullPointerException naming the first id not found.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.common.view.AdwSnackBar;
import com.syvonix.home.R;
import com.syvonix.home.view.RecentTransactionView;
import com.syvonix.home.view.TotalBalanceView;
import com.syvonix.ui.widget.text.AdwInlineText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.indicator.IndicatorView;

public final class FragmentHomeBusinessBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdwSnackBar contractTip;

  @NonNull
  public final LinearLayout flErrorTip;

  @NonNull
  public final ConstraintLayout groupBalance;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Refers to the same FrameLayout as rootView; bind fills it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final RecentTransactionView recentTransaction;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView services;

  @NonNull
  public final TotalBalanceView totalBalanceView;

  @NonNull
  public final TextView tvName;

  /**
   * A child of plain View type found under R.id.view; any view class with that id satisfies bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 vpBalance;

  @NonNull
  public final AdwInlineText vpCardsErrorTip;

  public FragmentHomeBusinessBinding(@NonNull FrameLayout rootView,
      @NonNull AdwSnackBar contractTip, @NonNull LinearLayout flErrorTip,
      @NonNull ConstraintLayout groupBalance, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivTopBg, @NonNull FrameLayout frameContent,
      @NonNull RecentTransactionView recentTransaction, @NonNull SmartRefreshLayout refresh,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView services,
      @NonNull TotalBalanceView totalBalanceView, @NonNull TextView tvName, @NonNull View view,
      @NonNull ViewPager2 vpBalance, @NonNull AdwInlineText vpCardsErrorTip) {
    this.rootView = rootView;
    this.contractTip = contractTip;
    this.flErrorTip = flErrorTip;
    this.groupBalance = groupBalance;
    this.indicatorView = indicatorView;
    this.ivTopBg = ivTopBg;
    this.frameContent = frameContent;
    this.recentTransaction = recentTransaction;
    this.refresh = refresh;
    this.scrollView = scrollView;
    this.services = services;
    this.totalBalanceView = totalBalanceView;
    this.tvName = tvName;
    this.view = view;
    this.vpBalance = vpBalance;
    this.vpCardsErrorTip = vpCardsErrorTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's root even when a
    // parent is given; the parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_home_business, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBusinessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Fourteen lookups run in this order and the first null one is reported. With both refresh
      // and services missing, the message names refresh, because the block breaks before services
      // is tried.
      id = R.id.contract_tip;
      AdwSnackBar contractTip = ViewBindings.findChildViewById(rootView, id);
      if (contractTip == null) {
        break missingId;
      }

      id = R.id.fl_error_tip;
      LinearLayout flErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (flErrorTip == null) {
        break missingId;
      }

      id = R.id.group_balance;
      ConstraintLayout groupBalance = ViewBindings.findChildViewById(rootView, id);
      if (groupBalance == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step has no id and cannot break the block. A
      // root that is not a FrameLayout throws ClassCastException here instead of the
      // NullPointerException below.
      FrameLayout frameContent = (FrameLayout) rootView;

      id = R.id.recent_transaction;
      RecentTransactionView recentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (recentTransaction == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.services;
      RecyclerView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.total_balance_view;
      TotalBalanceView totalBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The local named view shadows nothing here, but it holds a child, not rootView; the two are
      // distinct objects.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vp_balance;
      ViewPager2 vpBalance = ViewBindings.findChildViewById(rootView, id);
      if (vpBalance == null) {
        break missingId;
      }

      id = R.id.vp_cards_error_tip;
      AdwInlineText vpCardsErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (vpCardsErrorTip == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view. The root is passed both as rootView
      // and, through frameContent, as the content frame.
      return new FragmentHomeBusinessBinding((FrameLayout) rootView, contractTip, flErrorTip,
          groupBalance, indicatorView, ivTopBg, frameContent, recentTransaction, refresh,
          scrollView, services, totalBalanceView, tvName, view, vpBalance, vpCardsErrorTip);
    }
    // getResourceName turns the failed id into a full name such as <package>:id/vp_balance, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
