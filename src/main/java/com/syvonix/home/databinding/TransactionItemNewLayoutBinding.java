/*
 * Binds a transaction row that nests an inner ConstraintLayout, transition_item_container, within
 * its root. It exposes that container with the avatar, four text views and a divider as final
 * fields. inflate creates R.layout.transaction_item_new_layout and passes the root to bind, which
 * looks up eight ids in a fixed order and constructs the binding only when every one resolves. The
 * first absent id ends the search with a NullPointerException naming it.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;

public final class TransactionItemNewLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdwCustomAvatar avatar;

  /**
   * The inner container, distinct from rootView. It must itself be a ConstraintLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull public final ConstraintLayout transitionContainer;

  @NonNull public final TextView amount;

  @NonNull public final TextView category;

  @NonNull public final TextView status;

  @NonNull public final TextView time;

  @NonNull public final TextView title;

  @NonNull public final View divider;

  public TransactionItemNewLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdwCustomAvatar avatar,
      @NonNull ConstraintLayout transitionContainer,
      @NonNull TextView amount,
      @NonNull TextView category,
      @NonNull TextView status,
      @NonNull TextView time,
      @NonNull TextView title,
      @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.transitionContainer = transitionContainer;
    this.amount = amount;
    this.category = category;
    this.status = status;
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
  public static TransactionItemNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemNewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by an explicit addView rather than by the inflater. A null parent
    // with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.transaction_item_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break leaves it on the failing id. If iv_icon
    // resolves and transition_item_container does not, the message names
    // transition_item_container.
    missingId: {
      id = R.id.iv_icon;
      AdwCustomAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.transition_item_container;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but of another class fails here with ClassCastException rather than returning null.
      ConstraintLayout transitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transitionContainer == null) {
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

      // The root cast throws ClassCastException if the layout's outermost view is not a
      // ConstraintLayout.
      return new TransactionItemNewLayoutBinding((ConstraintLayout) rootView, avatar,
          transitionContainer, amount, category, status, time, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
