/*
 * Gives typed access to the children of the activity_start layout, whose root is a
 * NestedScrollView. Each inflate overload creates the layout and passes the root to bind, which is
 * also the entry point for a root that is already inflated. bind resolves nine required children
 * one id at a time and stops at the first absent one. It reports that id by its resource name in a
 * NullPointerException, or, when all are present, hands every view to the constructor. After
 * creation a binding keeps the same final references for its whole life.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.common.view.SwitchLanguageView;
import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.edittext.AdwEditText;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; bind casts to NestedScrollView, so passing a root of any other
   * view type fails with ClassCastException once all nine lookups succeed.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Held as a LinearLayout, like vgIcon, so callers get container methods on both without a cast.
   */
  @NonNull
  public final LinearLayout changeLanguage;

  @NonNull
  public final AdwEditText editTextPhone;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final AdwCustomButton signIn;

  @NonNull
  public final AdwCustomButton signUp;

  @NonNull
  public final SwitchLanguageView switchLanguageBtn;

  @NonNull
  public final LinearLayout vgIcon;

  /**
   * Assigns each argument without validation; it is public, so code that skips bind must itself
   * ensure every view is non-null and taken from one layout.
   */
  public ActivityStartBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout changeLanguage, @NonNull AdwEditText editTextPhone,
      @NonNull ImageView imgBg, @NonNull ImageView ivBack, @NonNull View line,
      @NonNull AdwCustomButton signIn, @NonNull AdwCustomButton signUp,
      @NonNull SwitchLanguageView switchLanguageBtn, @NonNull LinearLayout vgIcon) {
    this.rootView = rootView;
    this.changeLanguage = changeLanguage;
    this.editTextPhone = editTextPhone;
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.line = line;
    this.signIn = signIn;
    this.signUp = signUp;
    this.switchLanguageBtn = switchLanguageBtn;
    this.vgIcon = vgIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container; use the
    // three-argument form when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching happens just below, which
    // lets bind run on the root view itself in both cases.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in the declared order, change_language first and vgIcon last; if both
      // edit_text_phone and sign_up are missing, only edit_text_phone is reported.
      id = R.id.change_language;
      LinearLayout changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      AdwEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sign_in;
      AdwCustomButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      AdwCustomButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // This layout's id is spelled switchLanguageBtn, unlike the snake-case switch_language_btn
      // id that the welcome layout uses for the same field name.
      id = R.id.switchLanguageBtn;
      SwitchLanguageView switchLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageBtn == null) {
        break missingId;
      }

      id = R.id.vgIcon;
      LinearLayout vgIcon = ViewBindings.findChildViewById(rootView, id);
      if (vgIcon == null) {
        break missingId;
      }

      return new ActivityStartBinding((NestedScrollView) rootView, changeLanguage, editTextPhone,
          imgBg, ivBack, line, signIn, signUp, switchLanguageBtn, vgIcon);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns that int into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
