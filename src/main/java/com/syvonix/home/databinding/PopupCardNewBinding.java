/*
 * Holds typed references to the views of the popup_card_new layout, so callers reach the add-view
 * container, the divider and the two text views without their own lookups. Each inflate overload
 * inflates the layout and passes its root to bind. A caller may also pass an already inflated root
 * to bind directly. bind checks every required child in turn and stops at the first one that is
 * absent.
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

public final class PopupCardNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addViewContainer;

  @NonNull
  public final View line;

  @NonNull
  public final TextView txvAdd;

  @NonNull
  public final TextView txvApply;

  public PopupCardNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addViewContainer, @NonNull View line, @NonNull TextView txvAdd,
      @NonNull TextView txvApply) {
    this.rootView = rootView;
    this.addViewContainer = addViewContainer;
    this.line = line;
    this.txvAdd = txvAdd;
    this.txvApply = txvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardNewBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so when the labelled block is left early it identifies
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.add_view_container;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // ID is absent.
      LinearLayout addViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addViewContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PopupCardNewBinding((LinearLayout) rootView, addViewContainer, line, txvAdd,
          txvApply);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.popup_card_new, parent, false);
    // A true attachToParent needs a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
