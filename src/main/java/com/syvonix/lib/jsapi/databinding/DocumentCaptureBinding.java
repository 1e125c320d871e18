/*
 * Binds document_capture and exposes a camera PreviewView, a DetectionView and a PlaceholderView,
 * instruction and info text, capture and info images, and the recapture and submit buttons. Two
 * ConstraintLayout Group helpers set the visibility of the views they reference. inflate hands the
 * new root to bind, which looks up sixteen children in a fixed order and throws a
 * NullPointerException naming the first one absent. Two fields are bound from IDs with other
 * names: buttonGroup comes from btnGroup and kycLine1Layout from ll_kyc_line1.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.bribetra.dot.document.autocapture.ui.DetectionView;
import com.bribetra.dot.document.autocapture.ui.PlaceholderView;

/**
 * All view fields are final and non-null once bind succeeds, so a binding is only ever created
 * with the full set of sixteen children plus the root.
 */
public final class DocumentCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.btnGroup, not an ID named buttonGroup. A Group only references other views by
   * ID, so changing its visibility applies to all the views it references together.
   */
  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final AdwCustomButton btnRecapture;

  @NonNull
  public final AdwCustomButton btnSubmit;

  @NonNull
  public final DetectionView detection;

  /**
   * Unlike groupTakePhotoUncompleted, this is a LinearLayout container rather than a Group, so the
   * views it governs are its real descendants rather than referenced IDs.
   */
  @NonNull
  public final LinearLayout groupTakePhotoCompleted;

  @NonNull
  public final Group groupTakePhotoUncompleted;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Bound from R.id.ll_kyc_line1, which bind holds in the local llKycLine1 before passing it to
   * the constructor.
   */
  @NonNull
  public final LinearLayout kycLine1Layout;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLine1End;

  @NonNull
  public final TextView tvLine1Start;

  @NonNull
  public final TextView tvLine2;

  /**
   * Seventeen views arrive by position, and several share a type: five TextViews, two ImageViews,
   * two buttons, two Groups and two LinearLayouts. Arguments of the same type in the wrong order
   * would still compile, so the order in bind must follow this parameter list.
   */
  public DocumentCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull Group buttonGroup,
      @NonNull AdwCustomButton btnRecapture, @NonNull AdwCustomButton btnSubmit,
      @NonNull DetectionView detection, @NonNull LinearLayout groupTakePhotoCompleted,
      @NonNull Group groupTakePhotoUncompleted, @NonNull TextView instruction,
      @NonNull ImageView ivCapture, @NonNull ImageView ivInfo,
      @NonNull LinearLayout kycLine1Layout, @NonNull PlaceholderView placeholder,
      @NonNull PreviewView preview, @NonNull TextView tvInfo, @NonNull TextView tvLine1End,
      @NonNull TextView tvLine1Start, @NonNull TextView tvLine2) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.btnRecapture = btnRecapture;
    this.btnSubmit = btnSubmit;
    this.detection = detection;
    this.groupTakePhotoCompleted = groupTakePhotoCompleted;
    this.groupTakePhotoUncompleted = groupTakePhotoUncompleted;
    this.instruction = instruction;
    this.ivCapture = ivCapture;
    this.ivInfo = ivInfo;
    this.kycLine1Layout = kycLine1Layout;
    this.placeholder = placeholder;
    this.preview = preview;
    this.tvInfo = tvInfo;
    this.tvLine1End = tvLine1End;
    this.tvLine1Start = tvLine1Start;
    this.tvLine2 = tvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.document_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCaptureBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order the locals are declared, and the first gap ends the block. For
    // example, if every view through iv_info resolves but ll_kyc_line1 is absent, id holds
    // R.id.ll_kyc_line1 and the message names it, even if later views such as preview are also
    // absent.
    missingId: {
      id = R.id.btnGroup;
      Group btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btnRecapture;
      AdwCustomButton btnRecapture = ViewBindings.findChildViewById(rootView, id);
      if (btnRecapture == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AdwCustomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.detection;
      DetectionView detection = ViewBindings.findChildViewById(rootView, id);
      if (detection == null) {
        break missingId;
      }

      id = R.id.group_take_photo_completed;
      LinearLayout groupTakePhotoCompleted = ViewBindings.findChildViewById(rootView, id);
      if (groupTakePhotoCompleted == null) {
        break missingId;
      }

      id = R.id.group_take_photo_uncompleted;
      // A Group is itself a View placed in the layout, so it is found by ID like any other child
      // even though it draws nothing.
      Group groupTakePhotoUncompleted = ViewBindings.findChildViewById(rootView, id);
      if (groupTakePhotoUncompleted == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_kyc_line1;
      LinearLayout llKycLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llKycLine1 == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.preview;
      // The CameraX PreviewView is only stored here; this binding starts no camera and sets no
      // surface provider.
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_line1_end;
      TextView tvLine1End = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1End == null) {
        break missingId;
      }

      id = R.id.tv_line1_start;
      TextView tvLine1Start = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1Start == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new DocumentCaptureBinding((ConstraintLayout) rootView, btnGroup, btnRecapture,
          btnSubmit, detection, groupTakePhotoCompleted, groupTakePhotoUncompleted, instruction,
          ivCapture, ivInfo, llKycLine1, placeholder, preview, tvInfo, tvLine1End, tvLine1Start,
          tvLine2);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
