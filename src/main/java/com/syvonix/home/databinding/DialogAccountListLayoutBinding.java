/*
 * Wraps the dialog_account_list_layout tree in typed fields: two text views, a continue button, a
 * drag-line image and a RecyclerView. Callers either inflate, which creates the tree and then
 * calls bind, or call bind on an existing tree, and both paths end in the same lookup sequence.
 * bind checks the five children in field order and throws on the first one missing, so a binding
 * returned by bind holds no null view.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogAccountListLayoutBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final AppCompatTextView dialogAccountBalanceSwitchBtn;

@NonNull
public final AppCompatTextView dialogAccountChooseText;

@NonNull
public final AdwCustomButton dialogAccountContinueTbn;

@NonNull
public final ShapeableImageView dialogAccountDragLine;

@NonNull
public final RecyclerView dialogAccountRecyclerView;

public DialogAccountListLayoutBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatTextView dialogAccountBalanceSwitchBtn,
    @NonNull AppCompatTextView dialogAccountChooseText,
    @NonNull AdwCustomButton dialogAccountContinueTbn,
    @NonNull ShapeableImageView dialogAccountDragLine,
    @NonNull RecyclerView dialogAccountRecyclerView) {
  this.rootView = rootView;
  this.dialogAccountBalanceSwitchBtn = dialogAccountBalanceSwitchBtn;
  this.dialogAccountChooseText = dialogAccountChooseText;
  this.dialogAccountContinueTbn = dialogAccountContinueTbn;
  this.dialogAccountDragLine = dialogAccountDragLine;
  this.dialogAccountRecyclerView = dialogAccountRecyclerView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogAccountListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogAccountListLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only for layout params. Attaching is done separately by addView, which
  // needs a non-null parent when attachToParent is true.
  View root = inflater.inflate(R.layout.dialog_account_list_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogAccountListLayoutBinding bind(@NonNull View rootView) {
  int id;
  // Each lookup first stores its id, so when a view is absent the break leaves id pointing at that
  // view and the code after the block can name it in the error.
  missingId: {
    id = R.id.dialog_account_balance_switch_btn;
    // findChildViewById returns the view cast to the declared type. A view with this id but an
    // unrelated class fails with ClassCastException rather than the missing-id error.
    AppCompatTextView dialogAccountBalanceSwitchBtn = ViewBindings.findChildViewById(rootView, id);
    if (dialogAccountBalanceSwitchBtn == null) {
      break missingId;
    }

    id = R.id.dialog_account_choose_text;
    AppCompatTextView dialogAccountChooseText = ViewBindings.findChildViewById(rootView, id);
    if (dialogAccountChooseText == null) {
      break missingId;
    }

    id = R.id.dialog_account_continue_tbn;
    AdwCustomButton dialogAccountContinueTbn = ViewBindings.findChildViewById(rootView, id);
    if (dialogAccountContinueTbn == null) {
      break missingId;
    }

    id = R.id.dialog_account_drag_line;
    ShapeableImageView dialogAccountDragLine = ViewBindings.findChildViewById(rootView, id);
    if (dialogAccountDragLine == null) {
      break missingId;
    }

    id = R.id.dialog_account_recyclerView;
    RecyclerView dialogAccountRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (dialogAccountRecyclerView == null) {
      break missingId;
    }

    // The root cast assumes the layout's top element is a ConstraintLayout.
    return new DialogAccountListLayoutBinding((ConstraintLayout) rootView,
        dialogAccountBalanceSwitchBtn, dialogAccountChooseText, dialogAccountContinueTbn,
        dialogAccountDragLine, dialogAccountRecyclerView);
  }
  // getResourceName yields the package:type/entry form. For example, a missing drag line gives a
  // message ending in id/dialog_account_drag_line.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
