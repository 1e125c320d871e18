/*
 * Binds the PIN verification fragment layout. inflate builds the tree from fragment_verify_pin,
 * and bind resolves the next button, close icon, forgot-PIN text, PIN input, a text view and the
 * title row by ID. bind throws naming the first missing view, so callers get either a fully
 * populated binding or an exception; it can also be called on a root inflated elsewhere.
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

import com.syvonix.lib.verify.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.input.AdwBoxInput;

public final class FragmentVerifyPinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the btnNext ID; the field name and the ID differ, so search the layout for btnNext
   * when changing it.
   */
  @NonNull
  public final AdwCustomButton nextButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView forgetPinText;

  @NonNull
  public final AdwBoxInput pinInput;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout titleLayout;

  public FragmentVerifyPinBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton nextButton, @NonNull ImageView closeIcon,
      @NonNull TextView forgetPinText, @NonNull AdwBoxInput pinInput, @NonNull TextView text,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.closeIcon = closeIcon;
    this.forgetPinText = forgetPinText;
    this.pinInput = pinInput;
    this.text = text;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_verify_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reports the first missing view in this
    // order: btnNext, close_iv, forget_pin, input_pin, text, title.
    missingId: {
      id = R.id.btnNext;
      AdwCustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.forget_pin;
      TextView forgetPinText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPinText == null) {
        break missingId;
      }

      id = R.id.input_pin;
      AdwBoxInput pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Every child was found; the root cast throws ClassCastException if the layout's top view is
      // not a LinearLayout.
      return new FragmentVerifyPinBinding((LinearLayout) rootView, nextButton, closeIcon,
          forgetPinText, pinInput, text, titleLayout);
    }
    // id holds the failing ID from the lookup that broke out; its resource name makes the message
    // point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
