/*
 * Holds references for send_tab_item, a ConstraintLayout root with a plain View under the ID
 * indicator and a TextView under the ID title. inflate creates the tree and hands it to bind,
 * which looks up both children in that order. The holder is returned only when both are found;
 * otherwise a NullPointerException names the first missing ID.
 */
package com.syvonix.send_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.send_money.R;

public final class SendTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts whatever view class the layout uses for this ID.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  public SendTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches it when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.send_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendTabItemBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the missing ID.
    int id;
    // indicator is searched first, so if both IDs are absent the message names indicator.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SendTabItemBinding((ConstraintLayout) rootView, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
