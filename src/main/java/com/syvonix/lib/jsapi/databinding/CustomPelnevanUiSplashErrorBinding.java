/*
 * Wraps an inflated custom_pelnevan_ui_splash_error layout so callers can reach its close button
 * and debug text view through typed final fields instead of repeated lookups. Both inflate
 * overloads lead into bind. bind resolves each required child by ID in a fixed order and either
 * builds the binding or throws an exception naming the first view it could not find.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

/**
 * Typed handles to the views of custom_pelnevan_ui_splash_error. Instances come from bind, which
 * fails fast if either required view is absent.
 */
public final class CustomPelnevanUiSplashErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnClose;

  @NonNull
  public final TextView txvDebug;

  public CustomPelnevanUiSplashErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton btnClose, @NonNull TextView txvDebug) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txvDebug = txvDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPelnevanUiSplashErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPelnevanUiSplashErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_pelnevan_ui_splash_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPelnevanUiSplashErrorBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block while id still holds the ID that was not found;
    // only a full pass reaches the return.
    missingId: {
      id = R.id.btn_close;
      AdwCustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txvDebug;
      TextView txvDebug = ViewBindings.findChildViewById(rootView, id);
      if (txvDebug == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      return new CustomPelnevanUiSplashErrorBinding((LinearLayout) rootView, btnClose, txvDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
