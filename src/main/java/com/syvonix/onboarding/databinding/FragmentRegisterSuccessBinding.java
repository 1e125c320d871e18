/*
 * Gives typed access to the views of the fragment_register_success layout: a ConstraintLayout
 * root, two AdwCustomButtons, two TextViews and a nested ConstraintLayout. The inflate overloads
 * inflate the layout and call bind, which checks the five child IDs in order and builds the
 * instance only when all are found. getRoot returns the root ConstraintLayout.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentRegisterSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton laterBtn;

  @NonNull
  public final AdwCustomButton startBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * A ConstraintLayout child found by the vgApplyKyc ID, distinct from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vgApplyKyc;

  /**
   * Does no checking of its own; bind is the path that guarantees the fields are non-null.
   */
  public FragmentRegisterSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton laterBtn, @NonNull AdwCustomButton startBtn,
      @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull ConstraintLayout vgApplyKyc) {
    this.rootView = rootView;
    this.laterBtn = laterBtn;
    this.startBtn = startBtn;
    this.textView = textView;
    this.textView2 = textView2;
    this.vgApplyKyc = vgApplyKyc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is attached by addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // Each failed lookup leaves id at the ID just tried; if later_btn and start_btn are found but
    // textView is not, id is the textView ID at the break.
    missingId: {
      id = R.id.later_btn;
      AdwCustomButton laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.start_btn;
      AdwCustomButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.vgApplyKyc;
      ConstraintLayout vgApplyKyc = ViewBindings.findChildViewById(rootView, id);
      if (vgApplyKyc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentRegisterSuccessBinding((ConstraintLayout) rootView, laterBtn, startBtn,
          textView, textView2, vgApplyKyc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
