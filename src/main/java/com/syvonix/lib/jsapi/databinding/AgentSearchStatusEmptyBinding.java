/*
 * Binds the agent_search_status_empty layout, a ConstraintLayout root with an image child and a
 * text child. bind looks up both ids in order and returns the binding when both exist. Otherwise
 * it throws with the resource name of the first one missing. The start-status binding uses the
 * same two ids, so both layouts expose their views under the same field names.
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

public final class AgentSearchStatusEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchAgentIcon;

  @NonNull
  public final TextView searchAgentMsg;

  public AgentSearchStatusEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchAgentIcon, @NonNull TextView searchAgentMsg) {
    this.rootView = rootView;
    this.searchAgentIcon = searchAgentIcon;
    this.searchAgentMsg = searchAgentMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentSearchStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentSearchStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agent_search_status_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentSearchStatusEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If the icon is missing, the message view is never looked up, so only search_agent_icon is
    // reported even when both are absent.
    missingId: {
      id = R.id.search_agent_icon;
      ImageView searchAgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchAgentIcon == null) {
        break missingId;
      }

      id = R.id.search_agent_msg;
      TextView searchAgentMsg = ViewBindings.findChildViewById(rootView, id);
      if (searchAgentMsg == null) {
        break missingId;
      }

      // The root cast runs after both lookups; a root that is not a ConstraintLayout but has both
      // children ends in ClassCastException, not in the missing-view message.
      return new AgentSearchStatusEmptyBinding((ConstraintLayout) rootView, searchAgentIcon,
          searchAgentMsg);
    }
    // id still holds the value from the lookup that returned null, so the name matches the view
    // that stopped the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
