/*
 * Gives typed access to the ten child views of the fragment_phone layout and its LinearLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind, which looks up each
 * child by ID in a fixed order, stops at the first one absent and otherwise hands all of them to
 * the constructor. getRoot returns the same LinearLayout. Several fields use general types such as
 * View and LinearLayout, exactly as bind looks them up.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.edittext.AdwEditText;

public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final AdwEditText editTextPhone;

  @NonNull
  public final AdwCustomButton nextButton;

  /**
   * Typed as a CheckBox; bind looks it up under the radioButton ID.
   */
  @NonNull
  public final CheckBox radioButton;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View radioButtonClickArea;

  /**
   * A LinearLayout inside the root, found by the showPhone ID, so callers can reach that group as
   * a whole.
   */
  @NonNull
  public final LinearLayout showPhone;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvShowPhoneNumber;

  @NonNull
  public final TextView tvUserTerm;

  /**
   * Typed as a plain View and found by the view_stub ID like any other child; bind requires it to
   * be present.
   */
  @NonNull
  public final View viewStub;

  /**
   * Takes the eleven views in the same order bind passes them; swapping two same-typed arguments,
   * such as the TextViews, would compile but bind the wrong views.
   */
  public FragmentPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView descText,
      @NonNull AdwEditText editTextPhone, @NonNull AdwCustomButton nextButton,
      @NonNull CheckBox radioButton, @NonNull View radioButtonClickArea,
      @NonNull LinearLayout showPhone, @NonNull TextView titleText,
      @NonNull TextView tvShowPhoneNumber, @NonNull TextView tvUserTerm, @NonNull View viewStub) {
    this.rootView = rootView;
    this.descText = descText;
    this.editTextPhone = editTextPhone;
    this.nextButton = nextButton;
    this.radioButton = radioButton;
    this.radioButtonClickArea = radioButtonClickArea;
    this.showPhone = showPhone;
    this.titleText = titleText;
    this.tvShowPhoneNumber = tvShowPhoneNumber;
    this.tvUserTerm = tvUserTerm;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attachToParent false; the flag is handled by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // The ten lookups run in this order; if desc_text is found but edit_text_phone is not, the
    // block ends at the second check and the later eight lookups never run.
    missingId: {
      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      AdwEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.next_button;
      AdwCustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.radioButton;
      CheckBox radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButtonClickArea;
      View radioButtonClickArea = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonClickArea == null) {
        break missingId;
      }

      id = R.id.showPhone;
      LinearLayout showPhone = ViewBindings.findChildViewById(rootView, id);
      if (showPhone == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvShowPhoneNumber;
      TextView tvShowPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_term;
      TextView tvUserTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTerm == null) {
        break missingId;
      }

      id = R.id.view_stub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException.
      return new FragmentPhoneBinding((LinearLayout) rootView, descText, editTextPhone, nextButton,
          radioButton, radioButtonClickArea, showPhone, titleText, tvShowPhoneNumber, tvUserTerm,
          viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type see a missing view the same
    // way as a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
