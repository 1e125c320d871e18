/*
 * A view binding for the activity_version layout whose two fields both refer to the same root
 * ConstraintLayout, with no child views looked up.
 */
package com.syvonix.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvonix.wallet.R;

public final class ActivityVersionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set by bind to the same object as rootView, not to a separate view.
   */
  @NonNull
  public final ConstraintLayout rootLayoutCopy;

  public ActivityVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayoutCopy) {
    this.rootView = rootView;
    this.rootLayoutCopy = rootLayoutCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to the parent by hand when requested, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this check is what keeps a null root out of both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts act on the same view; the root must be a ConstraintLayout, or the first cast
    // throws ClassCastException.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    ConstraintLayout rootLayoutCopy = (ConstraintLayout) rootView;

    return new ActivityVersionBinding(rootLayout, rootLayoutCopy);
  }
}
