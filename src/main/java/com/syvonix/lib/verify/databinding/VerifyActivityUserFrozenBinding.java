/*
 * Binds the frozen-user activity layout. inflate builds the tree from verify_activity_user_frozen,
 * and bind resolves the contact button, head image, toolbar and two text views by ID under a
 * ConstraintLayout root. A missing view stops binding with a NullPointerException naming it, so
 * any returned binding has all five children.
 */
package com.syvonix.lib.verify.databinding;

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

import com.syvonix.lib.verify.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class VerifyActivityUserFrozenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton contactUsButton;

  @NonNull
  public final ImageView headImage;

  /**
   * Filled from the tool_bar ID, whereas the set-PIN, face-capture and liveness bindings look up
   * their toolbar under the toolbar ID.
   */
  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public VerifyActivityUserFrozenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton contactUsButton, @NonNull ImageView headImage,
      @NonNull AdwCommonToolbar toolbar, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contactUsButton = contactUsButton;
    this.headImage = headImage;
    this.toolbar = toolbar;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyActivityUserFrozenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyActivityUserFrozenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; adding to it happens below, and a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.verify_activity_user_frozen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyActivityUserFrozenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnContactUs, img_head, tool_bar, tv_content, tv_title, and id is
    // set before each, so a break names the first one missing.
    missingId: {
      id = R.id.btnContactUs;
      AdwCustomButton contactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsButton == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All five children exist; the root cast throws ClassCastException if the layout's top view
      // is not a ConstraintLayout.
      return new VerifyActivityUserFrozenBinding((ConstraintLayout) rootView, contactUsButton,
          headImage, toolbar, contentText, titleText);
    }
    // The resource name of the failing ID goes into the message, so it reads as the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
