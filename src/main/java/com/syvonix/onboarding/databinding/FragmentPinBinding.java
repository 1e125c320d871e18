/*
 * Gives typed access to the views of the fragment_pin layout: a LinearLayout root, an
 * AdwCustomButton, an ImageView, an AdwBoxInput, three TextViews and a nested LinearLayout.
 * Inflation through either inflate overload ends in bind, which finds the seven children by ID and
 * passes them to the constructor. bind throws on the first missing ID, so no partial binding is
 * returned.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.input.AdwBoxInput;

public final class FragmentPinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnNext;

  @NonNull
  public final ImageView imgShowPinIcon;

  @NonNull
  public final AdwBoxInput inputPin;

  @NonNull
  public final TextView tvShowPin;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * A LinearLayout child found by the vgShowPin ID; it is a separate view from the root even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout vgShowPin;

  /**
   * Stores the eight views as given; argument order must match the order bind passes them, since
   * several parameters share the TextView type.
   */
  public FragmentPinBinding(@NonNull LinearLayout rootView, @NonNull AdwCustomButton btnNext,
      @NonNull ImageView imgShowPinIcon, @NonNull AdwBoxInput inputPin,
      @NonNull TextView tvShowPin, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgShowPin) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgShowPinIcon = imgShowPinIcon;
    this.inputPin = inputPin;
    this.tvShowPin = tvShowPin;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vgShowPin = vgShowPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller adds the returned root
    // where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // Example: with btnNext, imgShowPinIcon and input_pin found but tv_show_pin absent, id holds
    // the tv_show_pin ID at the break and the message names it; tv_tip, tv_title and vgShowPin are
    // never looked up.
    missingId: {
      id = R.id.btnNext;
      AdwCustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgShowPinIcon;
      ImageView imgShowPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgShowPinIcon == null) {
        break missingId;
      }

      id = R.id.input_pin;
      AdwBoxInput inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.tv_show_pin;
      TextView tvShowPin = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPin == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgShowPin;
      LinearLayout vgShowPin = ViewBindings.findChildViewById(rootView, id);
      if (vgShowPin == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentPinBinding((LinearLayout) rootView, btnNext, imgShowPinIcon, inputPin,
          tvShowPin, tvTip, tvTitle, vgShowPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
