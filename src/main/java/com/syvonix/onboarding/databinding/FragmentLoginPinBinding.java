/*
 * Gives typed access to the views of the fragment_login_pin layout: a LinearLayout root, one
 * AdwCustomButton, one AdwBoxInput and four TextViews. Either inflate overload inflates the layout
 * and hands its root to bind, which finds each child by ID and passes them, with the root, to the
 * constructor. getRoot then returns that same root for the caller to display. When any of the six
 * IDs is absent, bind throws rather than returning an object with fields left unset.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.input.AdwBoxInput;

public final class FragmentLoginPinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnNext;

  @NonNull
  public final TextView forgetPinText;

  @NonNull
  public final AdwBoxInput inputPin;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txvSms;

  public FragmentLoginPinBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton btnNext, @NonNull TextView forgetPinText,
      @NonNull AdwBoxInput inputPin, @NonNull TextView phoneNumberText,
      @NonNull TextView tvTitle, @NonNull TextView txvSms) {
    // Assigns without any checks; the non-null promise holds on the bind path because bind only
    // calls this after every lookup has succeeded.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.forgetPinText = forgetPinText;
    this.inputPin = inputPin;
    this.phoneNumberText = phoneNumberText;
    this.tvTitle = tvTitle;
    this.txvSms = txvSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // stays false here and happens below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPinBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the missing view: if btnNext
    // is found but forget_pin_text is not, id equals the forget_pin_text ID when the message is
    // built.
    missingId: {
      id = R.id.btnNext;
      AdwCustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.forget_pin_text;
      TextView forgetPinText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPinText == null) {
        break missingId;
      }

      id = R.id.input_pin;
      AdwBoxInput inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txvSms;
      TextView txvSms = ViewBindings.findChildViewById(rootView, id);
      if (txvSms == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoginPinBinding((LinearLayout) rootView, btnNext, forgetPinText, inputPin,
          phoneNumberText, tvTitle, txvSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
