/*
 * Binds the activity_user_batch_register_tip layout to typed fields so its children are reached
 * directly. Inflation goes through either inflate method into bind, which can also be called on a
 * root inflated elsewhere. bind requires five children, found in field order, and throws a
 * NullPointerException naming the first missing id. When all five are present, it wraps them with
 * the root in one immutable binding.
 */
package com.syvonix.onboarding.databinding;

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

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityUserBatchRegisterTipBinding implements ViewBinding {
  /**
   * Root view from getRoot; bind casts it to ConstraintLayout after the five lookups, so any other
   * root type raises ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton confirmButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final AdwCommonToolbar toolbar;

  /**
   * Copies the references in as given, with no null checks at runtime despite the annotations.
   */
  public ActivityUserBatchRegisterTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton confirmButton, @NonNull ImageView imageView2,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull AdwCommonToolbar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.imageView2 = imageView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBatchRegisterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBatchRegisterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the root is added to parent only when attachToParent is
    // true, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_user_batch_register_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBatchRegisterTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First lookup; if both confirm_button and toolbar are missing, the error names
      // confirm_button because checking stops at the first failure.
      id = R.id.confirm_button;
      AdwCustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUserBatchRegisterTipBinding((ConstraintLayout) rootView, confirmButton,
          imageView2, textView5, textView6, toolbar);
    }
    // id is the failed lookup; the message carries its full package:id/entry name, e.g. ending in
    // id/textView5 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
