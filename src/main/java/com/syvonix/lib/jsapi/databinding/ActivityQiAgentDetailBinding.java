/*
 * Gives typed access to the widgets of the activity_qi_agent_detail layout: a toolbar, three text
 * views, a location image, a plain View and two custom buttons, all under a ConstraintLayout root.
 * Get an instance from inflate, which inflates the layout and delegates to bind, or from bind on
 * an existing tree. bind looks up each of the eight child views by id in a fixed order and throws
 * if any is absent, so a returned binding holds no null looked-up field.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityQiAgentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnCallAgent;

  @NonNull
  public final AdwCustomButton btnGetDirection;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Typed only as View, so calling anything beyond the View API requires a cast.
   */
  @NonNull
  public final View mapAgentItemLine;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Plain field assignment; null checks happen in bind, not here.
   */
  public ActivityQiAgentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnCallAgent, @NonNull AdwCustomButton btnGetDirection,
      @NonNull ImageView ivLocation, @NonNull View mapAgentItemLine,
      @NonNull AdwCommonToolbar toolbar, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnCallAgent = btnCallAgent;
    this.btnGetDirection = btnGetDirection;
    this.ivLocation = ivLocation;
    this.mapAgentItemLine = mapAgentItemLine;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiAgentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiAgentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind expects;
    // attaching, if requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qi_agent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiAgentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; at the first null result, control jumps past the return to the
    // error path with id still naming that view.
    missingId: {
      id = R.id.btn_call_agent;
      AdwCustomButton btnCallAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnCallAgent == null) {
        break missingId;
      }

      id = R.id.btn_get_direction;
      AdwCustomButton btnGetDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDirection == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.map_agent_item_line;
      View mapAgentItemLine = ViewBindings.findChildViewById(rootView, id);
      if (mapAgentItemLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, and only after all eight lookups have succeeded.
      return new ActivityQiAgentDetailBinding((ConstraintLayout) rootView, btnCallAgent,
          btnGetDirection, ivLocation, mapAgentItemLine, toolbar, tvAddress, tvName, tvPhone);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
