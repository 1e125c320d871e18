package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.lib.jsapi.R;

/** Binding that exposes the layout's root view and its named views. */
public final class ItemAgentLoadMoreBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final TextView rootView;

  /** The root text view, also exposed as a named view. */
  @NonNull public final TextView loadMoreText;

  /**
   * Stores both references as given. bind passes the same TextView for each.
   */
  public ItemAgentLoadMoreBinding(@NonNull TextView rootView, @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreText = loadMoreText;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static ItemAgentLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static ItemAgentLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params. bind then receives the TextView
    // root itself, never the parent.
    View root = inflater.inflate(R.layout.item_agent_load_more, parent, false);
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
  public static ItemAgentLoadMoreBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what keeps a null root from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views to look up. The root TextView serves as both the root and the
    // load-more text.
    TextView loadMoreText = (TextView) rootView;
    return new ItemAgentLoadMoreBinding(loadMoreText, loadMoreText);
  }
}
