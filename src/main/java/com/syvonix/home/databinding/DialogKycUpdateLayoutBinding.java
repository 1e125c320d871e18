/*
 * Gives typed access to nine child views of the dialog_kyc_update_layout tree: an inner dialog
 * container, two containers, two buttons, a plain View, a drag-line image, and tip and title
 * texts. inflate builds the tree and defers to bind, and bind may also be called directly on a
 * tree inflated elsewhere. bind looks up the children in alphabetical id order and constructs the
 * binding only after all nine are found; otherwise it throws with the first absent id.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogKycUpdateLayoutBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

/**
 * Looked up by the dialog_container id, separately from the rootView field, which is the cast root
 * itself.
 */
@NonNull
public final ConstraintLayout dialogContainer;

@NonNull
public final AdwCustomButton dialogKycUpdateBtnCancel;

@NonNull
public final LinearLayout dialogKycUpdateBtnContainer;

/**
 * Typed as plain View, so only generic View operations are available on it without a cast.
 */
@NonNull
public final View dialogKycUpdateBtnSpace;

@NonNull
public final AdwCustomButton dialogKycUpdateBtnUpdate;

@NonNull
public final LinearLayout dialogKycUpdateContainer;

@NonNull
public final ShapeableImageView dialogKycUpdateDragLine;

@NonNull
public final AppCompatTextView dialogKycUpdateTipText;

@NonNull
public final AppCompatTextView dialogKycUpdateTitle;

public DialogKycUpdateLayoutBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout dialogContainer,
    @NonNull AdwCustomButton dialogKycUpdateBtnCancel,
    @NonNull LinearLayout dialogKycUpdateBtnContainer, @NonNull View dialogKycUpdateBtnSpace,
    @NonNull AdwCustomButton dialogKycUpdateBtnUpdate,
    @NonNull LinearLayout dialogKycUpdateContainer,
    @NonNull ShapeableImageView dialogKycUpdateDragLine,
    @NonNull AppCompatTextView dialogKycUpdateTipText,
    @NonNull AppCompatTextView dialogKycUpdateTitle) {
  this.rootView = rootView;
  this.dialogContainer = dialogContainer;
  this.dialogKycUpdateBtnCancel = dialogKycUpdateBtnCancel;
  this.dialogKycUpdateBtnContainer = dialogKycUpdateBtnContainer;
  this.dialogKycUpdateBtnSpace = dialogKycUpdateBtnSpace;
  this.dialogKycUpdateBtnUpdate = dialogKycUpdateBtnUpdate;
  this.dialogKycUpdateContainer = dialogKycUpdateContainer;
  this.dialogKycUpdateDragLine = dialogKycUpdateDragLine;
  this.dialogKycUpdateTipText = dialogKycUpdateTipText;
  this.dialogKycUpdateTitle = dialogKycUpdateTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogKycUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogKycUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent is used for layout params without attaching. addView then attaches the root and needs
  // parent non-null when attachToParent is true.
  View root = inflater.inflate(R.layout.dialog_kyc_update_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogKycUpdateLayoutBinding bind(@NonNull View rootView) {
  int id;
  // Each step records its id before the lookup, and a null result breaks out with id naming the
  // view that was missing.
  missingId: {
    id = R.id.dialog_container;
    ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
    if (dialogContainer == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_btn_cancel;
    AdwCustomButton dialogKycUpdateBtnCancel = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateBtnCancel == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_btn_container;
    // The declared LinearLayout type becomes a cast at this assignment, so a view of another class
    // under this id throws ClassCastException rather than the missing-id error.
    LinearLayout dialogKycUpdateBtnContainer = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateBtnContainer == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_btn_space;
    View dialogKycUpdateBtnSpace = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateBtnSpace == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_btn_update;
    AdwCustomButton dialogKycUpdateBtnUpdate = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateBtnUpdate == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_container;
    LinearLayout dialogKycUpdateContainer = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateContainer == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_drag_line;
    ShapeableImageView dialogKycUpdateDragLine = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateDragLine == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_tip_text;
    AppCompatTextView dialogKycUpdateTipText = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateTipText == null) {
      break missingId;
    }

    id = R.id.dialog_kyc_update_title;
    AppCompatTextView dialogKycUpdateTitle = ViewBindings.findChildViewById(rootView, id);
    if (dialogKycUpdateTitle == null) {
      break missingId;
    }

    // Reached only when all nine lookups returned non-null. The root cast requires a
    // ConstraintLayout at the top of the tree.
    return new DialogKycUpdateLayoutBinding((ConstraintLayout) rootView, dialogContainer,
        dialogKycUpdateBtnCancel, dialogKycUpdateBtnContainer, dialogKycUpdateBtnSpace,
        dialogKycUpdateBtnUpdate, dialogKycUpdateContainer, dialogKycUpdateDragLine,
        dialogKycUpdateTipText, dialogKycUpdateTitle);
  }
  // For example, with only dialog_kyc_update_tip_text absent, the seven earlier lookups succeed,
  // the title is never looked up, and the message ends with the tip text's package:type/entry
  // name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
