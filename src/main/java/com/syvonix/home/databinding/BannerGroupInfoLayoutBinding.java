/*
 * Binds banner_group_info_layout to sixteen final fields under a FrameLayout root. inflate builds
 * the tree and calls bind, which uses the root itself as adwBannerGroup and then looks up fourteen
 * children one by one, stopping at the first absent id and throwing with its resource name. A
 * binding is built only when every lookup succeeds, so all its fields are non-null, and rootView
 * and adwBannerGroup are the same object.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class BannerGroupInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout adwBannerGroup;

  @NonNull
  public final ConstraintLayout flBalanceContainer;

  @NonNull
  public final AppCompatTextView homeBalance;

  @NonNull
  public final AppCompatTextView homeBalanceAccount;

  @NonNull
  public final LinearLayout homeBalanceAccountContainer;

  @NonNull
  public final ShapeableImageView homeBalanceEye;

  @NonNull
  public final LinearLayoutCompat homeBalanceGroupAccountLayout;

  @NonNull
  public final AppCompatTextView homeBalanceGroupKycContent;

  @NonNull
  public final LinearLayoutCompat homeBalanceGroupKycLayout;

  @NonNull
  public final AdwCustomButton homeBalanceGroupKycTbn;

  @NonNull
  public final AppCompatTextView homeBalanceGroupKycTitle;

  @NonNull
  public final AppCompatTextView homeBalanceUnit;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView itemBalanceHideAsterisk;

  @NonNull
  public final AppCompatTextView tvHomeTotalBalanceTitle;

  /**
   * The constructor does no checks; only bind ensures each argument was found, so building a
   * binding directly can hold whatever views the caller passes.
   */
  public BannerGroupInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adwBannerGroup, @NonNull ConstraintLayout flBalanceContainer,
      @NonNull AppCompatTextView homeBalance, @NonNull AppCompatTextView homeBalanceAccount,
      @NonNull LinearLayout homeBalanceAccountContainer, @NonNull ShapeableImageView homeBalanceEye,
      @NonNull LinearLayoutCompat homeBalanceGroupAccountLayout,
      @NonNull AppCompatTextView homeBalanceGroupKycContent,
      @NonNull LinearLayoutCompat homeBalanceGroupKycLayout,
      @NonNull AdwCustomButton homeBalanceGroupKycTbn,
      @NonNull AppCompatTextView homeBalanceGroupKycTitle, @NonNull AppCompatTextView homeBalanceUnit,
      @NonNull ImageView imgCopy, @NonNull ImageView itemBalanceHideAsterisk,
      @NonNull AppCompatTextView tvHomeTotalBalanceTitle) {
    this.rootView = rootView;
    this.adwBannerGroup = adwBannerGroup;
    this.flBalanceContainer = flBalanceContainer;
    this.homeBalance = homeBalance;
    this.homeBalanceAccount = homeBalanceAccount;
    this.homeBalanceAccountContainer = homeBalanceAccountContainer;
    this.homeBalanceEye = homeBalanceEye;
    this.homeBalanceGroupAccountLayout = homeBalanceGroupAccountLayout;
    this.homeBalanceGroupKycContent = homeBalanceGroupKycContent;
    this.homeBalanceGroupKycLayout = homeBalanceGroupKycLayout;
    this.homeBalanceGroupKycTbn = homeBalanceGroupKycTbn;
    this.homeBalanceGroupKycTitle = homeBalanceGroupKycTitle;
    this.homeBalanceUnit = homeBalanceUnit;
    this.imgCopy = imgCopy;
    this.itemBalanceHideAsterisk = itemBalanceHideAsterisk;
    this.tvHomeTotalBalanceTitle = tvHomeTotalBalanceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerGroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerGroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, so the inflated root rather than the parent
    // comes back for bind, while a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.banner_group_info_layout, parent, false);
    // Attaching requires a non-null parent; the view is added after inflation, so bind still
    // receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerGroupInfoLayoutBinding bind(@NonNull View rootView) {
    // The root is cast instead of searched for, since findChildViewById looks only inside the
    // root's children; a root that is not a FrameLayout throws ClassCastException before any
    // lookup.
    FrameLayout adwBannerGroup = (FrameLayout) rootView;

    // id is set before each lookup, so when one fails it still holds that id for the message after
    // the block.
    int id;
    // Any break skips the return and falls through to the throw, giving one failure exit for all
    // fourteen checks.
    missingId: {
      // The lookups run in this order and stop at the first null; for example, if home_balance_eye
      // is absent, the four lookups before it succeed and the error names home_balance_eye.
      id = R.id.fl_balance_container;
      // findChildViewById returns null for a root that is not a ViewGroup and otherwise searches
      // each child's subtree in turn, returning the first view with the id.
      ConstraintLayout flBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBalanceContainer == null) {
        break missingId;
      }

      id = R.id.home_balance;
      AppCompatTextView homeBalance = ViewBindings.findChildViewById(rootView, id);
      if (homeBalance == null) {
        break missingId;
      }

      id = R.id.home_balance_account;
      AppCompatTextView homeBalanceAccount = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceAccount == null) {
        break missingId;
      }

      id = R.id.home_balance_account_container;
      LinearLayout homeBalanceAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceAccountContainer == null) {
        break missingId;
      }

      id = R.id.home_balance_eye;
      // The declared type must match the layout; a view with this id but of another class throws
      // ClassCastException on the assignment rather than returning null.
      ShapeableImageView homeBalanceEye = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceEye == null) {
        break missingId;
      }

      id = R.id.home_balance_group_account_layout;
      LinearLayoutCompat homeBalanceGroupAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceGroupAccountLayout == null) {
        break missingId;
      }

      id = R.id.home_balance_group_kyc_content;
      AppCompatTextView homeBalanceGroupKycContent = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceGroupKycContent == null) {
        break missingId;
      }

      id = R.id.home_balance_group_kyc_layout;
      LinearLayoutCompat homeBalanceGroupKycLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceGroupKycLayout == null) {
        break missingId;
      }

      id = R.id.home_balance_group_kyc_tbn;
      AdwCustomButton homeBalanceGroupKycTbn = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceGroupKycTbn == null) {
        break missingId;
      }

      id = R.id.home_balance_group_kyc_title;
      AppCompatTextView homeBalanceGroupKycTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceGroupKycTitle == null) {
        break missingId;
      }

      id = R.id.home_balance_unit;
      AppCompatTextView homeBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (homeBalanceUnit == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so the layout must keep the
      // same spelling for the lookup to find it.
      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.item_balance_hide_asterisk;
      ImageView itemBalanceHideAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (itemBalanceHideAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_home_total_balance_title;
      AppCompatTextView tvHomeTotalBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotalBalanceTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast of rootView repeats the one made
      // for adwBannerGroup, so both fields get the same object.
      return new BannerGroupInfoLayoutBinding((FrameLayout) rootView, adwBannerGroup,
          flBalanceContainer, homeBalance, homeBalanceAccount, homeBalanceAccountContainer,
          homeBalanceEye, homeBalanceGroupAccountLayout, homeBalanceGroupKycContent,
          homeBalanceGroupKycLayout, homeBalanceGroupKycTbn, homeBalanceGroupKycTitle,
          homeBalanceUnit, imgCopy, itemBalanceHideAsterisk, tvHomeTotalBalanceTitle);
    }
    // Turns id into its package:type/entry name, so the exception names the first missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
