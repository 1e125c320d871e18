/*
 * Gives typed access to the views of the fragment_otp layout: a LinearLayout root, a
 * CountDownView, an AdwCustomButton, an AdwBoxInput and two TextViews. Inflation goes through
 * either inflate overload into bind, which looks up the five children by ID and builds the
 * instance from them. getRoot returns the root that was inflated or passed to bind.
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

import com.syvonix.common.view.CountDownView;
import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.input.AdwBoxInput;

public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final AdwCustomButton nextButton;

  @NonNull
  public final AdwBoxInput otpInput;

  /**
   * Bound from the ID named text, so the field name and the layout ID differ.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView textTip;

  public FragmentOtpBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView countDownView, @NonNull AdwCustomButton nextButton,
      @NonNull AdwBoxInput otpInput, @NonNull TextView infoText, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.nextButton = nextButton;
    this.otpInput = otpInput;
    this.infoText = infoText;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // A true flag adds the root to parent before bind runs, so the returned binding's root already
    // has that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so if both otp_input and text
    // are absent only otp_input is reported.
    missingId: {
      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.next_button;
      AdwCustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.otp_input;
      AdwBoxInput otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the labeled block is left by return
      // here, so the code after it runs only after a break.
      return new FragmentOtpBinding((LinearLayout) rootView, countDownView, nextButton, otpInput,
          infoText, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
