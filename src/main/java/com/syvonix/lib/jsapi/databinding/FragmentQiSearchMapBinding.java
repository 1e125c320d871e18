/*
 * Binds the fragment_qi_search_map layout: a ConstraintLayout root with a container frame, a
 * toolbar, a location button, a search row, an agent container and one included item. The included
 * item's views come through a nested ItemMapAgentBinding. Both inflate methods build the layout
 * and then call bind. bind checks eight child IDs in order, binds the included item as soon as it
 * is found, and throws a NullPointerException naming the first ID that is missing.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentQiSearchMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView searchInput;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Nested binding for the included item; its views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final ItemMapAgentBinding itemMapAgent;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final AdwCommonToolbar mapToolbar;

  @NonNull
  public final LinearLayout searchAgentContainer;

  public FragmentQiSearchMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFrame, @NonNull TextView searchInput,
      @NonNull ImageView searchIcon, @NonNull ItemMapAgentBinding itemMapAgent,
      @NonNull LinearLayout searchLayout, @NonNull ImageView locationButton,
      @NonNull AdwCommonToolbar mapToolbar, @NonNull LinearLayout searchAgentContainer) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.itemMapAgent = itemMapAgent;
    this.searchLayout = searchLayout;
    this.locationButton = locationButton;
    this.mapToolbar = mapToolbar;
    this.searchAgentContainer = searchAgentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQiSearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQiSearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qi_search_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQiSearchMapBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the missing ID here. For example, with
    // containerFrame present and et_search absent, the message names et_search.
    int id;
    missingId: {
      id = R.id.containerFrame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.et_search;
      // Here et_search is only required to be a TextView, so the layout may use any TextView
      // subclass at this ID.
      TextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.itemMapAgent;
      // Kept as a plain View because it is handed straight to the nested binding instead of being
      // stored.
      View itemMapAgent = ViewBindings.findChildViewById(rootView, id);
      if (itemMapAgent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs are checked. Anything it throws therefore
      // comes ahead of a missing ll_search_layout, location_btn, map_toolbar or
      // searchAgentContainer.
      ItemMapAgentBinding binditemMapAgent = ItemMapAgentBinding.bind(itemMapAgent);

      id = R.id.ll_search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The field names do not match the IDs: location_btn fills locationButton and map_toolbar
      // fills mapToolbar.
      id = R.id.location_btn;
      ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_toolbar;
      AdwCommonToolbar mapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbar == null) {
        break missingId;
      }

      id = R.id.searchAgentContainer;
      LinearLayout searchAgentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchAgentContainer == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentQiSearchMapBinding((ConstraintLayout) rootView, containerFrame, searchInput,
          searchIcon, binditemMapAgent, searchLayout, locationButton, mapToolbar,
          searchAgentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
