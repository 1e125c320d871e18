/*
 * A view binding for the activity_shortlink_to_deeplink layout that holds only the root
 * ConstraintLayout, with no references to child views.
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

public final class ActivityShortlinkToDeeplinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityShortlinkToDeeplinkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortlinkToDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortlinkToDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; it is added to the parent by
    // hand when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_shortlink_to_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortlinkToDeeplinkBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this check is what stops a binding being built around a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ActivityShortlinkToDeeplinkBinding((ConstraintLayout) rootView);
  }
}
