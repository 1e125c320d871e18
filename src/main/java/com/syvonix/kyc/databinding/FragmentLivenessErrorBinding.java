/*
 * Binds a liveness error screen holding back and try-again buttons, error and tip texts, and an
 * image. inflate builds the view tree and passes the root to bind. bind fetches the five children
 * by id in order and constructs the binding. The first missing child aborts with a
 * NullPointerException carrying its resource name, and a root that is not a ConstraintLayout fails
 * at the cast.
 */
package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.kyc.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentLivenessErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AdwCustomButton backButton;

  @NonNull
  public final AdwCustomButton tryAgainButton;

  @NonNull
  public final TextView errorText;

  /**
   * Bound from R.id.imageView5; the field name differs from the id, so search the layout by that
   * id.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tipText;

  public FragmentLivenessErrorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AdwCustomButton backButton, @NonNull AdwCustomButton tryAgainButton,
      @NonNull TextView errorText, @NonNull ImageView imageView, @NonNull TextView tipText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.tryAgainButton = tryAgainButton;
    this.errorText = errorText;
    this.imageView = imageView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLivenessErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivenessErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root even when a parent is given;
    // the parent then only supplies layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_liveness_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivenessErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnBack, btnTryAgain, error_text, imageView5, txvTip; id is set before each one,
    // so a break carries out the id that came back null.
    missingId: {
      id = R.id.btnBack;
      AdwCustomButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      AdwCustomButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new FragmentLivenessErrorBinding((ConstraintLayout) rootView, backButton,
          tryAgainButton, errorText, imageView, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
