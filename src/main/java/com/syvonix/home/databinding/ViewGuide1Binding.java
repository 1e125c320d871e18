/*
 * Binds a RelativeLayout root and its header_card ShapeableImageView from R.layout.view_guide_1.
 * inflate creates the view, adds it to parent only when asked, and passes it to bind. bind
 * requires header_card and throws a NullPointerException naming that id when it is absent.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewGuide1Binding implements ViewBinding {

  @NonNull public final RelativeLayout rootView;

  @NonNull public final ShapeableImageView headerCard;

  public ViewGuide1Binding(
      @NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView headerCard) {
    this.rootView = rootView;
    this.headerCard = headerCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuide1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params for it. Attachment happens separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuide1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header_card is the only required child, so a break always leaves id equal to
      // R.id.header_card.
      id = R.id.header_card;
      ShapeableImageView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewGuide1Binding((RelativeLayout) rootView, headerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
