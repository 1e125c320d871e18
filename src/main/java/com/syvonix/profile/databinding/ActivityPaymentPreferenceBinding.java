/*
 * Binds the activity_payment_preference layout, exposing its ConstraintLayout root and the
 * FragmentContainerView with the ID nav_host_fragment_payment. Inflating creates the tree,
 * optionally adds it to a parent, and passes it to bind, which throws NullPointerException if the
 * container is missing.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;

public final class ActivityPaymentPreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentPayment;

  public ActivityPaymentPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentPayment) {
    this.rootView = rootView;
    this.navHostFragmentPayment = navHostFragmentPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout's own root; when a parent is given
    // it still shapes the root's layout params, and attaching follows only if requested.
    View root = inflater.inflate(R.layout.activity_payment_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPreferenceBinding bind(@NonNull View rootView) {
    // A required view that is missing leaves the block with its ID set.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_payment;
      // The search covers the root's descendants only, so the container must be nested below the
      // ConstraintLayout.
      FragmentContainerView navHostFragmentPayment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentPayment == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityPaymentPreferenceBinding((ConstraintLayout) rootView,
          navHostFragmentPayment);
    }
    // The resource name has the form package:id/entry and ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
