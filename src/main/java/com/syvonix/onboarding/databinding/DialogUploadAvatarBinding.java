/*
 * Wraps the dialog_upload_avatar layout in typed fields, with a LinearLayout root. The inflate
 * methods build the layout and call bind, which can also bind a root created elsewhere. bind
 * requires five children, found one by one in field order. It throws a NullPointerException naming
 * the first absent id, or else returns a binding whose final fields never change.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;

public final class DialogUploadAvatarBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast to LinearLayout runs after every lookup, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final RelativeLayout vgDelete;

  @NonNull
  public final RelativeLayout vgGallery;

  @NonNull
  public final RelativeLayout vgPhoto;

  /**
   * Assigns the six references as passed, without null checks, so only bind guarantees they all
   * came from one inflated layout.
   */
  public DialogUploadAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView txvTitle, @NonNull RelativeLayout vgDelete,
      @NonNull RelativeLayout vgGallery, @NonNull RelativeLayout vgPhoto) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txvTitle = txvTitle;
    this.vgDelete = vgDelete;
    this.vgGallery = vgGallery;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the root is added
    // to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search starts with imgClose; when both txvTitle and vgPhoto are missing, only txvTitle
      // appears in the error.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.vgDelete;
      RelativeLayout vgDelete = ViewBindings.findChildViewById(rootView, id);
      if (vgDelete == null) {
        break missingId;
      }

      id = R.id.vgGallery;
      RelativeLayout vgGallery = ViewBindings.findChildViewById(rootView, id);
      if (vgGallery == null) {
        break missingId;
      }

      id = R.id.vgPhoto;
      RelativeLayout vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }

      return new DialogUploadAvatarBinding((LinearLayout) rootView, imgClose, txvTitle, vgDelete,
          vgGallery, vgPhoto);
    }
    // id names the failed lookup; the message ends with its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
