/*
 * Binds the common_item_country_code layout to typed fields: a ConstraintLayout row with a check
 * box and a country-code text view. inflate delegates to bind, which checks the two child ids in
 * order and throws naming the first one not found. The container field is not looked up; it is the
 * root view itself, cast to ConstraintLayout.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;

public final class CommonItemCountryCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvCountryCode;

  public CommonItemCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout container,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below, and only when
    // requested.
    View root = inflater.inflate(R.layout.common_item_country_code, parent, false);
    // If the flag is true and parent is null, addView fails, so a caller who wants the view
    // attached must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemCountryCodeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // There is no lookup and no null check here, so this step can never trigger the missing-view
      // error. A root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new CommonItemCountryCodeBinding((ConstraintLayout) rootView, checkBox, container,
          tvCountryCode);
    }
    // Reached only through a break. id then holds the id of checkBox or of tvCountryCode,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
