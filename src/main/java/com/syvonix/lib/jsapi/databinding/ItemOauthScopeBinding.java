package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

/** Binding that exposes the layout's root view and its named views. */
public final class ItemOauthScopeBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final ConstraintLayout rootView;

  /** Binding for {@code @id/iv_display_photo}. */
  @NonNull public final ImageView ivDisplayPhoto;

  /** Binding for {@code @id/rl_add}. */
  @NonNull public final RelativeLayout rlAdd;

  /** Binding for {@code @id/tv_oauth_scope_desc}. */
  @NonNull public final TextView tvOauthScopeDesc;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one exists.
   */
  public ItemOauthScopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDisplayPhoto, @NonNull RelativeLayout rlAdd,
      @NonNull TextView tvOauthScopeDesc) {
    this.rootView = rootView;
    this.ivDisplayPhoto = ivDisplayPhoto;
    this.rlAdd = rlAdd;
    this.tvOauthScopeDesc = tvOauthScopeDesc;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static ItemOauthScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML have no parent to build
    // params from and are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static ItemOauthScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params and bind receives the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_oauth_scope, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new layout binding object.
   */
  @NonNull
  public static ItemOauthScopeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below. Only the first missing view in lookup order is
    // reported.
    missingId: {
      id = R.id.iv_display_photo;
      ImageView ivDisplayPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayPhoto == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.tv_oauth_scope_desc;
      TextView tvOauthScopeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOauthScopeDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all three lookups succeed.
      return new ItemOauthScopeBinding((ConstraintLayout) rootView, ivDisplayPhoto, rlAdd,
          tvOauthScopeDesc);
    }
    // The message names the full resource, e.g. one ending in "id/rl_add" when that layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
