/*
 * Binds the payment preferences header: a FrameLayout root containing a balance container, a
 * banner tip, a banner title and a card-type title. The inflate overloads inflate the layout and
 * pass its root to bind. bind stores that root as both rootView and rootFrame, then looks up the
 * four children by id in that order. It builds the binding only when all four are found and
 * otherwise throws naming the first missing one.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;

/**
 * @noinspection ALL
 */
public final class ItemPaymentPreferenceHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout paymentBalanceContainer;

  @NonNull
  public final AppCompatTextView paymentBannerTip;

  @NonNull
  public final AppCompatTextView paymentBannerTitle;

  @NonNull
  public final AppCompatTextView paymentCardTypeTitle;

  public ItemPaymentPreferenceHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame, @NonNull ConstraintLayout paymentBalanceContainer,
      @NonNull AppCompatTextView paymentBannerTip,
      @NonNull AppCompatTextView paymentBannerTitle,
      @NonNull AppCompatTextView paymentCardTypeTitle) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.paymentBalanceContainer = paymentBalanceContainer;
    this.paymentBannerTip = paymentBannerTip;
    this.paymentBannerTitle = paymentBannerTitle;
    this.paymentCardTypeTitle = paymentCardTypeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation. The view is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_preference_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPreferenceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the failed id. For example, if
    // payment_balance_container and payment_banner_tip are found but payment_banner_title is not,
    // the exception names payment_banner_title and payment_card_type_title is never searched.
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // ahead of any missing-view check.
      FrameLayout rootFrame = (FrameLayout) rootView;
      id = R.id.payment_balance_container;
      ConstraintLayout paymentBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentBalanceContainer == null) {
        break missingId;
      }

      id = R.id.payment_banner_tip;
      AppCompatTextView paymentBannerTip = ViewBindings.findChildViewById(rootView, id);
      if (paymentBannerTip == null) {
        break missingId;
      }

      id = R.id.payment_banner_title;
      AppCompatTextView paymentBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentBannerTitle == null) {
        break missingId;
      }

      id = R.id.payment_card_type_title;
      AppCompatTextView paymentCardTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardTypeTitle == null) {
        break missingId;
      }

      return new ItemPaymentPreferenceHeaderBinding((FrameLayout) rootView, rootFrame,
          paymentBalanceContainer, paymentBannerTip, paymentBannerTitle, paymentCardTypeTitle);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
