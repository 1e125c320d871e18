/*
 * Gives typed access to the fragment_browser layout, a FrameLayout root that holds one WebView.
 * inflate builds the layout and passes it to bind, which throws NullPointerException naming the
 * webView id when that child is missing.
 */
package tech.tornefen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.tornefen.payment.R;

public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentBrowserBinding(@NonNull final FrameLayout rootView, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentBrowserBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is done here by hand, not by the inflater, so parent must be non-null only when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentBrowserBinding.bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull final View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.webView;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with a different root type throws
      // ClassCastException here.
      return new FragmentBrowserBinding((FrameLayout) rootView, webView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
