/*
 * Holds typed references to the views of the face auto-capture layout, so callers reach the camera
 * preview, detection overlay, toolbar and text views without repeated lookups. Both inflate
 * overloads create the layout and hand its root to bind. bind looks up each required child by id
 * and passes them all to the constructor. It is the one place the view tree is checked: a root
 * that is not a ConstraintLayout fails with ClassCastException, and the first absent child stops
 * the lookups and raises a NullPointerException naming that id.
 */
package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.kyc.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;
import com.bribetra.dot.face.commons.ui.DetectionView;
import com.bribetra.dot.face.commons.ui.newarchitecture.PlaceholderView;

public final class DotFaceFragmentFaceAutoCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Refers to the same object as rootLayout, because bind casts the single root view twice;
   * changing either field's view changes both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final DetectionView detectionView;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final View instructionAnchor;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView progressText;

  /**
   * Stores the views without checking them; bind is what guarantees none is null, so code that
   * calls this directly must supply matching views itself.
   */
  public DotFaceFragmentFaceAutoCaptureBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull DetectionView detectionView,
      @NonNull TextView instructionText, @NonNull View instructionAnchor,
      @NonNull ImageView doneIcon, @NonNull PlaceholderView placeholderView,
      @NonNull PreviewView previewView, @NonNull AdwCommonToolbar toolbar,
      @NonNull TextView hintText, @NonNull TextView progressText) {
    this.rootLayout = rootLayout;
    this.rootContainer = rootContainer;
    this.detectionView = detectionView;
    this.instructionText = instructionText;
    this.instructionAnchor = instructionAnchor;
    this.doneIcon = doneIcon;
    this.placeholderView = placeholderView;
    this.previewView = previewView;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DotFaceFragmentFaceAutoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotFaceFragmentFaceAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done on the next line, so attachToParent set to true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dot_face_fragment_face_auto_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotFaceFragmentFaceAutoCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before testing the result, so breaking out of this labelled
    // block leaves id at the first view not found, and no later view is looked up.
    missingId: {
      // Throws ClassCastException before any child lookup if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.detection;
      DetectionView detectionView = ViewBindings.findChildViewById(rootView, id);
      if (detectionView == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.instruction_anchor;
      View instructionAnchor = ViewBindings.findChildViewById(rootView, id);
      if (instructionAnchor == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new DotFaceFragmentFaceAutoCaptureBinding((ConstraintLayout) rootView, rootContainer,
          detectionView, instructionText, instructionAnchor, doneIcon, placeholderView, previewView,
          toolbar, hintText, progressText);
    }
    // For example, if detection is found but instruction is not, id still holds R.id.instruction
    // here, and getResourceName gives its package:id/instruction form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
