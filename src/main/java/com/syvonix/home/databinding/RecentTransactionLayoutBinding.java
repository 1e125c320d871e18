/*
 * Gives typed access to the views of recent_transaction_layout: a title, a list, an icon, a tip
 * row with its text, and a view-all control that is wrapped in its own BtnViewAllBinding. Both
 * inflate overloads inflate the layout and hand the root to bind. A caller can also pass an
 * existing root to bind. bind looks up the children in a fixed order and builds the nested binding
 * as soon as the view-all child is found. It throws at the first ID that is absent.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class RecentTransactionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the acb_view_all child, not the child view itself.
   */
  @NonNull
  public final BtnViewAllBinding acbViewAll;

  @NonNull
  public final ImageView ivTransitionIcon;

  @NonNull
  public final LinearLayout llTransitionTip;

  @NonNull
  public final RecyclerView transitionList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransitionTip;

  public RecentTransactionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtnViewAllBinding acbViewAll, @NonNull ImageView ivTransitionIcon,
      @NonNull LinearLayout llTransitionTip, @NonNull RecyclerView transitionList,
      @NonNull TextView tvTitle, @NonNull TextView tvTransitionTip) {
    this.rootView = rootView;
    this.acbViewAll = acbViewAll;
    this.ivTransitionIcon = ivTransitionIcon;
    this.llTransitionTip = llTransitionTip;
    this.transitionList = transitionList;
    this.tvTitle = tvTitle;
    this.tvTransitionTip = tvTransitionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentTransactionLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after an early break it still names the child that
    // failed.
    int id;
    missingId: {
      id = R.id.acb_view_all;
      // The view-all child is fetched as a plain View because it is only handed on to the nested
      // binding.
      View acbViewAll = ViewBindings.findChildViewById(rootView, id);
      if (acbViewAll == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs are checked, so it still runs when a later
      // lookup fails and this method throws.
      BtnViewAllBinding binding_acbViewAll = BtnViewAllBinding.bind(acbViewAll);

      id = R.id.iv_transition_icon;
      ImageView ivTransitionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransitionIcon == null) {
        break missingId;
      }

      id = R.id.ll_transition_tip;
      LinearLayout llTransitionTip = ViewBindings.findChildViewById(rootView, id);
      if (llTransitionTip == null) {
        break missingId;
      }

      id = R.id.transition_list;
      RecyclerView transitionList = ViewBindings.findChildViewById(rootView, id);
      if (transitionList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transition_tip;
      TextView tvTransitionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTransitionTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RecentTransactionLayoutBinding((ConstraintLayout) rootView, binding_acbViewAll,
          ivTransitionIcon, llTransitionTip, transitionList, tvTitle, tvTransitionTip);
    }
    // The message carries the resource name of the first missing ID rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecentTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the inflater
    // returns the layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.recent_transaction_layout, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with attachToParent true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
