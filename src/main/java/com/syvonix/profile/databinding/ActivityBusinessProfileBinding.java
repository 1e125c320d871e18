/*
 * Wraps the activity_business_profile layout so callers reach its LinearLayout root and its
 * toolbar through typed fields. Both inflate overloads end in bind, and bind either builds the
 * binding or throws, so a binding made that way never holds a null view.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityBusinessProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCommonToolbar toolBar;

  public ActivityBusinessProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCommonToolbar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the call
    // returns the inflated root rather than the parent; the root is then added by hand.
    View root = inflater.inflate(R.layout.activity_business_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessProfileBinding bind(@NonNull View rootView) {
    // A required view that is missing leaves the block with its ID set.
    int id;
    missingId: {
      id = R.id.tool_bar;
      AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBusinessProfileBinding((LinearLayout) rootView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
