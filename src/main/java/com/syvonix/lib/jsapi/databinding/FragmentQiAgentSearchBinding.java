/*
 * Binds the fragment_qi_agent_search layout: a ConstraintLayout root with a toolbar, a
 * RecyclerView and a search row, which holds an input, a clear area and an icon inside a linear
 * layout. Both inflate methods build the layout and then call bind. bind resolves all six children
 * by ID, stores them in final fields and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentQiAgentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FrameLayout searchClear;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdwCommonToolbar searchToolbar;

  /**
   * Stores the views as given. Only bind checks that each one was found, so code calling this
   * constructor directly must pass real views.
   */
  public FragmentQiAgentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchInput, @NonNull FrameLayout searchClear,
      @NonNull ImageView searchIcon, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView recyclerView, @NonNull AdwCommonToolbar searchToolbar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchClear = searchClear;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQiAgentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQiAgentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The check below adds the root to parent by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_qi_agent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQiAgentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the IDs: et_search fills searchInput, fl_search_clear fills
      // searchClear, img_search fills searchIcon and ll_search_layout fills searchLayout, so
      // renaming an ID means changing it here too.
      id = R.id.et_search;
      // The view under et_search must be an AppCompatEditText or a subclass, since the result is
      // cast on assignment and a mismatch throws ClassCastException.
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.fl_search_clear;
      FrameLayout searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup, so search_toolbar is named in the message only when every earlier
      // child was found.
      id = R.id.search_toolbar;
      AdwCommonToolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      return new FragmentQiAgentSearchBinding((ConstraintLayout) rootView, searchInput, searchClear,
          searchIcon, searchLayout, recyclerView, searchToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
