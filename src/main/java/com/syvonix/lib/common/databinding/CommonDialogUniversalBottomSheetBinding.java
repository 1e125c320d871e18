/*
 * Binds the common_dialog_universal_bottom_sheet layout, a LinearLayout root with a
 * ShapeableImageView and two LinearLayout containers, into a holder of final references. Both
 * inflate overloads inflate the layout detached and pass it to bind. bind finds the three children
 * by id and returns the holder, or throws a NullPointerException naming the first id it could not
 * find. The holder exposes the containers themselves, so callers add their own views into
 * llHeaderContainer and llActionsContainer through these fields.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CommonDialogUniversalBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView dialogAccountDragLine;

  @NonNull
  public final LinearLayout llActionsContainer;

  @NonNull
  public final LinearLayout llHeaderContainer;

  /**
   * Keeps the views as given; bind is the route that ensures each one was found in the layout.
   */
  public CommonDialogUniversalBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView dialogAccountDragLine,
      @NonNull LinearLayout llActionsContainer,
      @NonNull LinearLayout llHeaderContainer) {
    this.rootView = rootView;
    this.dialogAccountDragLine = dialogAccountDragLine;
    this.llActionsContainer = llActionsContainer;
    this.llHeaderContainer = llHeaderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogUniversalBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogUniversalBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root even when attachToParent is true; addView below does,
    // and it fails on a null parent.
    View root = inflater.inflate(R.layout.common_dialog_universal_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogUniversalBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Lookups go drag line, actions container, header container, each setting id first so a break
    // leaves the id that was not found.
    missingId: {
      id = R.id.dialog_account_drag_line;
      ShapeableImageView dialogAccountDragLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccountDragLine == null) {
        break missingId;
      }

      id = R.id.ll_actions_container;
      LinearLayout llActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionsContainer == null) {
        break missingId;
      }

      id = R.id.ll_header_container;
      LinearLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }

      // Reached only when all three children exist; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new CommonDialogUniversalBottomSheetBinding((LinearLayout) rootView,
          dialogAccountDragLine, llActionsContainer, llHeaderContainer);
    }
    // Example: if ll_actions_container is missing, the drag line lookup passes, id is
    // R.id.ll_actions_container, and its package:type/entry name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
