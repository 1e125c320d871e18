/*
 * Binds the heard_layout header, whose root is a ConstraintLayout, into eleven typed child fields
 * plus the root. inflate creates the root without attaching, attaches it by hand if asked, and
 * passes it to bind. bind checks all eleven child ids in order, stops at the first absent one and
 * throws with its resource name. Only when every view is present does it build the binding, whose
 * constructor just stores the references.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class HeardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoleBusiness;

  @NonNull
  public final FrameLayout flRolePersonal;

  /**
   * Both action-group ConstraintLayouts are required, and bind fails if either id is absent.
   */
  @NonNull
  public final ConstraintLayout headBusinessActionLayout;

  @NonNull
  public final ImageView headGiftPersonal;

  @NonNull
  public final ConstraintLayout headPersonalActionLayout;

  @NonNull
  public final ImageView headerAddCardPersonal;

  @NonNull
  public final ImageView headerNotification;

  /**
   * Typed as plain View, as is headerNotificationNew, so the lookup accepts any view class with
   * this id, and callers get only View methods.
   */
  @NonNull
  public final View headerNotificationDotPersonal;

  @NonNull
  public final View headerNotificationNew;

  @NonNull
  public final ImageView headerNotificationPersonal;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Stores the references with no checks; only bind makes sure they come from one inflated
   * heard_layout.
   */
  public HeardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoleBusiness, @NonNull FrameLayout flRolePersonal,
      @NonNull ConstraintLayout headBusinessActionLayout, @NonNull ImageView headGiftPersonal,
      @NonNull ConstraintLayout headPersonalActionLayout, @NonNull ImageView headerAddCardPersonal,
      @NonNull ImageView headerNotification, @NonNull View headerNotificationDotPersonal,
      @NonNull View headerNotificationNew, @NonNull ImageView headerNotificationPersonal,
      @NonNull ImageView ivProfile) {
    this.rootView = rootView;
    this.flRoleBusiness = flRoleBusiness;
    this.flRolePersonal = flRolePersonal;
    this.headBusinessActionLayout = headBusinessActionLayout;
    this.headGiftPersonal = headGiftPersonal;
    this.headPersonalActionLayout = headPersonalActionLayout;
    this.headerAddCardPersonal = headerAddCardPersonal;
    this.headerNotification = headerNotification;
    this.headerNotificationDotPersonal = headerNotificationDotPersonal;
    this.headerNotificationNew = headerNotificationNew;
    this.headerNotificationPersonal = headerNotificationPersonal;
    this.ivProfile = ivProfile;
  }

  /**
   * Returns the root with its ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root that bind needs; passing parent
    // still lets its layout params apply.
    View root = inflater.inflate(R.layout.heard_layout, parent, false);
    // Manual attach, which requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated heard_layout root, as long as all eleven ids are descendants of
   * it.
   */
  @NonNull
  public static HeardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failing lookup breaks out here to skip construction, and id is left at that lookup's value
    // for the message.
    missingId: {
      id = R.id.fl_role_business;
      FrameLayout flRoleBusiness = ViewBindings.findChildViewById(rootView, id);
      if (flRoleBusiness == null) {
        break missingId;
      }

      id = R.id.fl_role_personal;
      FrameLayout flRolePersonal = ViewBindings.findChildViewById(rootView, id);
      if (flRolePersonal == null) {
        break missingId;
      }

      id = R.id.head_business_action_layout;
      ConstraintLayout headBusinessActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (headBusinessActionLayout == null) {
        break missingId;
      }

      id = R.id.head_gift_personal;
      ImageView headGiftPersonal = ViewBindings.findChildViewById(rootView, id);
      if (headGiftPersonal == null) {
        break missingId;
      }

      id = R.id.head_personal_action_layout;
      ConstraintLayout headPersonalActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (headPersonalActionLayout == null) {
        break missingId;
      }

      id = R.id.header_add_card_personal;
      ImageView headerAddCardPersonal = ViewBindings.findChildViewById(rootView, id);
      if (headerAddCardPersonal == null) {
        break missingId;
      }

      id = R.id.header_notification;
      ImageView headerNotification = ViewBindings.findChildViewById(rootView, id);
      if (headerNotification == null) {
        break missingId;
      }

      id = R.id.header_notification_dot_personal;
      View headerNotificationDotPersonal = ViewBindings.findChildViewById(rootView, id);
      if (headerNotificationDotPersonal == null) {
        break missingId;
      }

      id = R.id.header_notification_new;
      View headerNotificationNew = ViewBindings.findChildViewById(rootView, id);
      if (headerNotificationNew == null) {
        break missingId;
      }

      id = R.id.header_notification_personal;
      ImageView headerNotificationPersonal = ViewBindings.findChildViewById(rootView, id);
      if (headerNotificationPersonal == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup passed.
      return new HeardLayoutBinding((ConstraintLayout) rootView, flRoleBusiness, flRolePersonal,
          headBusinessActionLayout, headGiftPersonal, headPersonalActionLayout,
          headerAddCardPersonal, headerNotification, headerNotificationDotPersonal,
          headerNotificationNew, headerNotificationPersonal, ivProfile);
    }
    // Maps the failed id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if later ids are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
