/*
 * Binds the common_activity_merchant_resubmit layout into an immutable holder with a
 * ConstraintLayout root and six typed child views, two of them AdwCustomButton instances. Either
 * inflate overload inflates the layout detached and routes the root through bind. The holder
 * therefore exists only if every id lookup succeeded; otherwise bind throws a NullPointerException
 * carrying the name of the first missing id. getRoot hands back the root that bind was given.
 */
package com.syvonix.lib.common.databinding;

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

import com.syvonix.lib.common.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class CommonActivityMerchantResubmitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnContactUs;

  @NonNull
  public final AdwCustomButton btnResubmit;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AdwCommonToolbar toolBar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView txvError;

  /**
   * No checks happen here, so a holder built directly skips bind's guarantee that all views exist.
   */
  public CommonActivityMerchantResubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnContactUs, @NonNull AdwCustomButton btnResubmit,
      @NonNull ImageView image, @NonNull AdwCommonToolbar toolBar, @NonNull TextView tvMsg,
      @NonNull TextView txvError) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnResubmit = btnResubmit;
    this.image = image;
    this.toolBar = toolBar;
    this.tvMsg = tvMsg;
    this.txvError = txvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityMerchantResubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityMerchantResubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters because attachToRoot is false; attaching
    // is left to addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_activity_merchant_resubmit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityMerchantResubmitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The lookups run in field order, btnContactUs through txvError, and each one overwrites id
    // first, so a break leaves the failing id behind.
    missingId: {
      id = R.id.btnContactUs;
      AdwCustomButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnResubmit;
      AdwCustomButton btnResubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnResubmit == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.txvError;
      TextView txvError = ViewBindings.findChildViewById(rootView, id);
      if (txvError == null) {
        break missingId;
      }

      // All six children were found; a root that is not a ConstraintLayout makes this cast throw
      // ClassCastException.
      return new CommonActivityMerchantResubmitBinding((ConstraintLayout) rootView, btnContactUs,
          btnResubmit, image, toolBar, tvMsg, txvError);
    }
    // Example: if tvMsg is absent, the four earlier lookups pass, id holds R.id.tvMsg and its
    // resource name ends the exception message, while txvError is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
