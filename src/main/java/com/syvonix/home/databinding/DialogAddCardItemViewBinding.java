/*
 * Binds one dialog_add_card_item_view row, an icon with title and tip text inside a
 * ConstraintLayout, and is reused by DialogAddCardLayoutBinding for each of its three included
 * items. inflate creates a fresh row and calls bind, and bind can also wrap a row that a larger
 * layout has already inflated. The root is exposed twice, as rootView and as container.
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

public final class DialogAddCardItemViewBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ShapeableImageView cardItemIcon;

@NonNull
public final AppCompatTextView cardItemTip;

@NonNull
public final AppCompatTextView cardItemTitle;

/**
 * Same object as rootView, since bind passes the cast root for both.
 */
@NonNull
public final ConstraintLayout container;

public DialogAddCardItemViewBinding(@NonNull ConstraintLayout rootView,
    @NonNull ShapeableImageView cardItemIcon, @NonNull AppCompatTextView cardItemTip,
    @NonNull AppCompatTextView cardItemTitle, @NonNull ConstraintLayout container) {
  this.rootView = rootView;
  this.cardItemIcon = cardItemIcon;
  this.cardItemTip = cardItemTip;
  this.cardItemTitle = cardItemTitle;
  this.container = container;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogAddCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogAddCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent supplies layout params only and attaching happens afterwards via addView, so a null
  // parent with attachToParent true fails there.
  View root = inflater.inflate(R.layout.dialog_add_card_item_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogAddCardItemViewBinding bind(@NonNull View rootView) {
  int id;
  // Lookups run icon, tip, title. The first null breaks out with id still set to that view, so
  // when only the tip is absent the message names card_item_tip.
  missingId: {
    id = R.id.card_item_icon;
    ShapeableImageView cardItemIcon = ViewBindings.findChildViewById(rootView, id);
    if (cardItemIcon == null) {
      break missingId;
    }

    id = R.id.card_item_tip;
    AppCompatTextView cardItemTip = ViewBindings.findChildViewById(rootView, id);
    if (cardItemTip == null) {
      break missingId;
    }

    id = R.id.card_item_title;
    AppCompatTextView cardItemTitle = ViewBindings.findChildViewById(rootView, id);
    if (cardItemTitle == null) {
      break missingId;
    }

    // The cast comes after all lookups succeed, so a root that is not a ConstraintLayout surfaces
    // as ClassCastException only when the three children exist.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new DialogAddCardItemViewBinding(container, cardItemIcon, cardItemTip,
        cardItemTitle, container);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
