/*
 * Gives typed access to the common_activity_user_frozen layout: a ConstraintLayout root holding a
 * button, an image, a toolbar and two text views. The inflate overloads produce the view tree and
 * delegate to bind. bind resolves each child by id and returns an immutable holder, or throws a
 * NullPointerException with the resource name of the first id it could not find. The fields are
 * final, so a holder always points at one fixed view tree.
 */
package com.syvonix.lib.common.databinding;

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

import com.syvonix.lib.common.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class CommonActivityUserFrozenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnContactUs;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final AdwCommonToolbar toolBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views without validation; only bind checks that they exist.
   */
  public CommonActivityUserFrozenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnContactUs, @NonNull ImageView imgHead,
      @NonNull AdwCommonToolbar toolBar, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.imgHead = imgHead;
    this.toolBar = toolBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityUserFrozenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityUserFrozenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; parent is used for layout
    // parameters here and is attached by addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.common_activity_user_frozen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityUserFrozenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Because id is written before every lookup, a break out of this block leaves it at the id
    // whose view was null.
    missingId: {
      id = R.id.btnContactUs;
      AdwCustomButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new CommonActivityUserFrozenBinding((ConstraintLayout) rootView, btnContactUs, imgHead,
          toolBar, tvContent, tvTitle);
    }
    // Example: a tree lacking tv_content but having the three earlier views breaks with id =
    // R.id.tv_content, and that name appears after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
