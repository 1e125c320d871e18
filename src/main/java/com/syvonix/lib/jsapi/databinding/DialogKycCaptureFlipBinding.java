/*
 * Wraps dialog_kyc_capture_flip and exposes its continue button, title, flip container and toolbar
 * as typed fields set once at construction. inflate hands the new root to bind. bind checks the
 * four children in the order they are declared and throws on the first one it cannot find, so a
 * binding only exists when all four are present.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

/**
 * Every field is final and non-null once the binding is built, so a binding obtained from bind or
 * inflate needs no null checks on its views.
 */
public final class DialogKycCaptureFlipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnContinue;

  @NonNull
  public final AppCompatTextView flipTitle;

  @NonNull
  public final ConstraintLayout flipView;

  @NonNull
  public final AdwCommonToolbar kycFlipToolbar;

  public DialogKycCaptureFlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnContinue, @NonNull AppCompatTextView flipTitle,
      @NonNull ConstraintLayout flipView, @NonNull AdwCommonToolbar kycFlipToolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.flipTitle = flipTitle;
    this.flipView = flipView;
    this.kycFlipToolbar = kycFlipToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKycCaptureFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKycCaptureFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means parent only contributes layout
    // params during inflation; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_kyc_capture_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKycCaptureFlipBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The lookups run btnContinue, flipTitle, flipView, then kyc_flip_toolbar. For example, if the
    // first two resolve and flipView does not, id holds R.id.flipView at the break and the message
    // names that resource.
    missingId: {
      id = R.id.btnContinue;
      AdwCustomButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.flipTitle;
      AppCompatTextView flipTitle = ViewBindings.findChildViewById(rootView, id);
      if (flipTitle == null) {
        break missingId;
      }

      id = R.id.flipView;
      ConstraintLayout flipView = ViewBindings.findChildViewById(rootView, id);
      if (flipView == null) {
        break missingId;
      }

      id = R.id.kyc_flip_toolbar;
      AdwCommonToolbar kycFlipToolbar = ViewBindings.findChildViewById(rootView, id);
      if (kycFlipToolbar == null) {
        break missingId;
      }

      return new DialogKycCaptureFlipBinding((ConstraintLayout) rootView, btnContinue, flipTitle,
          flipView, kycFlipToolbar);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact layout ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
