/*
 * Gives typed access to the views of the fragment_no_sign_up layout: a ConstraintLayout root, two
 * AdwCustomButtons and two TextViews. The inflate overloads inflate the layout and delegate to
 * bind, which resolves the four child IDs in order and passes the results to the constructor. Any
 * missing ID makes bind throw, so bind never returns an instance with a field left unset.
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

public final class FragmentNoSignUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnSignUp;

  @NonNull
  public final AdwCustomButton callService;

  /**
   * Bound from the ID named text, not one matching the field name; the OTP and password bindings
   * in this package also fill an infoText field from that same ID.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView txvContent;

  public FragmentNoSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnSignUp, @NonNull AdwCustomButton callService,
      @NonNull TextView infoText, @NonNull TextView txvContent) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.callService = callService;
    this.infoText = infoText;
    this.txvContent = txvContent;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoSignUpBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSignUp;
      AdwCustomButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.call_service;
      AdwCustomButton callService = ViewBindings.findChildViewById(rootView, id);
      if (callService == null) {
        break missingId;
      }

      id = R.id.text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.txvContent;
      TextView txvContent = ViewBindings.findChildViewById(rootView, id);
      if (txvContent == null) {
        break missingId;
      }

      return new FragmentNoSignUpBinding((ConstraintLayout) rootView, btnSignUp, callService,
          infoText, txvContent);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
