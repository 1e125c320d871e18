/*
 * Binds an account-number entry screen: a LinearLayout root holding a toolbar, step progress bar,
 * title and subtitle texts, the account number field and a next button. inflate creates the layout
 * from its resource and forwards the root to bind. bind resolves each child by id and builds the
 * binding in one step. The returned object only holds references and does no work of its own.
 */
package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.kyc.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.edittext.AdwEditText;
import com.syvonix.ui.widget.progress.AdwProgress;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentEtbRegisterAccountInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AdwEditText accountNumberInput;

  @NonNull
  public final AdwProgress stepBar;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final AdwCustomButton nextButton;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  public FragmentEtbRegisterAccountInputBinding(@NonNull LinearLayout rootLayout,
      @NonNull AdwEditText accountNumberInput, @NonNull AdwProgress stepBar,
      @NonNull AdwCommonToolbar toolbar, @NonNull AdwCustomButton nextButton,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.accountNumberInput = accountNumberInput;
    this.stepBar = stepBar;
    this.toolbar = toolbar;
    this.nextButton = nextButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEtbRegisterAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtbRegisterAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since the add is done here rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.fragment_etb_register_account_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtbRegisterAccountInputBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break carries the failed id out of the block;
    // for example, a layout that has the first three views but lacks tv_account_next stops with id
    // equal to R.id.tv_account_next, and the subtitle and title are never looked up.
    missingId: {
      id = R.id.edit_account_number;
      AdwEditText accountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.step_bar;
      AdwProgress stepBar = ViewBindings.findChildViewById(rootView, id);
      if (stepBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_next;
      AdwCustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentEtbRegisterAccountInputBinding((LinearLayout) rootView, accountNumberInput,
          stepBar, toolbar, nextButton, subTitleText, titleText);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so the exception
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
