/*
 * Binds the activity_home layout to typed views. Either inflate overload builds the tree and
 * passes it to bind, which casts the root, looks up three children by id in a fixed order and
 * throws on the first absent one, so any binding it returns holds non-null views. rootView and
 * contentLayout are the same ConstraintLayout object.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.home.R;
import com.syvonix.home.view.BottomNavBar;
import com.syvonix.home.view.BottomNavPersonalBar;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BottomNavBar navView;

  @NonNull
  public final BottomNavPersonalBar navViewPersonal;

  @NonNull
  public final ViewPager2 vpContainer;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull BottomNavBar navView,
      @NonNull BottomNavPersonalBar navViewPersonal, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.navView = navView;
    this.navViewPersonal = navViewPersonal;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // inflated root itself is returned; addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The root is cast instead of looked up, because findChildViewById searches only the root's
    // children; a root of another class throws ClassCastException here before any lookup.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves the failing id in it; for example, a layout
    // lacking nav_view_personal exits with id equal to R.id.nav_view_personal, and the message
    // names it.
    missingId: {
      id = R.id.nav_view;
      BottomNavBar navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_personal;
      BottomNavPersonalBar navViewPersonal = ViewBindings.findChildViewById(rootView, id);
      if (navViewPersonal == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, contentLayout, navView,
          navViewPersonal, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
