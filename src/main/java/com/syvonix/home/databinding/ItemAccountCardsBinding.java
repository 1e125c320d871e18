/*
 * Binds the item_account_cards layout, a ConstraintLayout root holding a nested balance item and
 * four views typed as images and texts. Every inflate call passes through bind, which looks the
 * five ids up in a fixed order and either returns a binding holding all of them or throws at the
 * first one that is absent. The balance field holds a BalanceItemBinding built from the child with
 * id balance_layout, so the views inside it are reached through that nested binding.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class ItemAccountCardsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the view with id balance_layout, not from an id named balance.
   */
  @NonNull
  public final BalanceItemBinding balance;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvCards;

  @NonNull
  public final TextView tvTitle;

  public ItemAccountCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BalanceItemBinding balance, @NonNull ImageView ivBg, @NonNull ImageView ivCard,
      @NonNull TextView tvCards, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.balance = balance;
    this.ivBg = ivBg;
    this.ivCard = ivCard;
    this.tvCards = tvCards;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the returned root carries no parent
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.balance_layout;
      View balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // iv_bg or any later id is checked.
      BalanceItemBinding binding_balanceLayout = BalanceItemBinding.bind(balanceLayout);

      // Lookups go in the order balance_layout, iv_bg, iv_card, tv_cards, tv_title; if both
      // iv_card and tv_title are missing, the message names iv_card because the block is left at
      // the first null.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_cards;
      TextView tvCards = ViewBindings.findChildViewById(rootView, id);
      if (tvCards == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAccountCardsBinding((ConstraintLayout) rootView, binding_balanceLayout, ivBg,
          ivCard, tvCards, tvTitle);
    }
    // The message carries the package-qualified resource name, for example the full name of
    // tv_title when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
