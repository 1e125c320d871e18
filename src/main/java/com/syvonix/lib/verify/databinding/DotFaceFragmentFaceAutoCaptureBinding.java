/*
 * Binds the face auto-capture fragment layout. inflate builds the tree from
 * dot_face_fragment_face_auto_capture and passes its root to bind, which resolves nine child views
 * by ID, from the detection overlay and camera preview to the toolbar and progress text, and
 * throws naming the first one absent. The root serves twice, as rootView and as contentLayout, so
 * both fields point to the same ConstraintLayout.
 */
package com.syvonix.lib.verify.databinding;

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

import com.syvonix.lib.verify.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;
import com.bribetra.dot.face.commons.ui.DetectionView;
import com.bribetra.dot.face.commons.ui.newarchitecture.PlaceholderView;

public final class DotFaceFragmentFaceAutoCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DetectionView detectionView;

  @NonNull
  public final TextView instructionText;

  /**
   * Held as a plain View, so its widget type is not checked; any view with the instruction_anchor
   * ID satisfies it.
   */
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

  public DotFaceFragmentFaceAutoCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull DetectionView detectionView,
      @NonNull TextView instructionText, @NonNull View instructionAnchor,
      @NonNull ImageView doneIcon, @NonNull PlaceholderView placeholderView,
      @NonNull PreviewView previewView, @NonNull AdwCommonToolbar toolbar,
      @NonNull TextView hintText, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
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
    return rootView;
  }

  @NonNull
  public static DotFaceFragmentFaceAutoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotFaceFragmentFaceAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without adding it; the addView below does
    // that when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dot_face_fragment_face_auto_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotFaceFragmentFaceAutoCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it on the missing view; searches run in
    // the order listed, so with both detection and preview absent the message names detection.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      // The root is cast again for rootView; it is the same instance already held as
      // contentLayout.
      return new DotFaceFragmentFaceAutoCaptureBinding((ConstraintLayout) rootView, contentLayout,
          detectionView, instructionText, instructionAnchor, doneIcon, placeholderView, previewView,
          toolbar, hintText, progressText);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the thrown message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
