/*
 * Gives typed access to the views of total_banner_layout, whose LinearLayout root holds a
 * ConstraintLayout, an ImageView and five AppCompatTextViews. Both inflate overloads inflate the
 * layout and hand the root to bind. A caller can also bind an existing root directly. bind
 * resolves seven IDs in a fixed order and stops at the first one that is absent, throwing with
 * that ID's resource name. Because the lookup searches descendants at any depth, a child nested
 * inside clTotalBalance is still found from the root.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class TotalBannerLayoutBinding implements ViewBinding {
  /**
   * The outer LinearLayout, distinct from the inner ConstraintLayout held in clTotalBalance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTotalBalance;

  @NonNull
  public final ImageView ivHomeTotalBalanceEye;

  /**
   * Each of the five AppCompatTextView fields is a separate required child; the binding is built
   * only when every one of them exists.
   */
  @NonNull
  public final AppCompatTextView tvHomeTotalBalanceAmount;

  @NonNull
  public final AppCompatTextView tvHomeTotalBalanceAsterisk;

  @NonNull
  public final AppCompatTextView tvHomeTotalBalanceLine;

  @NonNull
  public final AppCompatTextView tvHomeTotalBalanceTitle;

  @NonNull
  public final AppCompatTextView tvHomeTotalBalanceUnit;

  public TotalBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTotalBalance, @NonNull ImageView ivHomeTotalBalanceEye,
      @NonNull AppCompatTextView tvHomeTotalBalanceAmount,
      @NonNull AppCompatTextView tvHomeTotalBalanceAsterisk,
      @NonNull AppCompatTextView tvHomeTotalBalanceLine,
      @NonNull AppCompatTextView tvHomeTotalBalanceTitle,
      @NonNull AppCompatTextView tvHomeTotalBalanceUnit) {
    this.rootView = rootView;
    this.clTotalBalance = clTotalBalance;
    this.ivHomeTotalBalanceEye = ivHomeTotalBalanceEye;
    this.tvHomeTotalBalanceAmount = tvHomeTotalBalanceAmount;
    this.tvHomeTotalBalanceAsterisk = tvHomeTotalBalanceAsterisk;
    this.tvHomeTotalBalanceLine = tvHomeTotalBalanceLine;
    this.tvHomeTotalBalanceTitle = tvHomeTotalBalanceTitle;
    this.tvHomeTotalBalanceUnit = tvHomeTotalBalanceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBannerLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the seven lookups, so after a break it names the first ID
    // that was not found.
    int id;
    missingId: {
      id = R.id.cl_total_balance;
      // Looked up first, so a layout missing this container fails here before any text view is
      // checked.
      ConstraintLayout clTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (clTotalBalance == null) {
        break missingId;
      }

      // The only child held as an ImageView; the binding fixes its type but not its behaviour.
      id = R.id.iv_home_total_balance_eye;
      ImageView ivHomeTotalBalanceEye = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTotalBalanceEye == null) {
        break missingId;
      }

      id = R.id.tv_home_total_balance_amount;
      // The five text-view lookups follow the field order: amount, asterisk, line, title, unit.
      AppCompatTextView tvHomeTotalBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotalBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_home_total_balance_asterisk;
      AppCompatTextView tvHomeTotalBalanceAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotalBalanceAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_home_total_balance_line;
      AppCompatTextView tvHomeTotalBalanceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotalBalanceLine == null) {
        break missingId;
      }

      id = R.id.tv_home_total_balance_title;
      AppCompatTextView tvHomeTotalBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotalBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_total_balance_unit;
      AppCompatTextView tvHomeTotalBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTotalBalanceUnit == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new TotalBannerLayoutBinding((LinearLayout) rootView, clTotalBalance, ivHomeTotalBalanceEye, tvHomeTotalBalanceAmount, tvHomeTotalBalanceAsterisk, tvHomeTotalBalanceLine, tvHomeTotalBalanceTitle, tvHomeTotalBalanceUnit);
    }
    // getResourceName gives the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TotalBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; with attachToRoot false the inflater returns the
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.total_banner_layout, parent, false);
    // attachToParent true requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
