package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.shadow.ShadowLayout;

/** Binding that exposes the layout's root view and its named views. */
public final class PelnevanUiFragmentSplashBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final LinearLayout rootView;

  /** Binding for {@code @id/h5_nav_back}. */
  @NonNull public final LinearLayout h5NavBack;

  /** Binding for {@code @id/img_icon}. */
  @NonNull public final ImageView imgIcon;

  /** Binding for {@code @id/img_loading}. */
  @NonNull public final ImageView imgLoading;

  /** Binding for {@code @id/loading_layout}. */
  @NonNull public final ShadowLayout loadingLayout;

  /** Binding for {@code @id/tv_back_button}. */
  @NonNull public final ImageView tvBackButton;

  /** Binding for {@code @id/txt_name}. */
  @NonNull public final TextView txtName;

  /** Binding for {@code @id/txt_title}. */
  @NonNull public final TextView txtTitle;

  /** Binding for {@code @id/view_splash}. */
  @NonNull public final LinearLayout viewSplash;

  /** Binding for {@code @id/view_splash_error}. */
  @NonNull public final CustomPelnevanUiSplashErrorBinding viewSplashError;

  /**
   * Takes the views and the nested error binding as given, with no checks; bind is the path that
   * verifies them.
   */
  public PelnevanUiFragmentSplashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout h5NavBack, @NonNull ImageView imgIcon, @NonNull ImageView imgLoading,
      @NonNull ShadowLayout loadingLayout, @NonNull ImageView tvBackButton,
      @NonNull TextView txtName, @NonNull TextView txtTitle, @NonNull LinearLayout viewSplash,
      @NonNull CustomPelnevanUiSplashErrorBinding viewSplashError) {
    this.rootView = rootView;
    this.h5NavBack = h5NavBack;
    this.imgIcon = imgIcon;
    this.imgLoading = imgLoading;
    this.loadingLayout = loadingLayout;
    this.tvBackButton = tvBackButton;
    this.txtName = txtName;
    this.txtTitle = txtTitle;
    this.viewSplash = viewSplash;
    this.viewSplashError = viewSplashError;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static PelnevanUiFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML have no parent to build
    // params from and are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static PelnevanUiFragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params and bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.pelnevan_ui_fragment_splash, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new layout binding object.
   */
  @NonNull
  public static PelnevanUiFragmentSplashBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below with id still set to the view that was not found.
    // Only the first missing one in lookup order is named.
    missingId: {
      id = R.id.h5_nav_back;
      LinearLayout h5NavBack = ViewBindings.findChildViewById(rootView, id);
      if (h5NavBack == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShadowLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_back_button;
      ImageView tvBackButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBackButton == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_splash;
      LinearLayout viewSplash = ViewBindings.findChildViewById(rootView, id);
      if (viewSplash == null) {
        break missingId;
      }

      // This id is looked up as a plain View because it holds a nested layout that gets its own
      // binding below.
      id = R.id.view_splash_error;
      View viewSplashError = ViewBindings.findChildViewById(rootView, id);
      if (viewSplashError == null) {
        break missingId;
      }
      // The nested bind runs outside the null checks. Whatever it throws reaches the caller
      // directly instead of going through the missing-id message below.
      CustomPelnevanUiSplashErrorBinding binding_viewSplashError = CustomPelnevanUiSplashErrorBinding.bind(viewSplashError);

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // all lookups and the nested bind succeed.
      return new PelnevanUiFragmentSplashBinding((LinearLayout) rootView, h5NavBack, imgIcon,
          imgLoading, loadingLayout, tvBackButton, txtName, txtTitle, viewSplash,
          binding_viewSplashError);
    }
    // The message names the full resource, e.g. one ending in "id/img_loading" when that image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
