/*
 * Binds the PIN-change layout to typed fields for the confirm button, the PIN box input and three
 * text views. `inflate` creates the tree from the layout resource, attaches it if asked, then
 * calls `bind`. `bind` resolves each child by id in a fixed order and either returns a complete
 * holder or throws an exception naming the missing id.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.input.AdwBoxInput;

public final class FragmentChangePinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnConfirm;

  @NonNull
  public final AdwBoxInput inputPin;

  @NonNull
  public final TextView showPin;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public FragmentChangePinBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton btnConfirm, @NonNull AdwBoxInput inputPin,
      @NonNull TextView showPin, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.inputPin = inputPin;
    this.showPin = showPin;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent; attaching to the parent happens through addView afterwards.
    View root = inflater.inflate(R.layout.fragment_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the error path after the block can still
    // read the id that failed.
    int id;
    missingId: {
      // Each lookup sets id before searching. For example, if show_pin is absent, id equals
      // R.id.show_pin when the break fires, and the message reports that name rather than an
      // earlier one.
      id = R.id.btn_confirm;
      AdwCustomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.input_pin;
      AdwBoxInput inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.show_pin;
      TextView showPin = ViewBindings.findChildViewById(rootView, id);
      if (showPin == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // a ClassCastException instead of the missing-view error.
      return new FragmentChangePinBinding((LinearLayout) rootView, btnConfirm, inputPin, showPin,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
