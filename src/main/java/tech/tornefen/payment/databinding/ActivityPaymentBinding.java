/*
 * Gives typed access to the views of the activity_payment layout: the root ConstraintLayout, a
 * nested loader binding and the navigation host container. The inflate overloads build the view
 * tree and hand it to bind, which finds each required child by id and throws NullPointerException
 * naming the first one it cannot find.
 */
package tech.tornefen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.tornefen.payment.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind reuses the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoaderTransparentBinding loader;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityPaymentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final LoaderTransparentBinding loader,
      @NonNull final FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.container = container;
    this.loader = loader;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return ActivityPaymentBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so that the returned root is the layout itself; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    final View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityPaymentBinding.bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      final ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.loader;
      final View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader child is wrapped in its own binding rather than stored as a plain view.
      final LoaderTransparentBinding binding_loader = LoaderTransparentBinding.bind(loader);
      id = R.id.nav_host_fragment;
      final FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityPaymentBinding((ConstraintLayout) rootView, container, binding_loader,
          navHostFragment);
    }
    // id still holds the id whose lookup failed, so the message names exactly that view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
