/*
 * Binds the first personal guide screen, a FrameLayout holding one nested guide card. inflate
 * builds R.layout.home_personal_guide_1 and passes the root to bind. bind finds the child with ID
 * main and binds it through HomeGuideLayoutBinding. This class differs from the second and third
 * guide bindings only in the layout it inflates.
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

public final class HomePersonalGuide1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding, not a view: the card's logo, message, next, step and line are reached
   * through guide.
   */
  @NonNull
  public final HomeGuideLayoutBinding guide;

  public HomePersonalGuide1Binding(@NonNull FrameLayout rootView,
      @NonNull HomeGuideLayoutBinding guide) {
    this.rootView = rootView;
    this.guide = guide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePersonalGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePersonalGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_personal_guide_1, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePersonalGuide1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.main;
      // Typed as plain View because it is only handed on to the nested bind.
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      // The nested bind rechecks the card's five children and throws its own missing-ID error, for
      // example naming tv_next, before this method returns. It also needs main to be a
      // RelativeLayout.
      HomeGuideLayoutBinding binding_guide = HomeGuideLayoutBinding.bind(guide);

      return new HomePersonalGuide1Binding((FrameLayout) rootView, binding_guide);
    }
    // id can only be R.id.main here; failures inside the nested card never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
