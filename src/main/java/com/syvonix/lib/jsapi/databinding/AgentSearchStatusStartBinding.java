/*
 * Binds the agent_search_status_start layout: a ConstraintLayout root holding an image view and a
 * text view under the same ids as the empty-status binding. inflate builds the view tree and
 * passes it to bind. bind checks the icon, then the message, and either builds the binding or
 * throws with the name of the first id not found.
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

public final class AgentSearchStatusStartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchAgentIcon;

  @NonNull
  public final TextView searchAgentMsg;

  public AgentSearchStatusStartBinding(@NonNull ConstraintLayout rootView,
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
  public static AgentSearchStatusStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentSearchStatusStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and bind can
    // look below it; attaching, when asked, happens separately through addView.
    View root = inflater.inflate(R.layout.agent_search_status_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentSearchStatusStartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookup order decides only which name appears in the exception: a missing icon is reported
    // even if the message view is also absent.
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

      // The ConstraintLayout cast is the last step, so a mismatched root type fails only after
      // both children were found.
      return new AgentSearchStatusStartBinding((ConstraintLayout) rootView, searchAgentIcon,
          searchAgentMsg);
    }
    // The int in id is converted to its resource name so the exception text shows which of the two
    // views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
