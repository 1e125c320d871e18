/*
 * Binds one item of the bottom navigation bar, an icon above a title, to typed references. inflate
 * builds the tree from R.layout.home_bottom_nav_bar_item and passes the root to bind. bind checks
 * the two looked-up children and returns a holder of final fields. The root is exposed twice, as
 * rootView and as container.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class HomeBottomNavBarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView navIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView navTitle;

  public HomeBottomNavBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView navIcon, @NonNull LinearLayout container,
      @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.container = container;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomNavBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomNavBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_bottom_nav_bar_item, parent, false);
    // A true flag needs a non-null parent; passing false to inflate keeps the returned view the
    // item root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomNavBarItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.nav_icon;
      AppCompatImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child. findChildViewById searches only below
      // rootView, so the root's own ID could not be matched that way. Both fields hold the same
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      // The first cast has already run when container was assigned, so a non-LinearLayout root
      // fails there, before the title lookup.
      return new HomeBottomNavBarItemBinding((LinearLayout) rootView, navIcon, container, navTitle);
    }
    // id still holds the ID that failed. For example, it is R.id.nav_title when the icon was found
    // but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
