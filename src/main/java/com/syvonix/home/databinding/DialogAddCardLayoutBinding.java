/*
 * Binds the dialog_add_card_layout tree: three included item rows, each wrapped in its own
 * DialogAddCardItemViewBinding, plus a continue button, a drag line and two title texts. inflate
 * creates the tree and calls bind, and bind walks the children in a fixed order, binding each
 * included row as soon as it is found. A missing view anywhere, including inside an included row,
 * stops the walk with a NullPointerException naming that view's id. The root appears as both
 * rootView and container.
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
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogAddCardLayoutBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

/**
 * A nested binding whose own rootView is the included row, not this dialog's root.
 */
@NonNull
public final DialogAddCardItemViewBinding addExistingAccountItem;

@NonNull
public final DialogAddCardItemViewBinding addOtherBankCardItem;

@NonNull
public final DialogAddCardItemViewBinding applyForNewCardItem;

@NonNull
public final AdwCustomButton dialogBtnContinue;

@NonNull
public final ConstraintLayout container;

@NonNull
public final ShapeableImageView dialogKycUpdateDragLine;

@NonNull
public final AppCompatTextView dialogKycUpdateTitle;

@NonNull
public final AppCompatTextView dialogKycUpdateTitleOr;

public DialogAddCardLayoutBinding(@NonNull ConstraintLayout rootView,
    @NonNull DialogAddCardItemViewBinding addExistingAccountItem,
    @NonNull DialogAddCardItemViewBinding addOtherBankCardItem,
    @NonNull DialogAddCardItemViewBinding applyForNewCardItem,
    @NonNull AdwCustomButton dialogBtnContinue, @NonNull ConstraintLayout container,
    @NonNull ShapeableImageView dialogKycUpdateDragLine,
    @NonNull AppCompatTextView dialogKycUpdateTitle,
    @NonNull AppCompatTextView dialogKycUpdateTitleOr) {
  this.rootView = rootView;
  this.addExistingAccountItem = addExistingAccountItem;
  this.addOtherBankCardItem = addOtherBankCardItem;
  this.applyForNewCardItem = applyForNewCardItem;
  this.dialogBtnContinue = dialogBtnContinue;
  this.container = container;
  this.dialogKycUpdateDragLine = dialogKycUpdateDragLine;
  this.dialogKycUpdateTitle = dialogKycUpdateTitle;
  this.dialogKycUpdateTitleOr = dialogKycUpdateTitleOr;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogAddCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogAddCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent gives layout params only. addView attaches afterwards and requires a non-null parent
  // when attachToParent is true.
  View root = inflater.inflate(R.layout.dialog_add_card_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogAddCardLayoutBinding bind(@NonNull View rootView) {
  int id;
  // id is updated before every lookup, so a break leaves it at the view that was missing, and the
  // code after the block turns that id into the error text.
  missingId: {
    id = R.id.add_existing_account_item;
    View addExistingAccountItem = ViewBindings.findChildViewById(rootView, id);
    if (addExistingAccountItem == null) {
      break missingId;
    }
    // The nested bind throws its own missing-id error for the row's icon, tip or title, so a
    // broken row stops here before any later lookup in this method runs.
    DialogAddCardItemViewBinding binding_addExistingAccountItem = DialogAddCardItemViewBinding.bind(addExistingAccountItem);

    id = R.id.add_other_bank_card_item;
    View addOtherBankCardItem = ViewBindings.findChildViewById(rootView, id);
    if (addOtherBankCardItem == null) {
      break missingId;
    }
    DialogAddCardItemViewBinding binding_addOtherBankCardItem = DialogAddCardItemViewBinding.bind(addOtherBankCardItem);

    id = R.id.apply_for_new_card_item;
    View applyForNewCardItem = ViewBindings.findChildViewById(rootView, id);
    if (applyForNewCardItem == null) {
      break missingId;
    }
    DialogAddCardItemViewBinding binding_applyForNewCardItem = DialogAddCardItemViewBinding.bind(applyForNewCardItem);

    id = R.id.dialog_btn_continue;
    AdwCustomButton dialogBtnContinue = ViewBindings.findChildViewById(rootView, id);
    if (dialogBtnContinue == null) {
      break missingId;
    }

    // The cast sits mid-sequence, so a root that is not a ConstraintLayout throws
    // ClassCastException before the drag line and titles are checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    id = R.id.dialog_kyc_update_drag_line;
    ShapeableImageView dialogKycUpdateDragLine = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateDragLine == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_title;
    AppCompatTextView dialogKycUpdateTitle = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateTitle == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_title_or;
    AppCompatTextView dialogKycUpdateTitleOr = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateTitleOr == null) {
      break missingId;
    }

    // container and rootView receive the same object.
    return new DialogAddCardLayoutBinding(container, binding_addExistingAccountItem,
        binding_addOtherBankCardItem, binding_applyForNewCardItem, dialogBtnContinue, container,
        dialogKycUpdateDragLine, dialogKycUpdateTitle, dialogKycUpdateTitleOr);
  }
  // For example, with only dialog_kyc_update_title_or absent, every earlier lookup succeeds, id
  // ends at that id, and the message ends with its package:type/entry name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
