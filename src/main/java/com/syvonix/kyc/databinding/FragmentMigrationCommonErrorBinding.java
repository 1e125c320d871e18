/*
 * Binds a common error screen with back and OK buttons, error and tip texts, and an image. Its ids
 * overlap with FragmentLivenessErrorBinding (btnBack, error_text, imageView5, txvTip), but it
 * looks up ok where that class looks up btnTryAgain, so each class requires a view the other does
 * not. inflate creates the tree and passes its root to bind. bind checks each child and either
 * constructs the binding or throws for the first missing id.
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

public final class FragmentMigrationCommonErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AdwCustomButton backButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imageView;

  /**
   * Found under R.id.ok, the last button lookup; the view must be an AdwCustomButton.
   */
  @NonNull
  public final AdwCustomButton okButton;

  @NonNull
  public final TextView tipText;

  public FragmentMigrationCommonErrorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AdwCustomButton backButton, @NonNull TextView errorText,
      @NonNull ImageView imageView, @NonNull AdwCustomButton okButton, @NonNull TextView tipText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.errorText = errorText;
    this.imageView = imageView;
    this.okButton = okButton;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMigrationCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout params from
    // the parent, while bind still receives the root itself.
    View root = inflater.inflate(R.layout.fragment_migration_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationCommonErrorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, so if error_text is missing the break leaves id at
    // R.id.error_text, and imageView5, ok and txvTip are not looked up.
    missingId: {
      id = R.id.btnBack;
      AdwCustomButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.ok;
      AdwCustomButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.txvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new FragmentMigrationCommonErrorBinding((ConstraintLayout) rootView, backButton,
          errorText, imageView, okButton, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
