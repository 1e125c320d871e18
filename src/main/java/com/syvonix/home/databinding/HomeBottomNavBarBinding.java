/*
 * Binds the bottom navigation bar layout to typed view references. The inflate methods build the
 * tree from R.layout.home_bottom_nav_bar and hand its root to bind. bind finds the two required
 * children and wraps them, with the root, in a holder whose fields are all final. Callers reach
 * the views through the public fields and add getRoot to whatever hosts the bar.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class HomeBottomNavBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final FrameLayout center;

  public HomeBottomNavBarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull FrameLayout center) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.center = center;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent
    // instead of the new root. parent is still used for the root's layout params, and bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.home_bottom_nav_bar, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomNavBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center;
      FrameLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root of another type therefore fails
      // with ClassCastException, not with the missing-ID error.
      return new HomeBottomNavBarBinding((RelativeLayout) rootView, bottom, center);
    }
    // Reached only by a break, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
