/*
 * Binds the agent_map_list_error layout: a LinearLayout root, exposed again as container, that
 * holds one required AdwCustomButton. bind looks up the button first and casts the root second. If
 * the button is absent, it throws with the button's id name.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class AgentMapListErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton tryAgainButton;

  @NonNull
  public final LinearLayout container;

  public AgentMapListErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton tryAgainButton, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentMapListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentMapListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agent_map_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentMapListErrorBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.acw_try_again;
      AdwCustomButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Here the cast follows the lookup, so a wrong root type is detected only once the button
      // has been found; the empty-list binding does the same two steps in the opposite order.
      LinearLayout container = (LinearLayout) rootView;

      // rootView and container are the same LinearLayout; only the button comes from a lookup.
      return new AgentMapListErrorBinding((LinearLayout) rootView, tryAgainButton, container);
    }
    // The block has only one break, so the reported name is always that of acw_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
