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

/** Binding that exposes the layout's root view and its named views. */
public final class FragmentSignSuccessfulBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final ConstraintLayout rootView;

  /** Binding for {@code @id/authorize_tip}. */
  @NonNull public final TextView authorizeTip;

  /** Binding for {@code @id/bt_back}. */
  @NonNull public final AdwCustomButton btBack;

  /** Binding for {@code @id/iv_success}. */
  @NonNull public final ImageView ivSuccess;

  /** Binding for {@code @id/tv_success}. */
  @NonNull public final TextView tvSuccess;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one
   * exists.
   */
  public FragmentSignSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorizeTip, @NonNull AdwCustomButton btBack,
      @NonNull ImageView ivSuccess, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.authorizeTip = authorizeTip;
    this.btBack = btBack;
    this.ivSuccess = ivSuccess;
    this.tvSuccess = tvSuccess;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static FragmentSignSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static FragmentSignSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. The parent still supplies the root's layout params, and
    // bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sign_successful, parent, false);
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
  public static FragmentSignSuccessfulBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out to the throw below. When several views are missing, only the
    // first in lookup order is reported.
    missingId: {
      id = R.id.authorize_tip;
      TextView authorizeTip = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTip == null) {
        break missingId;
      }

      id = R.id.bt_back;
      AdwCustomButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after every child lookup has succeeded.
      return new FragmentSignSuccessfulBinding((ConstraintLayout) rootView, authorizeTip, btBack,
          ivSuccess, tvSuccess);
    }
    // getResourceName gives the "package:id/name" form, so a missing back button is reported with
    // a name ending in "id/bt_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
