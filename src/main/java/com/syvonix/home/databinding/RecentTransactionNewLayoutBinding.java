/*
 * Gives typed access to the views of recent_transaction_new_layout, which uses the same child IDs
 * as recent_transaction_layout. Its view-all control is wrapped in a BtnViewAllNewBinding instead
 * of a BtnViewAllBinding. Both inflate overloads inflate the layout and route the root through
 * bind. bind resolves each child in a fixed order and builds the nested binding as soon as the
 * view-all child turns up. If any ID cannot be found, bind throws naming that ID, and no binding
 * is returned.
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

public final class RecentTransactionNewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the acb_view_all child, typed as BtnViewAllNewBinding.
   */
  @NonNull
  public final BtnViewAllNewBinding acbViewAll;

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

  public RecentTransactionNewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtnViewAllNewBinding acbViewAll, @NonNull ImageView ivTransitionIcon,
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
  public static RecentTransactionNewLayoutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure path below can report exactly which ID was
    // missing.
    int id;
    missingId: {
      id = R.id.acb_view_all;
      // Only descendants of rootView are searched; a match on rootView itself would not count.
      View acbViewAll = ViewBindings.findChildViewById(rootView, id);
      if (acbViewAll == null) {
        break missingId;
      }
      // Built before the other five IDs are checked, so a later missing view still lets this
      // nested bind run first.
      BtnViewAllNewBinding binding_acbViewAll = BtnViewAllNewBinding.bind(acbViewAll);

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

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new RecentTransactionNewLayoutBinding((ConstraintLayout) rootView,
          binding_acbViewAll, ivTransitionIcon, llTransitionTip, transitionList, tvTitle,
          tvTransitionTip);
    }
    // The numeric ID is resolved to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecentTransactionNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentTransactionNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the inflater returns the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.recent_transaction_new_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
