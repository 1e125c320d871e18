/*
 * Binds the fragment_document_auto_capture layout, whose ConstraintLayout root holds one included
 * capture view. bind finds that child by ID and passes it to DocumentCaptureBinding.bind, so its
 * inner views are reached through captureView rather than through fields of this class. Both
 * inflate methods inflate the layout and then go through bind.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class FragmentDocumentAutoCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DocumentCaptureBinding captureView;

  /**
   * Refers to the same object as rootView, since bind casts the root itself into this field
   * without a lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  public FragmentDocumentAutoCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocumentCaptureBinding captureView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.captureView = captureView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document_auto_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentAutoCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captureView;
      View captureView = ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }
      // Only reached once the child is found; whatever DocumentCaptureBinding.bind throws leaves
      // this method before the root is cast.
      DocumentCaptureBinding captureViewBinding = DocumentCaptureBinding.bind(captureView);
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new FragmentDocumentAutoCaptureBinding((ConstraintLayout) rootView, captureViewBinding,
          layout);
    }
    // Only the captureView ID can land here, as it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
