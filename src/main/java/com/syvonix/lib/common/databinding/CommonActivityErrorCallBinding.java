/*
 * Binds the root of the common_activity_error_call layout and six child views (two buttons, an
 * image, a toolbar and two text views) to final fields. inflate always builds the view tree
 * unattached, adds it to a parent only if asked, and then runs bind on the layout root. bind
 * resolves the children in declaration order and stops at the first one that is absent, throwing a
 * NullPointerException that names its id.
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

/**
 * Every view field is final, set once by the constructor and marked non-null.
 */
public final class CommonActivityErrorCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnContactUs;

  @NonNull
  public final AdwCustomButton btnOk;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final AdwCommonToolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txvMsg;

  public CommonActivityErrorCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnContactUs, @NonNull AdwCustomButton btnOk,
      @NonNull ImageView imgHead, @NonNull AdwCommonToolbar toolBar, @NonNull TextView tvTitle,
      @NonNull TextView txvMsg) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnOk = btnOk;
    this.imgHead = imgHead;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.txvMsg = txvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityErrorCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityErrorCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind casts to
    // ConstraintLayout. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.common_activity_error_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityErrorCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup runs, so a break leaves it on the missing view. For example, a
    // layout without img_head exits after btnContactUs and btnOk are found and reports img_head.
    missingId: {
      id = R.id.btnContactUs;
      AdwCustomButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AdwCustomButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txvMsg;
      TextView txvMsg = ViewBindings.findChildViewById(rootView, id);
      if (txvMsg == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top-level element is a ConstraintLayout.
      return new CommonActivityErrorCallBinding((ConstraintLayout) rootView, btnContactUs, btnOk,
          imgHead, toolBar, tvTitle, txvMsg);
    }
    // Resource names come back in package:type/entry form, so the message gives the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
