/*
 * Holds typed references to the sixteen named child views of the activity_qi_hw_agent_map layout
 * under a ConstraintLayout root, so callers reach them without repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up every child id in a fixed
 * order and creates the instance only when all of them are found; otherwise it throws with the
 * name of the first absent id. Every field is final and set once in the constructor, so an
 * instance never changes which views it points to.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityQiHwAgentMapBinding implements ViewBinding {
  /**
   * The top of the bound tree and the value getRoot returns; every other field is a descendant of
   * it, found below it by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView agentToListTop;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final FrameLayout dragLayout;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final FrameLayout flSearchClear;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llSearchMatch;

  @NonNull
  public final ImageView locationBtn;

  @NonNull
  public final CoordinatorLayout mainCoordinatorLayout;

  @NonNull
  public final AdwCommonToolbar mapToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView withinFiveKm;

  @NonNull
  public final LinearLayout withinLayout;

  @NonNull
  public final TextView withinSevenKm;

  @NonNull
  public final TextView withinTenKm;

  /**
   * Stores the views as given without checking them. bind is the path that ensures each argument
   * was found under rootView, so a direct caller must supply views from that same tree.
   */
  public ActivityQiHwAgentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agentToListTop, @NonNull LinearLayout bottomSheet,
      @NonNull FrameLayout containerFrame, @NonNull FrameLayout dragLayout,
      @NonNull TextView etSearch, @NonNull FrameLayout flSearchClear, @NonNull ImageView imgSearch,
      @NonNull LinearLayout llSearchMatch, @NonNull ImageView locationBtn,
      @NonNull CoordinatorLayout mainCoordinatorLayout, @NonNull AdwCommonToolbar mapToolbar,
      @NonNull RecyclerView recyclerView, @NonNull TextView withinFiveKm,
      @NonNull LinearLayout withinLayout, @NonNull TextView withinSevenKm,
      @NonNull TextView withinTenKm) {
    this.rootView = rootView;
    this.agentToListTop = agentToListTop;
    this.bottomSheet = bottomSheet;
    this.containerFrame = containerFrame;
    this.dragLayout = dragLayout;
    this.etSearch = etSearch;
    this.flSearchClear = flSearchClear;
    this.imgSearch = imgSearch;
    this.llSearchMatch = llSearchMatch;
    this.locationBtn = locationBtn;
    this.mainCoordinatorLayout = mainCoordinatorLayout;
    this.mapToolbar = mapToolbar;
    this.recyclerView = recyclerView;
    this.withinFiveKm = withinFiveKm;
    this.withinLayout = withinLayout;
    this.withinSevenKm = withinSevenKm;
    this.withinTenKm = withinTenKm;
  }

  /**
   * Satisfies ViewBinding by returning the root field, never one of the child views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller adds it somewhere later.
   */
  @NonNull
  public static ActivityQiHwAgentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and, when attachToParent is true, added
   * afterwards with addView, so bind receives the layout's own root rather than the parent. A
   * non-null parent still supplies layout params during inflation; attachToParent true with a null
   * parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static ActivityQiHwAgentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qi_hw_agent_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, whether or not it came from inflate; the
   * root itself must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityQiHwAgentMapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labeled block is the single failure exit: each null lookup breaks to the code after the
    // block, while success returns from inside it, so the throw below runs only when a view is
    // missing. Lookups stop at the first absent id, so if both bottomSheet and recyclerView were
    // missing, only bottomSheet's name would be reported.
    missingId: {
      id = R.id.agent_to_list_top;
      // findChildViewById searches below rootView, not rootView itself, and the assignment fixes
      // the target type; a view that has the id but a different class fails with
      // ClassCastException rather than with the missing-view message.
      ImageView agentToListTop = ViewBindings.findChildViewById(rootView, id);
      if (agentToListTop == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.containerFrame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      FrameLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.location_btn;
      ImageView locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.main_coordinatorLayout;
      CoordinatorLayout mainCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.map_toolbar;
      AdwCommonToolbar mapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.within_five_km;
      TextView withinFiveKm = ViewBindings.findChildViewById(rootView, id);
      if (withinFiveKm == null) {
        break missingId;
      }

      id = R.id.within_layout;
      LinearLayout withinLayout = ViewBindings.findChildViewById(rootView, id);
      if (withinLayout == null) {
        break missingId;
      }

      id = R.id.within_seven_km;
      TextView withinSevenKm = ViewBindings.findChildViewById(rootView, id);
      if (withinSevenKm == null) {
        break missingId;
      }

      id = R.id.within_ten_km;
      TextView withinTenKm = ViewBindings.findChildViewById(rootView, id);
      if (withinTenKm == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all sixteen lookups succeed, so a wrong root
      // type is reported after the id checks, not before them.
      return new ActivityQiHwAgentMapBinding((ConstraintLayout) rootView, agentToListTop,
          bottomSheet, containerFrame, dragLayout, etSearch, flSearchClear, imgSearch, llSearchMatch,
          locationBtn, mainCoordinatorLayout, mapToolbar, recyclerView, withinFiveKm, withinLayout,
          withinSevenKm, withinTenKm);
    }
    // getResourceName turns the int held in id into its package:type/entry name, so the message
    // names the absent layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with some
    // views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
