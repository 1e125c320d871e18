/*
 * Binds one payment card row: a ConstraintLayout root with a default-card tip, a delete icon, an
 * expiry container with its own icon and tip, a card icon and a title. The inflate overloads
 * inflate the layout, attach it to a parent only on request, then hand the root to bind. bind
 * casts the root and looks up the seven children by id in a fixed order. The first id not found
 * stops the lookups and is named in a NullPointerException; finding all seven yields the binding.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * @noinspection ALL
 */
public final class ItemPaymentPreferenceCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same view object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout cardItemLayout;

  @NonNull
  public final AppCompatTextView cardItemDefaultTip;

  @NonNull
  public final ShapeableImageView cardItemDelete;

  @NonNull
  public final ConstraintLayout cardItemExpiresContainer;

  @NonNull
  public final ShapeableImageView cardItemExpiresIcon;

  @NonNull
  public final AppCompatTextView cardItemExpiresTip;

  @NonNull
  public final ShapeableImageView cardItemIcon;

  @NonNull
  public final AppCompatTextView cardItemTitle;

  public ItemPaymentPreferenceCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardItemLayout, @NonNull AppCompatTextView cardItemDefaultTip,
      @NonNull ShapeableImageView cardItemDelete,
      @NonNull ConstraintLayout cardItemExpiresContainer,
      @NonNull ShapeableImageView cardItemExpiresIcon,
      @NonNull AppCompatTextView cardItemExpiresTip, @NonNull ShapeableImageView cardItemIcon,
      @NonNull AppCompatTextView cardItemTitle) {
    this.rootView = rootView;
    this.cardItemLayout = cardItemLayout;
    this.cardItemDefaultTip = cardItemDefaultTip;
    this.cardItemDelete = cardItemDelete;
    this.cardItemExpiresContainer = cardItemExpiresContainer;
    this.cardItemExpiresIcon = cardItemExpiresIcon;
    this.cardItemExpiresTip = cardItemExpiresTip;
    this.cardItemIcon = cardItemIcon;
    this.cardItemTitle = cardItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPreferenceCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPreferenceCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can create matching layout params. Attachment happens
    // in the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_preference_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPreferenceCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the failing lookup. For example,
    // if card_item_expires_icon is missing, the three earlier lookups have already succeeded and
    // the message names card_item_expires_icon. No later children are searched.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout cardItemLayout = (ConstraintLayout) rootView;
      id = R.id.card_item_default_tip;
      AppCompatTextView cardItemDefaultTip = ViewBindings.findChildViewById(rootView, id);
      if (cardItemDefaultTip == null) {
        break missingId;
      }

      id = R.id.card_item_delete;
      ShapeableImageView cardItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (cardItemDelete == null) {
        break missingId;
      }

      id = R.id.card_item_expires_container;
      ConstraintLayout cardItemExpiresContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardItemExpiresContainer == null) {
        break missingId;
      }

      id = R.id.card_item_expires_icon;
      ShapeableImageView cardItemExpiresIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardItemExpiresIcon == null) {
        break missingId;
      }

      id = R.id.card_item_expires_tip;
      AppCompatTextView cardItemExpiresTip = ViewBindings.findChildViewById(rootView, id);
      if (cardItemExpiresTip == null) {
        break missingId;
      }

      id = R.id.card_item_icon;
      ShapeableImageView cardItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardItemIcon == null) {
        break missingId;
      }

      id = R.id.card_item_title;
      AppCompatTextView cardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardItemTitle == null) {
        break missingId;
      }

      // rootView and cardItemLayout receive the same object, so either field reaches the row's
      // root.
      return new ItemPaymentPreferenceCardViewBinding((ConstraintLayout) rootView, cardItemLayout,
          cardItemDefaultTip, cardItemDelete, cardItemExpiresContainer, cardItemExpiresIcon,
          cardItemExpiresTip, cardItemIcon, cardItemTitle);
    }
    // getResourceName gives the readable name of the numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
