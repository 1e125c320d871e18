/*
 * Binds the views of the migration result screen into one holder: the root, two recycler views for
 * failed and succeeded accounts with their titles, result icon and texts, toolbar, scroll view,
 * bottom container, divider and buttons. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves every child by id, in alphabetical order of the id names. It returns
 * the holder only when all fifteen lookups succeed, and otherwise throws naming the first missing
 * id.
 */
package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.kyc.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentMigrationResultListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountListFailed;

  @NonNull
  public final RecyclerView accountListSucceed;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AdwCustomButton tvContactUs;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final LinearLayout llMigrationResultTip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView tvFailedTitle;

  @NonNull
  public final TextView tvGoToFaq;

  @NonNull
  public final AdwCustomButton tvGoToHome;

  @NonNull
  public final TextView tvResultTip;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvSucceedTitle;

  /**
   * Typed as a plain View, so any view class found under v_line is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * The parameter order differs from the field declaration order: tvContactUs comes after toolbar
   * here. Callers must therefore follow this signature rather than the field list.
   */
  public FragmentMigrationResultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountListFailed, @NonNull RecyclerView accountListSucceed,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView ivResultIcon,
      @NonNull LinearLayout llMigrationResultTip, @NonNull NestedScrollView scrollView,
      @NonNull AdwCommonToolbar toolbar, @NonNull AdwCustomButton tvContactUs,
      @NonNull TextView tvFailedTitle, @NonNull TextView tvGoToFaq,
      @NonNull AdwCustomButton tvGoToHome, @NonNull TextView tvResultTip,
      @NonNull TextView tvResultTitle, @NonNull TextView tvSucceedTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.accountListFailed = accountListFailed;
    this.accountListSucceed = accountListSucceed;
    this.bottomContainer = bottomContainer;
    this.tvContactUs = tvContactUs;
    this.ivResultIcon = ivResultIcon;
    this.llMigrationResultTip = llMigrationResultTip;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvFailedTitle = tvFailedTitle;
    this.tvGoToFaq = tvGoToFaq;
    this.tvGoToHome = tvGoToHome;
    this.tvResultTip = tvResultTip;
    this.tvResultTitle = tvResultTitle;
    this.tvSucceedTitle = tvSucceedTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only contributes layout parameters. Passing true for
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_migration_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationResultListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // findChildViewById searches the descendants of the root and returns null when no view
      // carries the id. Its generic result is cast to the declared local type, so a view with the
      // right id but another class throws ClassCastException rather than reaching the break.
      id = R.id.account_list_failed;
      RecyclerView accountListFailed = ViewBindings.findChildViewById(rootView, id);
      if (accountListFailed == null) {
        break missingId;
      }

      id = R.id.account_list_succeed;
      RecyclerView accountListSucceed = ViewBindings.findChildViewById(rootView, id);
      if (accountListSucceed == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_result_icon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.ll_migration_result_tip;
      LinearLayout llMigrationResultTip = ViewBindings.findChildViewById(rootView, id);
      if (llMigrationResultTip == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      AdwCustomButton tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_failed_title;
      TextView tvFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_to_faq;
      TextView tvGoToFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToFaq == null) {
        break missingId;
      }

      id = R.id.tv_go_to_home;
      AdwCustomButton tvGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToHome == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_succeed_title;
      TextView tvSucceedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSucceedTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The arguments follow the constructor signature, not the field order. The root cast throws
      // ClassCastException if the inflated layout root is not a ConstraintLayout.
      return new FragmentMigrationResultListBinding((ConstraintLayout) rootView, accountListFailed,
          accountListSucceed, bottomContainer, ivResultIcon, llMigrationResultTip, scrollView,
          toolbar, tvContactUs, tvFailedTitle, tvGoToFaq, tvGoToHome, tvResultTip, tvResultTitle,
          tvSucceedTitle, vLine);
    }
    // Reached only via a break, with id holding the first failing lookup. For example, if both
    // tv_go_to_faq and v_line are missing, only tv_go_to_faq is named, since the block exits at
    // the first null. getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
