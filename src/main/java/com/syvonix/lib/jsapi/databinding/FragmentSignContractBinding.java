/*
 * Binds the fragment_sign_contract layout: a ConstraintLayout root holding authorize and cancel
 * buttons, a check box, an avatar and five text views. Both inflate methods build the layout and
 * pass it to bind. bind looks up nine child IDs in a fixed order, keeps each view in a final field
 * and throws a NullPointerException naming the first ID it cannot find. Callers then use the
 * fields directly instead of searching the view tree.
 */
package com.syvonix.lib.jsapi.databinding;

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

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentSignContractBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btAuthorize;

  @NonNull
  public final AdwCustomButton btCancel;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AdwCustomAvatar ivAvatar;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvRequestPermission;

  @NonNull
  public final TextView tvUserTerm;

  @NonNull
  public final TextView tvWalletAccount;

  /**
   * Takes the views as given. Only bind verifies that each was found, so code building this
   * directly has to supply non-null views itself.
   */
  public FragmentSignContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btAuthorize, @NonNull AdwCustomButton btCancel,
      @NonNull CheckBox checkBox, @NonNull AdwCustomAvatar ivAvatar, @NonNull TextView tvDes,
      @NonNull TextView tvMerchantName, @NonNull TextView tvRequestPermission,
      @NonNull TextView tvUserTerm, @NonNull TextView tvWalletAccount) {
    this.rootView = rootView;
    this.btAuthorize = btAuthorize;
    this.btCancel = btCancel;
    this.checkBox = checkBox;
    this.ivAvatar = ivAvatar;
    this.tvDes = tvDes;
    this.tvMerchantName = tvMerchantName;
    this.tvRequestPermission = tvRequestPermission;
    this.tvUserTerm = tvUserTerm;
    this.tvWalletAccount = tvWalletAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still using parent for layout params.
    // The attach is done below and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignContractBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so on a break it names the view that came back null.
    // With bt_authorize through iv_avatar present and tv_des absent, the message names tv_des.
    missingId: {
      id = R.id.bt_authorize;
      AdwCustomButton btAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btAuthorize == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      AdwCustomButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.check_box;
      // The view at check_box must be a CheckBox or subclass, since the generic result is cast on
      // assignment and anything else throws ClassCastException.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AdwCustomAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The remaining text views are checked in the order tv_merchant_name, tv_request_permission,
      // tv_user_term, tv_wallet_account. When several are missing, only the earliest in this order
      // is reported.
      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_request_permission;
      TextView tvRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPermission == null) {
        break missingId;
      }

      id = R.id.tv_user_term;
      TextView tvUserTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTerm == null) {
        break missingId;
      }

      id = R.id.tv_wallet_account;
      TextView tvWalletAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAccount == null) {
        break missingId;
      }

      return new FragmentSignContractBinding((ConstraintLayout) rootView, btAuthorize, btCancel,
          checkBox, ivAvatar, tvDes, tvMerchantName, tvRequestPermission, tvUserTerm,
          tvWalletAccount);
    }
    // getResourceName turns the numeric ID into its full resource name, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
