package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

/** Binding that exposes the layout's root view and its named views. */
public final class LayoutMarkerInfoBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final LinearLayout rootView;

  /** Binding for {@code @id/agent_window_info_name}. */
  @NonNull public final TextView agentWindowInfoName;

  /** Binding for {@code @id/tv_snippet}. */
  @NonNull public final ImageView tvSnippet;

  /** The root layout, also exposed as a named view. */
  @NonNull public final LinearLayout infoLayout;

  /**
   * Stores the views as given. When built by bind, rootView and infoLayout are the same
   * LinearLayout.
   */
  public LayoutMarkerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agentWindowInfoName, @NonNull ImageView tvSnippet,
      @NonNull LinearLayout infoLayout) {
    this.rootView = rootView;
    this.agentWindowInfoName = agentWindowInfoName;
    this.tvSnippet = tvSnippet;
    this.infoLayout = infoLayout;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static LayoutMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params. bind needs the inflated root
    // because it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_marker_info, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new layout binding object.
   */
  @NonNull
  public static LayoutMarkerInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below. Only the first missing view in lookup order is
    // named.
    missingId: {
      id = R.id.agent_window_info_name;
      TextView agentWindowInfoName = ViewBindings.findChildViewById(rootView, id);
      if (agentWindowInfoName == null) {
        break missingId;
      }

      id = R.id.tv_snippet;
      ImageView tvSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvSnippet == null) {
        break missingId;
      }

      // findChildViewById searches only the children, so the root's own named view is taken by
      // casting. A root of another type throws ClassCastException once both lookups succeed.
      LinearLayout infoLayout = (LinearLayout) rootView;

      // The same root object is passed as both rootView and infoLayout.
      return new LayoutMarkerInfoBinding((LinearLayout) rootView, agentWindowInfoName, tvSnippet,
          infoLayout);
    }
    // The message names the full resource, e.g. one ending in "id/tv_snippet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
