/*
 * Binds the popup_card layout, rooted at a LinearLayout, to two plain views, line and rtl, and two
 * text views, txvAdd and txvApply. inflate creates the root, and bind checks the four ids in that
 * order. bind either builds the binding or throws with the name of the first id it could not find.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class PopupCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View rtl;

  @NonNull
  public final TextView txvAdd;

  @NonNull
  public final TextView txvApply;

  public PopupCardBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull View rtl,
      @NonNull TextView txvAdd, @NonNull TextView txvApply) {
    this.rootView = rootView;
    this.line = line;
    this.rtl = rtl;
    this.txvAdd = txvAdd;
    this.txvApply = txvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching is left to the next step, so bind
    // receives the root and not parent.
    View root = inflater.inflate(R.layout.popup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      // findChildViewById searches below the root, so the root's own id never satisfies these
      // lookups.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rtl;
      View rtl = ViewBindings.findChildViewById(rootView, id);
      if (rtl == null) {
        break missingId;
      }

      id = R.id.txvAdd;
      TextView txvAdd = ViewBindings.findChildViewById(rootView, id);
      if (txvAdd == null) {
        break missingId;
      }

      id = R.id.txvApply;
      TextView txvApply = ViewBindings.findChildViewById(rootView, id);
      if (txvApply == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PopupCardBinding((LinearLayout) rootView, line, rtl, txvAdd, txvApply);
    }
    // For example, a layout lacking txvApply passes the first three checks and reports the id
    // named txvApply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
