package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syvonix.kyc.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

/**
 * Binding for activity_etb_register (the layout of its page, with the views the page looks up).
 */
public final class ActivityEtbRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdwCommonToolbar toolBar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityEtbRegisterBinding(@NonNull LinearLayout rootView, @NonNull AdwCommonToolbar toolBar, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEtbRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtbRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_etb_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtbRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tool_bar;
      AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityEtbRegisterBinding((LinearLayout) rootView, toolBar, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
