/*
 * Binds a FrameLayout root and its btnOk TextView from R.layout.view_guide_simple_4. inflate
 * builds the view, adds it to parent only on request, and passes it to bind. bind requires btnOk
 * and otherwise throws a NullPointerException carrying its resource name.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class ViewGuideSimple4Binding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView btnOk;

  public ViewGuideSimple4Binding(
      @NonNull FrameLayout rootView,
      @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSimple4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSimple4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.view_guide_simple_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideSimple4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOk;
      // A btnOk of a class other than TextView fails on assignment with ClassCastException rather
      // than yielding null.
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ViewGuideSimple4Binding((FrameLayout) rootView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
