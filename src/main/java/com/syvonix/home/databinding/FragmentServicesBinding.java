/*
 * Binds the views of the fragment_services layout, whose root is a ConstraintLayout, into typed
 * fields. Both inflate methods feed bind, which looks up each required child by id in a fixed
 * order and throws naming the first absent one. On success it passes everything to the
 * constructor, which only stores the references. The error area is an included layout, so bind
 * wraps the found view in its own binding class and exposes that binding instead of a bare view.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton acwShowMore;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView appList;

  /**
   * Plain View: any view class with this id passes the lookup.
   */
  @NonNull
  public final View bgSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flFooter;

  @NonNull
  public final FrameLayout flSearchClear;

  @NonNull
  public final ImageView imgSearch;

  /**
   * Holds a nested binding for the included error layout, so its inner views are reached through
   * this object rather than as direct fields here.
   */
  @NonNull
  public final HomeErrorLayoutServicesBinding layoutError;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llSearchMatch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AdwCommonToolbar title;

  @NonNull
  public final TextView tvNoMore;

  public FragmentServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton acwShowMore, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView appList, @NonNull View bgSearch, @NonNull EditText etSearch,
      @NonNull FrameLayout flFooter, @NonNull FrameLayout flSearchClear,
      @NonNull ImageView imgSearch, @NonNull HomeErrorLayoutServicesBinding layoutError,
      @NonNull LinearLayout llGrid, @NonNull LinearLayout llSearchMatch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AdwCommonToolbar title,
      @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.acwShowMore = acwShowMore;
    this.appBar = appBar;
    this.appList = appList;
    this.bgSearch = bgSearch;
    this.etSearch = etSearch;
    this.flFooter = flFooter;
    this.flSearchClear = flSearchClear;
    this.imgSearch = imgSearch;
    this.layoutError = layoutError;
    this.llGrid = llGrid;
    this.llSearchMatch = llSearchMatch;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvNoMore = tvNoMore;
  }

  /**
   * Returns the ConstraintLayout root, the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root that bind expects; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every null check breaks out of this block, skipping the return; id then names the lookup
    // that failed for the message below.
    missingId: {
      id = R.id.acw_show_more;
      AdwCustomButton acwShowMore = ViewBindings.findChildViewById(rootView, id);
      if (acwShowMore == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_footer;
      FrameLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
        break missingId;
      }

      id = R.id.fl_search_clear;
      FrameLayout flSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (flSearchClear == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // This id marks the included layout's root, so only its presence is checked here before it
      // is handed to the included binding.
      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup, before the later ids are checked, so the included
      // layout is bound even if a later lookup fails and the whole result is discarded.
      HomeErrorLayoutServicesBinding binding_layoutError = HomeErrorLayoutServicesBinding.bind(layoutError);

      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_search_match;
      LinearLayout llSearchMatch = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMatch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AdwCommonToolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // The root cast runs only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once every id was found.
      return new FragmentServicesBinding((ConstraintLayout) rootView, acwShowMore, appBar, appList,
          bgSearch, etSearch, flFooter, flSearchClear, imgSearch, binding_layoutError, llGrid,
          llSearchMatch, refreshLayout, title, tvNoMore);
    }
    // Turns the failing id into its resource name for the exception message, so the report names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
