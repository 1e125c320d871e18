/*
 * Turns the activity_verify layout into typed references, keeping the FrameLayout root and its one
 * ConstraintLayout child. inflate builds the tree and defers to bind, which throws if the child is
 * absent.
 */
package com.syvonix.lib.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.verify.R;

public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout verifyContainer;

  public ActivityVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout verifyContainer) {
    this.rootView = rootView;
    this.verifyContainer = verifyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attachToParent decides below whether the
    // root is added, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // verify_container is searched for under the root; if it is missing, the break leaves id set
      // to it for the error message.
      id = R.id.verify_container;
      ConstraintLayout verifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityVerifyBinding((FrameLayout) rootView, verifyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
