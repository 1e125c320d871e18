/*
 * Binds the common_activity_country_code layout to typed view fields, so callers can reach its
 * nine child views without repeated lookups. Callers either inflate the layout, which always
 * builds the view tree unattached and then adds it to a parent if asked, or pass an existing root
 * to bind. bind resolves each child by id and throws a NullPointerException naming the first id it
 * cannot find. A layout edit that drops or renames a view therefore fails at bind time, not at
 * first use.
 */
package com.syvonix.lib.common.databinding;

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

import com.syvonix.lib.common.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every view field is final and is assigned once in the constructor.
 */
public final class CommonActivityCountryCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires the root to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bgSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchClear;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llSearchMatch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdwCommonToolbar toolBar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Takes views that are already resolved; bind is the usual way to get them, because it checks
   * that each one is present.
   */
  public CommonActivityCountryCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View bgSearch, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearchClear, @NonNull ImageView imgSearch,
      @NonNull LinearLayout llSearchMatch, @NonNull RecyclerView recyclerView,
      @NonNull AdwCommonToolbar toolBar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgSearch = bgSearch;
    this.etSearch = etSearch;
    this.flSearchClear = flSearchClear;
    this.imgSearch = imgSearch;
    this.llSearchMatch = llSearchMatch;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent, which is the view bind needs; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.common_activity_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityCountryCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id it was looking for,
    // so the code after the block can report exactly which view is missing. If et_search is
    // absent, for example, the lookups stop there and the error names et_search, not any later
    // view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      id = R.id.ll_search_match;
      LinearLayout llSearchMatch = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMatch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CommonActivityCountryCodeBinding((ConstraintLayout) rootView, appBar, bgSearch,
          etSearch, flSearchClear, imgSearch, llSearchMatch, recyclerView, toolBar, tvEmpty);
    }
    // getResourceName returns the full package:type/entry name, so the message points to the exact
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
