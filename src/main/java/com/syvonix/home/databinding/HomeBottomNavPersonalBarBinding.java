/*
 * Binds the personal bottom navigation bar layout to typed references. The bar has a guideView
 * child and five image-and-container pairs, named app, cards, home, scan and settings. inflate
 * builds the tree from R.layout.home_bottom_nav_personal_bar and passes the root to bind. bind
 * must find all eleven children before it builds the holder. Callers use the public final fields
 * and add getRoot to the host.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds references only; every field is final and set once by the constructor, so a new inflate or
 * bind is needed to point at a different view tree.
 */
public final class HomeBottomNavPersonalBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guideView;

  @NonNull
  public final ShapeableImageView ivHomeNavPersonalApp;

  @NonNull
  public final ShapeableImageView ivHomeNavPersonalCards;

  @NonNull
  public final ShapeableImageView ivHomeNavPersonalHome;

  @NonNull
  public final ShapeableImageView ivHomeNavPersonalScan;

  @NonNull
  public final ShapeableImageView ivHomeNavPersonalSettings;

  @NonNull
  public final LinearLayoutCompat navAppsContainer;

  @NonNull
  public final LinearLayoutCompat navCardsContainer;

  @NonNull
  public final LinearLayoutCompat navHomeContainer;

  @NonNull
  public final LinearLayoutCompat navScanContainer;

  @NonNull
  public final LinearLayoutCompat navSettingsContainer;

  /**
   * Parameter order must match the call at the end of bind: guideView, then the five images, then
   * the five containers, each group ordered app, cards, home, scan, settings.
   */
  public HomeBottomNavPersonalBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guideView,
      @NonNull ShapeableImageView ivHomeNavPersonalApp,
      @NonNull ShapeableImageView ivHomeNavPersonalCards,
      @NonNull ShapeableImageView ivHomeNavPersonalHome,
      @NonNull ShapeableImageView ivHomeNavPersonalScan,
      @NonNull ShapeableImageView ivHomeNavPersonalSettings,
      @NonNull LinearLayoutCompat navAppsContainer,
      @NonNull LinearLayoutCompat navCardsContainer, @NonNull LinearLayoutCompat navHomeContainer,
      @NonNull LinearLayoutCompat navScanContainer,
      @NonNull LinearLayoutCompat navSettingsContainer) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.ivHomeNavPersonalApp = ivHomeNavPersonalApp;
    this.ivHomeNavPersonalCards = ivHomeNavPersonalCards;
    this.ivHomeNavPersonalHome = ivHomeNavPersonalHome;
    this.ivHomeNavPersonalScan = ivHomeNavPersonalScan;
    this.ivHomeNavPersonalSettings = ivHomeNavPersonalSettings;
    this.navAppsContainer = navAppsContainer;
    this.navCardsContainer = navCardsContainer;
    this.navHomeContainer = navHomeContainer;
    this.navScanContainer = navScanContainer;
    this.navSettingsContainer = navSettingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomNavPersonalBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomNavPersonalBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the bar root rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.home_bottom_nav_personal_bar, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomNavPersonalBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its ID.
    int id;
    // Lookups run in a fixed order: guideView, then the five images, then the five containers. If
    // a layout lacks both iv_home_nav_personal_scan and nav_scan_container, the error names the
    // image, because the images are checked first.
    missingId: {
      // guideView is bound as a LinearLayout. A view with this ID of another type fails with
      // ClassCastException at the assignment, not with the missing-ID error.
      id = R.id.guideView;
      LinearLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iv_home_nav_personal_app;
      ShapeableImageView ivHomeNavPersonalApp = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNavPersonalApp == null) {
        break missingId;
      }

      id = R.id.iv_home_nav_personal_cards;
      ShapeableImageView ivHomeNavPersonalCards = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNavPersonalCards == null) {
        break missingId;
      }

      id = R.id.iv_home_nav_personal_home;
      ShapeableImageView ivHomeNavPersonalHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNavPersonalHome == null) {
        break missingId;
      }

      id = R.id.iv_home_nav_personal_scan;
      ShapeableImageView ivHomeNavPersonalScan = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNavPersonalScan == null) {
        break missingId;
      }

      id = R.id.iv_home_nav_personal_settings;
      ShapeableImageView ivHomeNavPersonalSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNavPersonalSettings == null) {
        break missingId;
      }

      // From here the containers are typed LinearLayoutCompat, unlike the root and guideView,
      // which are plain LinearLayout.
      id = R.id.nav_apps_container;
      LinearLayoutCompat navAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navAppsContainer == null) {
        break missingId;
      }

      id = R.id.nav_cards_container;
      LinearLayoutCompat navCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navCardsContainer == null) {
        break missingId;
      }

      id = R.id.nav_home_container;
      LinearLayoutCompat navHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHomeContainer == null) {
        break missingId;
      }

      id = R.id.nav_scan_container;
      LinearLayoutCompat navScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (navScanContainer == null) {
        break missingId;
      }

      id = R.id.nav_settings_container;
      LinearLayoutCompat navSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsContainer == null) {
        break missingId;
      }

      // The cast on rootView runs only after all eleven lookups succeed.
      return new HomeBottomNavPersonalBarBinding((LinearLayout) rootView, guideView,
          ivHomeNavPersonalApp, ivHomeNavPersonalCards, ivHomeNavPersonalHome,
          ivHomeNavPersonalScan, ivHomeNavPersonalSettings, navAppsContainer, navCardsContainer,
          navHomeContainer, navScanContainer, navSettingsContainer);
    }
    // id holds whichever of the eleven IDs was last assigned, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
