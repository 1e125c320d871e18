package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

/** Binding that exposes the layout's root view and its named views. */
public final class ItemMapAgentBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final ConstraintLayout rootView;

  /** Binding for {@code @id/agent_map_detail_layout}. */
  @NonNull public final LinearLayout agentMapDetailLayout;

  /** Binding for {@code @id/map_agent_action_call}. */
  @NonNull public final LinearLayout mapAgentActionCall;

  /** Binding for {@code @id/map_agent_action_direction}. */
  @NonNull public final LinearLayout mapAgentActionDirection;

  /** Binding for {@code @id/map_agent_action_layout}. */
  @NonNull public final LinearLayout mapAgentActionLayout;

  /** Binding for {@code @id/map_agent_distance}. */
  @NonNull public final TextView mapAgentDistance;

  /** Binding for {@code @id/map_agent_distance_line}. */
  @NonNull public final View mapAgentDistanceLine;

  /** The root layout, also exposed as a named view. */
  @NonNull public final ConstraintLayout mapAgentLayout;

  /** Binding for {@code @id/map_agent_info_layout}. */
  @NonNull public final LinearLayout mapAgentInfoLayout;

  /** Binding for {@code @id/map_agent_item_line}. */
  @NonNull public final View mapAgentItemLine;

  /** Binding for {@code @id/map_agent_name}. */
  @NonNull public final TextView mapAgentName;

  /** Binding for {@code @id/tv_detail}. */
  @NonNull public final TextView tvDetail;

  /**
   * Stores all views as given, unchecked. When built by bind, rootView and mapAgentLayout are the
   * same object.
   */
  public ItemMapAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agentMapDetailLayout, @NonNull LinearLayout mapAgentActionCall,
      @NonNull LinearLayout mapAgentActionDirection, @NonNull LinearLayout mapAgentActionLayout,
      @NonNull TextView mapAgentDistance, @NonNull View mapAgentDistanceLine,
      @NonNull ConstraintLayout mapAgentLayout, @NonNull LinearLayout mapAgentInfoLayout,
      @NonNull View mapAgentItemLine, @NonNull TextView mapAgentName, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.agentMapDetailLayout = agentMapDetailLayout;
    this.mapAgentActionCall = mapAgentActionCall;
    this.mapAgentActionDirection = mapAgentActionDirection;
    this.mapAgentActionLayout = mapAgentActionLayout;
    this.mapAgentDistance = mapAgentDistance;
    this.mapAgentDistanceLine = mapAgentDistanceLine;
    this.mapAgentLayout = mapAgentLayout;
    this.mapAgentInfoLayout = mapAgentInfoLayout;
    this.mapAgentItemLine = mapAgentItemLine;
    this.mapAgentName = mapAgentName;
    this.tvDetail = tvDetail;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static ItemMapAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes in the XML have no parent to build params
    // from and are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static ItemMapAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. The parent supplies layout params, and bind must
    // receive the inflated root, which it casts and searches.
    View root = inflater.inflate(R.layout.item_map_agent, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new layout binding object.
   */
  @NonNull
  public static ItemMapAgentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Lookups run in id name order. When several views are missing, the alphabetically first id is
    // the one reported.
    missingId: {
      id = R.id.agent_map_detail_layout;
      LinearLayout agentMapDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentMapDetailLayout == null) {
        break missingId;
      }

      id = R.id.map_agent_action_call;
      LinearLayout mapAgentActionCall = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentActionCall == null) {
        break missingId;
      }

      id = R.id.map_agent_action_direction;
      LinearLayout mapAgentActionDirection = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentActionDirection == null) {
        break missingId;
      }

      id = R.id.map_agent_action_layout;
      LinearLayout mapAgentActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentActionLayout == null) {
        break missingId;
      }

      id = R.id.map_agent_distance;
      TextView mapAgentDistance = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentDistance == null) {
        break missingId;
      }

      // Both line views are typed as plain View, so any view class in the layout satisfies them.
      id = R.id.map_agent_distance_line;
      View mapAgentDistanceLine = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentDistanceLine == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only the children of
      // rootView. Its named field is therefore taken by casting. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout mapAgentLayout = (ConstraintLayout) rootView;

      id = R.id.map_agent_info_layout;
      LinearLayout mapAgentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentInfoLayout == null) {
        break missingId;
      }

      id = R.id.map_agent_item_line;
      View mapAgentItemLine = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentItemLine == null) {
        break missingId;
      }

      id = R.id.map_agent_name;
      TextView mapAgentName = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentName == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as mapAgentLayout.
      return new ItemMapAgentBinding((ConstraintLayout) rootView, agentMapDetailLayout,
          mapAgentActionCall, mapAgentActionDirection, mapAgentActionLayout, mapAgentDistance,
          mapAgentDistanceLine, mapAgentLayout, mapAgentInfoLayout, mapAgentItemLine, mapAgentName,
          tvDetail);
    }
    // The message names the full resource; a missing name view gives one ending in
    // "id/map_agent_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
