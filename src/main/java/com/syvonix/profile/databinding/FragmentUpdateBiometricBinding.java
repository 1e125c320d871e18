/*
 * Binds the biometric-update layout to typed fields: a LinearLayout root holding a button, a close
 * image, a PIN box input, a text view and a title container. The inflate overloads inflate the
 * layout and hand its root to bind. bind looks up the five children by id in a fixed order. It
 * either builds the binding with all of them or throws, naming the first id it could not find.
 */
package com.syvonix.profile.databinding;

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

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.input.AdwBoxInput;

/**
 * @noinspection ALL
 */
public final class FragmentUpdateBiometricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnNext;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AdwBoxInput inputPin;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout title;

  public FragmentUpdateBiometricBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton btnNext, @NonNull ImageView closeIv, @NonNull AdwBoxInput inputPin,
      @NonNull TextView text, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.closeIv = closeIv;
    this.inputPin = inputPin;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A real parent with attach set to false gives the root layout params suited to that parent.
    // Attaching is done after inflation, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_update_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBiometricBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the failed id. For example, if btnNext is found but close_iv is not, id equals
    // R.id.close_iv when control reaches the throw.
    missingId: {
      id = R.id.btnNext;
      AdwCustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.input_pin;
      AdwBoxInput inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentUpdateBiometricBinding((LinearLayout) rootView, btnNext, closeIv, inputPin,
          text, title);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
