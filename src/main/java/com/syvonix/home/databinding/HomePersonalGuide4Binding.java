/*
 * Inflates or binds the home_personal_guide_4 layout, whose FrameLayout root holds one required
 * child with id main that is wrapped in a nested HomeGuideLayoutBinding. Both inflate overloads
 * end in bind, so bind's lookup and casts decide whether a binding is returned or an exception is
 * thrown.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class HomePersonalGuide4Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the child with id main, built by HomeGuideLayoutBinding.bind from that
   * child view rather than from the root.
   */
  @NonNull
  public final HomeGuideLayoutBinding main;

  public HomePersonalGuide4Binding(@NonNull FrameLayout rootView,
      @NonNull HomeGuideLayoutBinding main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePersonalGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePersonalGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it, and attaching is left to the
    // next step; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.home_personal_guide_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePersonalGuide4Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.main;
      View main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }
      HomeGuideLayoutBinding binding_main = HomeGuideLayoutBinding.bind(main);

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new HomePersonalGuide4Binding((FrameLayout) rootView, binding_main);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
