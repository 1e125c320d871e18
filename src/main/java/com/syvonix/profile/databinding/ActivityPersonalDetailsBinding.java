/*
 * Binds the activity_personal_details layout, giving typed access to its ConstraintLayout root, a
 * toolbar and a RecyclerView. bind looks the two children up in a fixed order and stops at the
 * first one it cannot find, so the thrown message names exactly one missing ID. A binding exists
 * only once both lookups succeed.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityPersonalDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCommonToolbar commonToolbar;

  @NonNull
  public final RecyclerView rvPersonalDetail;

  public ActivityPersonalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCommonToolbar commonToolbar, @NonNull RecyclerView rvPersonalDetail) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.rvPersonalDetail = rvPersonalDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the return value; a given parent still
    // supplies its layout params, and adding it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDetailsBinding bind(@NonNull View rootView) {
    // A required view that is missing leaves the block with its ID set.
    int id;
    missingId: {
      // The toolbar is checked first, so if both views are missing the message names commonToolbar
      // and the RecyclerView lookup never runs.
      id = R.id.commonToolbar;
      AdwCommonToolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      // id is overwritten before each lookup, which is what lets the code after the block report
      // the view that failed.
      id = R.id.rv_personal_detail;
      RecyclerView rvPersonalDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalDetail == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout and throws
      // ClassCastException for any other root.
      return new ActivityPersonalDetailsBinding((ConstraintLayout) rootView, commonToolbar,
          rvPersonalDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
