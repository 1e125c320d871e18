/*
 * Builds typed references to the children of the activity_register_choice layout, so callers can
 * reach them without their own lookups. Both inflate methods create the layout and hand its root
 * to bind, and a caller holding an already inflated root can call bind directly. bind looks up six
 * required children by id in a fixed order. It then either returns a binding that holds all of
 * them or throws, naming the first id it could not find. The fields are final and set once in the
 * constructor.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.common.view.SwitchLanguageView;
import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class ActivityRegisterChoiceBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it receives to ConstraintLayout only
   * after every child is found, so a root of another type then fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBaseBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SwitchLanguageView switchLanguageBtn;

  @NonNull
  public final AdwCustomButton tvHaveCard;

  @NonNull
  public final AdwCustomButton tvNoCard;

  @NonNull
  public final View vLine;

  /**
   * Stores the views as given; the NonNull annotations only guide tools and nothing here checks
   * for null, so direct callers must pass views they have already found.
   */
  public ActivityRegisterChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBaseBack, @NonNull ImageView ivLogo,
      @NonNull SwitchLanguageView switchLanguageBtn, @NonNull AdwCustomButton tvHaveCard,
      @NonNull AdwCustomButton tvNoCard, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.ivLogo = ivLogo;
    this.switchLanguageBtn = switchLanguageBtn;
    this.tvHaveCard = tvHaveCard;
    this.tvNoCard = tvNoCard;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent used only for layout params, then attaches in a separate
    // step; a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_register_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so with iv_logo and v_line both absent the error names
      // iv_logo.
      id = R.id.iv_base_back;
      ImageView ivBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.switchLanguageBtn;
      SwitchLanguageView switchLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageBtn == null) {
        break missingId;
      }

      id = R.id.tv_have_card;
      AdwCustomButton tvHaveCard = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveCard == null) {
        break missingId;
      }

      id = R.id.tv_no_card;
      AdwCustomButton tvNoCard = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCard == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ActivityRegisterChoiceBinding((ConstraintLayout) rootView, ivBaseBack, ivLogo,
          switchLanguageBtn, tvHaveCard, tvNoCard, vLine);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/tv_no_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
