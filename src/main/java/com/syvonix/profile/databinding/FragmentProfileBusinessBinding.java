/*
 * Binds the business profile layout: nine ProfileItemView rows, a merchant logo avatar and a
 * merchant name text under a NestedScrollView root. `inflate` builds the tree and passes it to
 * `bind`. `bind` resolves the eleven children one after another and constructs the holder only
 * after every lookup has succeeded. The first id it cannot find ends the search, and its resource
 * name goes into the thrown NullPointerException. A layout edit that drops or renames any of these
 * ids therefore fails on the first bind rather than later, when the view is used.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.profile.widget.ProfileItemView;
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;

public final class FragmentProfileBusinessBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ProfileItemView btnAdditionalServices;

  @NonNull
  public final ProfileItemView btnBusinessProfileDetail;

  @NonNull
  public final ProfileItemView btnDynamic;

  @NonNull
  public final ProfileItemView btnItemContract;

  @NonNull
  public final ProfileItemView btnItemHistory;

  @NonNull
  public final ProfileItemView btnItemMerchantDetail;

  @NonNull
  public final ProfileItemView btnItemMyCard;

  @NonNull
  public final ProfileItemView btnItemSupport;

  @NonNull
  public final ProfileItemView btnStatement;

  @NonNull
  public final AdwCustomAvatar ivMerchantLogo;

  @NonNull
  public final TextView merchantName;

  /**
   * All twelve views arrive already resolved; the constructor only stores them and does not check
   * for null, so bind is the path that guarantees the non-null annotations hold.
   */
  public FragmentProfileBusinessBinding(@NonNull NestedScrollView rootView,
      @NonNull ProfileItemView btnAdditionalServices,
      @NonNull ProfileItemView btnBusinessProfileDetail, @NonNull ProfileItemView btnDynamic,
      @NonNull ProfileItemView btnItemContract, @NonNull ProfileItemView btnItemHistory,
      @NonNull ProfileItemView btnItemMerchantDetail, @NonNull ProfileItemView btnItemMyCard,
      @NonNull ProfileItemView btnItemSupport, @NonNull ProfileItemView btnStatement,
      @NonNull AdwCustomAvatar ivMerchantLogo, @NonNull TextView merchantName) {
    this.rootView = rootView;
    this.btnAdditionalServices = btnAdditionalServices;
    this.btnBusinessProfileDetail = btnBusinessProfileDetail;
    this.btnDynamic = btnDynamic;
    this.btnItemContract = btnItemContract;
    this.btnItemHistory = btnItemHistory;
    this.btnItemMerchantDetail = btnItemMerchantDetail;
    this.btnItemMyCard = btnItemMyCard;
    this.btnItemSupport = btnItemSupport;
    this.btnStatement = btnStatement;
    this.ivMerchantLogo = ivMerchantLogo;
    this.merchantName = merchantName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed, so calling bind on a tree inflated from a different resource
    // fails at the first row id that tree lacks, or at the root cast.
    View root = inflater.inflate(R.layout.fragment_profile_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBusinessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camelCase and match the field names exactly; each id is still assigned
      // before its lookup, so the error path reads the correct one.
      id = R.id.btnAdditionalServices;
      ProfileItemView btnAdditionalServices = ViewBindings.findChildViewById(rootView, id);
      if (btnAdditionalServices == null) {
        break missingId;
      }

      id = R.id.btnBusinessProfileDetail;
      ProfileItemView btnBusinessProfileDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnBusinessProfileDetail == null) {
        break missingId;
      }

      id = R.id.btnDynamic;
      ProfileItemView btnDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamic == null) {
        break missingId;
      }

      id = R.id.btnItemContract;
      ProfileItemView btnItemContract = ViewBindings.findChildViewById(rootView, id);
      if (btnItemContract == null) {
        break missingId;
      }

      id = R.id.btnItemHistory;
      ProfileItemView btnItemHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnItemHistory == null) {
        break missingId;
      }

      id = R.id.btnItemMerchantDetail;
      ProfileItemView btnItemMerchantDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMerchantDetail == null) {
        break missingId;
      }

      id = R.id.btnItemMyCard;
      ProfileItemView btnItemMyCard = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMyCard == null) {
        break missingId;
      }

      id = R.id.btnItemSupport;
      ProfileItemView btnItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnItemSupport == null) {
        break missingId;
      }

      id = R.id.btnStatement;
      ProfileItemView btnStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnStatement == null) {
        break missingId;
      }

      id = R.id.ivMerchantLogo;
      AdwCustomAvatar ivMerchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantLogo == null) {
        break missingId;
      }

      // This is the last lookup: if only merchantName is missing, every row is found first and the
      // message still names merchantName, since id was just set to it.
      id = R.id.merchantName;
      TextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root type throws a ClassCastException
      // here, after all eleven lookups have passed.
      return new FragmentProfileBusinessBinding((NestedScrollView) rootView, btnAdditionalServices,
          btnBusinessProfileDetail, btnDynamic, btnItemContract, btnItemHistory,
          btnItemMerchantDetail, btnItemMyCard, btnItemSupport, btnStatement, ivMerchantLogo,
          merchantName);
    }
    // These two statements run only after a break, because a successful bind always returns from
    // inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
