/*
 * Binds the agent_map_list_empty layout: a LinearLayout root, also exposed as container, with one
 * required image child. bind casts the root, finds that child by id, and either returns the
 * binding or throws with the name of the missing id.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class AgentMapListEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView noAgentIcon;

  public AgentMapListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView noAgentIcon) {
    this.rootView = rootView;
    this.container = container;
    this.noAgentIcon = noAgentIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentMapListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentMapListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agent_map_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentMapListEmptyBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException
      // before the id check runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.no_agent_icon;
      ImageView noAgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAgentIcon == null) {
        break missingId;
      }

      // rootView and container end up as the same LinearLayout.
      return new AgentMapListEmptyBinding((LinearLayout) rootView, container, noAgentIcon);
    }
    // With a single lookup, id always holds R.id.no_agent_icon when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
