/*
 * Binds the item_add_card layout, a ConstraintLayout root with seven required descendants of mixed
 * types, among them an AdwInlineText and a plain View with id v_anchor. Both inflate overloads
 * hand the new view to bind, which checks each id in turn and throws NullPointerException naming
 * the first one missing. When bind returns, every field is non-null and holds the view found under
 * its id.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.text.AdwInlineText;

public final class ItemAddCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addCardBtn;

  @NonNull
  public final ImageView addCardIvPlus;

  @NonNull
  public final AdwInlineText aitCardsLimit;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llAddCard;

  /**
   * Typed as plain View, so a view of any class with id v_anchor satisfies the lookup and no
   * narrower cast is made.
   */
  @NonNull
  public final View vAnchor;

  public ItemAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addCardBtn, @NonNull ImageView addCardIvPlus,
      @NonNull AdwInlineText aitCardsLimit, @NonNull ImageView ivBg, @NonNull ImageView ivCard,
      @NonNull LinearLayout llAddCard, @NonNull View vAnchor) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.addCardIvPlus = addCardIvPlus;
    this.aitCardsLimit = aitCardsLimit;
    this.ivBg = ivBg;
    this.ivCard = ivCard;
    this.llAddCard = llAddCard;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_card, parent, false);
    // Adding happens only on request; with attachToParent true the parent must be non-null since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // add_card_btn is checked first, so it is the id reported when the layout lacks several of
      // these views.
      id = R.id.add_card_btn;
      AppCompatTextView addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.add_card_iv_plus;
      ImageView addCardIvPlus = ViewBindings.findChildViewById(rootView, id);
      if (addCardIvPlus == null) {
        break missingId;
      }

      id = R.id.ait_cards_limit;
      // The lookup returns the view typed by the assignment; if the view with id ait_cards_limit
      // is not an AdwInlineText, the implicit cast throws ClassCastException instead of breaking
      // out of the block.
      AdwInlineText aitCardsLimit = ViewBindings.findChildViewById(rootView, id);
      if (aitCardsLimit == null) {
        break missingId;
      }

      // iv_bg and iv_card are the same ids ItemAccountCardsBinding looks up; each lookup searches
      // only below its own root, so both layouts can reuse them.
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

      id = R.id.ll_add_card;
      LinearLayout llAddCard = ViewBindings.findChildViewById(rootView, id);
      if (llAddCard == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new ItemAddCardBinding((ConstraintLayout) rootView, addCardBtn, addCardIvPlus,
          aitCardsLimit, ivBg, ivCard, llAddCard, vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
