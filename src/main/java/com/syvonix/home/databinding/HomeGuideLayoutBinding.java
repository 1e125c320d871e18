/*
 * Binds the shared guide card layout to typed references: a logo, a message, a step label, a next
 * button text and a line view. inflate builds the tree from R.layout.home_guide_layout and passes
 * the root to bind. bind finds all five children before building the holder. The three personal
 * guide bindings call this bind on a nested child, so they all rely on these five IDs.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

/**
 * Field names drop the iv_, tv_ and v_ prefixes of their IDs, for example message comes from
 * R.id.tv_message.
 */
public final class HomeGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatTextView next;

  @NonNull
  public final TextView step;

  /**
   * Typed as plain View, so any view carrying v_line passes the check.
   */
  @NonNull
  public final View line;

  public HomeGuideLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView message, @NonNull AppCompatTextView next, @NonNull TextView step,
      @NonNull View line) {
    this.rootView = rootView;
    this.logo = logo;
    this.message = message;
    this.next = next;
    this.step = step;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_guide_layout, parent, false);
    // A true flag needs a non-null parent; inflate does not attach so that it returns the card
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its ID.
    int id;
    // Order is logo, message, next, step, line. A layout missing both tv_next and v_line reports
    // tv_next.
    missingId: {
      id = R.id.iv_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // next must be an AppCompatTextView. A plain view with this ID fails with ClassCastException
      // at the assignment, not with the missing-ID error.
      AppCompatTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last. Nested callers pass a child with ID main here, so that
      // child must be a RelativeLayout.
      return new HomeGuideLayoutBinding((RelativeLayout) rootView, logo, message, next, step, line);
    }
    // id holds whichever of the five IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
