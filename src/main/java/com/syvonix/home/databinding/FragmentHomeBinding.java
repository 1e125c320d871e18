/*
 * Binds the fragment_home layout. inflate expands it unattached and optionally adds it to a
 * parent, then bind resolves five children by id: the emergency message view, the fragment
 * container, the header views and a top background. The ConstraintLayout root is stored twice, as
 * rootView and as container. A missing child stops binding with a NullPointerException naming it.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.emergency.message.EmergencyMessageView;
import com.syvonix.home.R;
import com.syvonix.home.view.HomeHeaderView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmergencyMessageView emergencyMessageView;

  @NonNull
  public final FragmentContainerView homeContainer;

  @NonNull
  public final HomeHeaderView homeHeader;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout vHeader;

  @NonNull
  public final View vTopBg;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmergencyMessageView emergencyMessageView,
      @NonNull FragmentContainerView homeContainer, @NonNull HomeHeaderView homeHeader,
      @NonNull ConstraintLayout container, @NonNull FrameLayout vHeader, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.emergencyMessageView = emergencyMessageView;
    this.homeContainer = homeContainer;
    this.homeHeader = homeHeader;
    this.container = container;
    this.vHeader = vHeader;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the returned view is always the layout root, which
    // bind then casts.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.emergency_message_view;
      EmergencyMessageView emergencyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyMessageView == null) {
        break missingId;
      }

      id = R.id.home_container;
      FragmentContainerView homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.home_header;
      HomeHeaderView homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      // container is the root view itself, not a looked-up child, so container and rootView are
      // the same object and no id check applies. id still holds R.id.home_header at this point,
      // but it is only read after a break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.v_header;
      FrameLayout vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The cast at container already fails for a non-ConstraintLayout root, so this second cast
      // of the same view cannot fail.
      return new FragmentHomeBinding((ConstraintLayout) rootView, emergencyMessageView,
          homeContainer, homeHeader, container, vHeader, vTopBg);
    }
    // If v_top_bg is the only absent child, every earlier lookup passes and the message names
    // v_top_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
