/*
 * Binds the error-state layout for services, which exposes only its root. inflate builds the tree
 * from R.layout.home_error_layout_services and passes it to bind. bind checks no children and
 * simply wraps the root.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.syvonix.home.R;

public final class HomeErrorLayoutServicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public HomeErrorLayoutServicesBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeErrorLayoutServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeErrorLayoutServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_error_layout_services, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeErrorLayoutServicesBinding bind(@NonNull View rootView) {
    // With no child lookup to dereference rootView, this check is what makes a null root fail
    // here. Without it, the cast below would pass null through into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayoutCompat root is accepted whatever it contains; a root of another type fails
    // with ClassCastException.
    return new HomeErrorLayoutServicesBinding((LinearLayoutCompat) rootView);
  }
}
