/*
 * Binds the activity_web layout: a LinearLayout root holding a WebView, a FrameLayout and two
 * included subtrees, each exposed through its own binding object from the common module. bind
 * finds each child by id in order, hands the two included subtrees to their bindings' bind
 * methods, and builds the instance only if every step succeeds. If a lookup returns null it throws
 * with the name of that id.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.databinding.CommonActivityErrorBinding;
import com.syvonix.lib.common.databinding.CommonLayoutLivenessLoadingBinding;
import com.syvonix.lib.jsapi.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of the subtree found under vgError; its own fields reach the views inside that
   * included layout, and no raw View for it is kept here.
   */
  @NonNull
  public final CommonActivityErrorBinding errorBinding;

  @NonNull
  public final FrameLayout loadView;

  @NonNull
  public final CommonLayoutLivenessLoadingBinding loadingBinding;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActivityErrorBinding errorBinding, @NonNull FrameLayout loadView,
      @NonNull CommonLayoutLivenessLoadingBinding loadingBinding, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorBinding = errorBinding;
    this.loadView = loadView;
    this.loadingBinding = loadingBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vgError;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Each included view is bound as soon as it is found, so any failure inside
      // CommonActivityErrorBinding.bind surfaces before vgLoad, vgLoading or webview are looked
      // up.
      CommonActivityErrorBinding errorBinding = CommonActivityErrorBinding.bind(errorView);

      id = R.id.vgLoad;
      FrameLayout loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.vgLoading;
      // Kept only as a plain View because CommonLayoutLivenessLoadingBinding.bind needs it; the
      // binding, not the view, is stored.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      CommonLayoutLivenessLoadingBinding loadingBinding = CommonLayoutLivenessLoadingBinding.bind(loadingView);

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs after all lookups, so a wrong root type
      // shows up as ClassCastException only when every id is present.
      return new ActivityWebBinding((LinearLayout) rootView, errorBinding, loadView, loadingBinding,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
