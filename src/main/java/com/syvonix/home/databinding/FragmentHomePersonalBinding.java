/*
 * Holds typed references to the views of the fragment_home_personal layout, so callers reach them
 * through fields instead of repeated id lookups. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or hands an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order, stops at the first one that
 * is absent and throws with that id's resource name. Otherwise it passes every view to the
 * constructor, which only stores them. The root must be a FrameLayout, and it also serves as
 * messageFloat.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.common.view.AdwSnackBar;
import com.syvonix.home.R;
import com.syvonix.home.view.BalanceGroupInfoView;
import com.syvonix.home.view.MiniAppGroupsView;
import com.syvonix.home.view.RecentTransactionNewView;
import com.syvonix.ui.widget.banner.Banner;
import com.syvonix.ui.widget.text.AdwInlineText;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.indicator.IndicatorView;

public final class FragmentHomePersonalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind supplies it by casting the view it was
   * given, so it is the same object as messageFloat.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdwSnackBar asbKybTip;

  @NonNull
  public final AdwSnackBar asbMigrationLinkedTip;

  @NonNull
  public final AdwSnackBar asbNoFaceTip;

  @NonNull
  public final BalanceGroupInfoView balanceInfoView;

  @NonNull
  public final CdpLayout cdpLayout;

  /**
   * Typed as plain View, so bind only checks that some child carries this id, and any View
   * subclass is accepted.
   */
  @NonNull
  public final View cdpLayoutSkeletonView;

  @NonNull
  public final FrameLayout flErrorTip;

  @NonNull
  public final LinearLayout flTips;

  @NonNull
  public final LinearLayoutCompat groupBalanceServices;

  @NonNull
  public final ConstraintLayout groupCdpBanner;

  @NonNull
  public final LinearLayout llMigrationPrompt;

  @NonNull
  public final LinearLayout llNoFace;

  @NonNull
  public final LinearLayout llPrompt;

  /**
   * Not found by id: bind assigns the root itself here, so this field and rootView refer to one
   * FrameLayout, and changing one's visibility or children affects the whole layout.
   */
  @NonNull
  public final FrameLayout messageFloat;

  @NonNull
  public final MiniAppGroupsView miniApps;

  @NonNull
  public final FrameLayout miniAppsContainer;

  @NonNull
  public final Banner promotionBanner;

  @NonNull
  public final IndicatorView promotionBannerIndicator;

  @NonNull
  public final RecentTransactionNewView recentTransaction;

  @NonNull
  public final FrameLayout recentTransactionContainer;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView services;

  @NonNull
  public final AdwInlineText vpCardsErrorTip;

  public FragmentHomePersonalBinding(@NonNull FrameLayout rootView,
      @NonNull AdwSnackBar asbKybTip, @NonNull AdwSnackBar asbMigrationLinkedTip,
      @NonNull AdwSnackBar asbNoFaceTip, @NonNull BalanceGroupInfoView balanceInfoView,
      @NonNull CdpLayout cdpLayout, @NonNull View cdpLayoutSkeletonView,
      @NonNull FrameLayout flErrorTip, @NonNull LinearLayout flTips,
      @NonNull LinearLayoutCompat groupBalanceServices, @NonNull ConstraintLayout groupCdpBanner,
      @NonNull LinearLayout llMigrationPrompt, @NonNull LinearLayout llNoFace,
      @NonNull LinearLayout llPrompt, @NonNull FrameLayout messageFloat,
      @NonNull MiniAppGroupsView miniApps, @NonNull FrameLayout miniAppsContainer,
      @NonNull Banner promotionBanner, @NonNull IndicatorView promotionBannerIndicator,
      @NonNull RecentTransactionNewView recentTransaction,
      @NonNull FrameLayout recentTransactionContainer, @NonNull SmartRefreshLayout refresh,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView services,
      @NonNull AdwInlineText vpCardsErrorTip) {
    this.rootView = rootView;
    this.asbKybTip = asbKybTip;
    this.asbMigrationLinkedTip = asbMigrationLinkedTip;
    this.asbNoFaceTip = asbNoFaceTip;
    this.balanceInfoView = balanceInfoView;
    this.cdpLayout = cdpLayout;
    this.cdpLayoutSkeletonView = cdpLayoutSkeletonView;
    this.flErrorTip = flErrorTip;
    this.flTips = flTips;
    this.groupBalanceServices = groupBalanceServices;
    this.groupCdpBanner = groupCdpBanner;
    this.llMigrationPrompt = llMigrationPrompt;
    this.llNoFace = llNoFace;
    this.llPrompt = llPrompt;
    this.messageFloat = messageFloat;
    this.miniApps = miniApps;
    this.miniAppsContainer = miniAppsContainer;
    this.promotionBanner = promotionBanner;
    this.promotionBannerIndicator = promotionBannerIndicator;
    this.recentTransaction = recentTransaction;
    this.recentTransactionContainer = recentTransactionContainer;
    this.refresh = refresh;
    this.scrollView = scrollView;
    this.services = services;
    this.vpCardsErrorTip = vpCardsErrorTip;
  }

  /**
   * Satisfies ViewBinding with the narrowed FrameLayout type, so callers can use FrameLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true, because
    // LayoutInflater.inflate returns the parent rather than the new view when attaching, and bind
    // needs the layout's own root. Passing parent still lets the root's layout attributes be
    // resolved against it.
    View root = inflater.inflate(R.layout.fragment_home_personal, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must not be
    // null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any required id fails at inflation time
    // rather than on later field use.
    return bind(root);
  }

  /**
   * Builds the binding from an existing root. The root must be a FrameLayout with every listed id
   * among its descendants, or this throws.
   */
  @NonNull
  public static FragmentHomePersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for failures: each null check breaks out, skipping
    // the constructor call, and control falls to the code below, where id still holds the lookup
    // that failed.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and does not match the root itself.
      // Its generic result is cast to the declared type, so a view with the right id but the wrong
      // class would throw ClassCastException.
      id = R.id.asb_kyb_tip;
      AdwSnackBar asbKybTip = ViewBindings.findChildViewById(rootView, id);
      if (asbKybTip == null) {
        break missingId;
      }

      id = R.id.asb_migration_linked_tip;
      AdwSnackBar asbMigrationLinkedTip = ViewBindings.findChildViewById(rootView, id);
      if (asbMigrationLinkedTip == null) {
        break missingId;
      }

      id = R.id.asb_no_face_tip;
      AdwSnackBar asbNoFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (asbNoFaceTip == null) {
        break missingId;
      }

      id = R.id.balance_info_view;
      BalanceGroupInfoView balanceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfoView == null) {
        break missingId;
      }

      id = R.id.cdp_layout;
      CdpLayout cdpLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdpLayout == null) {
        break missingId;
      }

      id = R.id.cdp_layout_skeleton_View;
      View cdpLayoutSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (cdpLayoutSkeletonView == null) {
        break missingId;
      }

      id = R.id.fl_error_tip;
      FrameLayout flErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (flErrorTip == null) {
        break missingId;
      }

      id = R.id.fl_tips;
      LinearLayout flTips = ViewBindings.findChildViewById(rootView, id);
      if (flTips == null) {
        break missingId;
      }

      id = R.id.group_balance_services;
      LinearLayoutCompat groupBalanceServices = ViewBindings.findChildViewById(rootView, id);
      if (groupBalanceServices == null) {
        break missingId;
      }

      id = R.id.group_cdp_banner;
      ConstraintLayout groupCdpBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupCdpBanner == null) {
        break missingId;
      }

      id = R.id.ll_migration_prompt;
      LinearLayout llMigrationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llMigrationPrompt == null) {
        break missingId;
      }

      id = R.id.ll_no_face;
      LinearLayout llNoFace = ViewBindings.findChildViewById(rootView, id);
      if (llNoFace == null) {
        break missingId;
      }

      id = R.id.ll_prompt;
      LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, since findChildViewById skips the
      // root. This cast runs before the remaining lookups, so a root that is not a FrameLayout
      // fails here with ClassCastException, not with the missing-view message.
      FrameLayout messageFloat = (FrameLayout) rootView;

      id = R.id.mini_apps;
      MiniAppGroupsView miniApps = ViewBindings.findChildViewById(rootView, id);
      if (miniApps == null) {
        break missingId;
      }

      id = R.id.mini_apps_container;
      FrameLayout miniAppsContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniAppsContainer == null) {
        break missingId;
      }

      id = R.id.promotion_banner;
      Banner promotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (promotionBanner == null) {
        break missingId;
      }

      id = R.id.promotion_banner_indicator;
      IndicatorView promotionBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (promotionBannerIndicator == null) {
        break missingId;
      }

      id = R.id.recent_transaction;
      RecentTransactionNewView recentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (recentTransaction == null) {
        break missingId;
      }

      id = R.id.recent_transaction_container;
      FrameLayout recentTransactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentTransactionContainer == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.services;
      RecyclerView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.vp_cards_error_tip;
      AdwInlineText vpCardsErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (vpCardsErrorTip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView field,
      // and messageFloat is that same object.
      return new FragmentHomePersonalBinding((FrameLayout) rootView, asbKybTip,
          asbMigrationLinkedTip, asbNoFaceTip, balanceInfoView, cdpLayout, cdpLayoutSkeletonView,
          flErrorTip, flTips, groupBalanceServices, groupCdpBanner, llMigrationPrompt, llNoFace,
          llPrompt, messageFloat, miniApps, miniAppsContainer, promotionBanner,
          promotionBannerIndicator, recentTransaction, recentTransactionContainer, refresh,
          scrollView, services, vpCardsErrorTip);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, so the first absent view in lookup
    // order is the only one reported, even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
