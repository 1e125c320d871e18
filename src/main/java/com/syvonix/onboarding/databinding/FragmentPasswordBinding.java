/*
 * Gives typed access to the views of the fragment_password layout: a LinearLayout root, two
 * CheckBoxes, two AdwEditTexts, an AdwCustomButton and a TextView. Callers inflate through one of
 * the inflate methods or pass an existing root to bind; both paths end in bind, which finds the
 * six children and constructs the object. bind throws when a child is missing, so callers get
 * either a full binding or an exception.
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

public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPwd1;

  @NonNull
  public final CheckBox cbPwd2;

  @NonNull
  public final AdwEditText edtPwd1;

  @NonNull
  public final AdwEditText edtPwd2;

  @NonNull
  public final AdwCustomButton nextButton;

  /**
   * Bound from the ID named text rather than one matching the field name.
   */
  @NonNull
  public final TextView infoText;

  /**
   * Public, but takes the views as given; only bind checks that each exists before calling it.
   */
  public FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPwd1,
      @NonNull CheckBox cbPwd2, @NonNull AdwEditText edtPwd1, @NonNull AdwEditText edtPwd2,
      @NonNull AdwCustomButton nextButton, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.cbPwd1 = cbPwd1;
    this.cbPwd2 = cbPwd2;
    this.edtPwd1 = edtPwd1;
    this.edtPwd2 = edtPwd2;
    this.nextButton = nextButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; addView below does the attaching, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // Example: with cb_pwd1, cb_pwd2 and edtPwd1 found but edtPwd2 absent, the fourth check breaks
    // out with id set to edtPwd2, and the thrown message names that entry.
    missingId: {
      id = R.id.cb_pwd1;
      CheckBox cbPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPwd1 == null) {
        break missingId;
      }

      id = R.id.cb_pwd2;
      CheckBox cbPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (cbPwd2 == null) {
        break missingId;
      }

      id = R.id.edtPwd1;
      AdwEditText edtPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd1 == null) {
        break missingId;
      }

      id = R.id.edtPwd2;
      AdwEditText edtPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd2 == null) {
        break missingId;
      }

      id = R.id.next_button;
      AdwCustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new FragmentPasswordBinding((LinearLayout) rootView, cbPwd1, cbPwd2, edtPwd1, edtPwd2,
          nextButton, infoText);
    }
    // Only reached by a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
