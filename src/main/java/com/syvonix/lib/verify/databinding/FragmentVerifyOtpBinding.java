/*
 * Binds the OTP verification fragment layout. inflate builds the tree from fragment_verify_otp and
 * passes its root to bind, which finds the close icon, countdown view, next button, OTP input, two
 * text views and the title row by ID. Any absent view stops binding with a NullPointerException
 * naming it, so a returned binding always has every field set.
 */
package com.syvonix.lib.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.common.view.CountDownView;
import com.syvonix.lib.verify.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.input.AdwBoxInput;

public final class FragmentVerifyOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final AdwCustomButton nextButton;

  @NonNull
  public final AdwBoxInput otpInput;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textTip;

  /**
   * Bound to the view whose ID is title; it is a RelativeLayout container, not a text view.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  public FragmentVerifyOtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull CountDownView countDownView, @NonNull AdwCustomButton nextButton,
      @NonNull AdwBoxInput otpInput, @NonNull TextView text, @NonNull TextView textTip,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.countDownView = countDownView;
    this.nextButton = nextButton;
    this.otpInput = otpInput;
    this.text = text;
    this.textTip = textTip;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyOtpBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order, each setting id first, so a break leaves id on the first missing
    // view; with both next_button and text absent, next_button is reported.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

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

      // The fields text and textTip come from the IDs text and text_tip; since both are TextViews,
      // swapping these IDs in the layout would swap the fields without any error.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // All seven children were found; the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new FragmentVerifyOtpBinding((LinearLayout) rootView, closeIcon, countDownView,
          nextButton, otpInput, text, textTip, titleLayout);
    }
    // Reached only by a break; id still holds the ID that failed, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
