/*
 * Binds the common_item_country_code_new layout: a ConstraintLayout root with a skin-aware country
 * text view, a plain country-code text view and a selection view. Both inflate overloads end in
 * bind. bind takes the root itself as the container, then looks up the three children in order. If
 * one is absent, it throws with the resource name of the first one not found.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;
import com.syvonix.ui.skin.support.widget.SkinCompatTextView;
import com.syvonix.ui.skin.support.widget.SkinCompatView;

public final class CommonItemCountryCodeNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as SkinCompatTextView, so the view under tvCountry must be of that class. Otherwise
   * the assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final SkinCompatTextView tvCountry;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Declared as SkinCompatView; a view of another class under view_selected fails the assignment
   * at lookup.
   */
  @NonNull
  public final SkinCompatView viewSelected;

  public CommonItemCountryCodeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SkinCompatTextView tvCountry,
      @NonNull TextView tvCountryCode, @NonNull SkinCompatView viewSelected) {
    this.rootView = rootView;
    this.container = container;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemCountryCodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemCountryCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens in the next step, and only when the
    // flag is true.
    View root = inflater.inflate(R.layout.common_item_country_code_new, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemCountryCodeNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The container is resolved before id is first assigned, and every break comes after an
      // assignment, so id is always set when the throw reads it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvCountry;
      SkinCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.view_selected;
      // This is the last lookup: if it succeeds, all three children are non-null and go to the
      // constructor in field order.
      SkinCompatView viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new CommonItemCountryCodeNewBinding((ConstraintLayout) rootView, container,
          tvCountry, tvCountryCode, viewSelected);
    }
    // Example: if tvCountry and tvCountryCode are found but view_selected is not, id holds
    // R.id.view_selected and the message ends in id/view_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
