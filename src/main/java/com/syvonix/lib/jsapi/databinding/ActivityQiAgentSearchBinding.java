/*
 * Wraps the activity_qi_agent_search layout, whose only required child is a FragmentContainerView
 * beneath a ConstraintLayout root. inflate builds the tree and hands it to bind, which looks that
 * child up by id and throws a NullPointerException naming nav_search_fragment if it is absent.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class ActivityQiAgentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navSearchFragment;

  public ActivityQiAgentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navSearchFragment) {
    this.rootView = rootView;
    this.navSearchFragment = navSearchFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiAgentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiAgentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; attaching, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qi_agent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiAgentSearchBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still routes a missing view to the shared error path
    // below.
    missingId: {
      id = R.id.nav_search_fragment;
      FragmentContainerView navSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (navSearchFragment == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ActivityQiAgentSearchBinding((ConstraintLayout) rootView, navSearchFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
