/*
 * Maps the activity_welcome layout onto typed fields, with a NestedScrollView as root. Either
 * inflate method produces the layout and forwards the root to bind, and bind also accepts a root
 * inflated elsewhere. bind checks thirteen required children in the order the fields are declared,
 * stopping at the first that is absent and throwing a NullPointerException with that id's resource
 * name. Several fields take their view from an id whose spelling differs from the field name, so
 * the mapping is fixed only inside bind. Once constructed, the binding's references never change.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.common.view.SwitchLanguageView;
import com.syvonix.emergency.message.EmergencyMessageView;
import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to NestedScrollView after all thirteen lookups
   * pass, so a different root type throws ClassCastException at that point.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AdwCustomButton btnNext;

  @NonNull
  public final LinearLayout changeLanguage;

  /**
   * Filled from the id commonToolbar2, not commonToolbar, so renaming the id in the layout means
   * updating the lookup in bind.
   */
  @NonNull
  public final AdwCommonToolbar commonToolbar;

  @NonNull
  public final EmergencyMessageView emergencyMessageView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  /**
   * Comes from the snake-case id switch_language_btn; activity_start binds its field of the same
   * name from the id switchLanguageBtn.
   */
  @NonNull
  public final SwitchLanguageView switchLanguageBtn;

  @NonNull
  public final TextView txvLastPhoneTip;

  @NonNull
  public final TextView txvPhoneNum;

  /**
   * Typed as AdwCustomButton, while the other txv fields are TextView; code reading it must use
   * the button type.
   */
  @NonNull
  public final AdwCustomButton txvSignUp;

  @NonNull
  public final TextView txvSwitchAccount;

  @NonNull
  public final LinearLayout vgIcon;

  /**
   * Takes fourteen views, the root plus thirteen children, in the same order bind passes them; no
   * argument is checked for null here.
   */
  public ActivityWelcomeBinding(@NonNull NestedScrollView rootView,
      @NonNull AdwCustomButton btnNext, @NonNull LinearLayout changeLanguage,
      @NonNull AdwCommonToolbar commonToolbar,
      @NonNull EmergencyMessageView emergencyMessageView, @NonNull ImageView imgBg,
      @NonNull ImageView ivBack, @NonNull View line,
      @NonNull SwitchLanguageView switchLanguageBtn, @NonNull TextView txvLastPhoneTip,
      @NonNull TextView txvPhoneNum, @NonNull AdwCustomButton txvSignUp,
      @NonNull TextView txvSwitchAccount, @NonNull LinearLayout vgIcon) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.changeLanguage = changeLanguage;
    this.commonToolbar = commonToolbar;
    this.emergencyMessageView = emergencyMessageView;
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.line = line;
    this.switchLanguageBtn = switchLanguageBtn;
    this.txvLastPhoneTip = txvLastPhoneTip;
    this.txvPhoneNum = txvPhoneNum;
    this.txvSignUp = txvSignUp;
    this.txvSwitchAccount = txvSwitchAccount;
    this.vgIcon = vgIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards when asked; attachToParent set
    // with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btnNext is checked first and vgIcon last; e.g. with emergency_message_view and txvPhoneNum
      // both absent, the exception names emergency_message_view.
      id = R.id.btnNext;
      AdwCustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.change_language;
      LinearLayout changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      // Looks up commonToolbar2, the only id here with a trailing digit that its field name lacks.
      id = R.id.commonToolbar2;
      AdwCommonToolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.emergency_message_view;
      EmergencyMessageView emergencyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyMessageView == null) {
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

      id = R.id.switch_language_btn;
      SwitchLanguageView switchLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageBtn == null) {
        break missingId;
      }

      id = R.id.txvLastPhoneTip;
      TextView txvLastPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (txvLastPhoneTip == null) {
        break missingId;
      }

      id = R.id.txvPhoneNum;
      TextView txvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (txvPhoneNum == null) {
        break missingId;
      }

      id = R.id.txvSignUp;
      AdwCustomButton txvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txvSignUp == null) {
        break missingId;
      }

      id = R.id.txvSwitchAccount;
      TextView txvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (txvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.vgIcon;
      LinearLayout vgIcon = ViewBindings.findChildViewById(rootView, id);
      if (vgIcon == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what lets every
      // constructor argument be non-null.
      return new ActivityWelcomeBinding((NestedScrollView) rootView, btnNext, changeLanguage,
          commonToolbar, emergencyMessageView, imgBg, ivBack, line, switchLanguageBtn,
          txvLastPhoneTip, txvPhoneNum, txvSignUp, txvSwitchAccount, vgIcon);
    }
    // id still holds the lookup that broke out of the block; its full package:id/entry name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
