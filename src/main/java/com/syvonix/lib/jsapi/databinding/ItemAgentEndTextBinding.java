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
public final class ItemAgentEndTextBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final TextView rootView;

  /** The root text view, also exposed as a named view. */
  @NonNull public final TextView endText;

  /**
   * Stores both references as given. When built by bind, both arguments are the same TextView.
   */
  public ItemAgentEndTextBinding(@NonNull TextView rootView, @NonNull TextView endText) {
    this.rootView = rootView;
    this.endText = endText;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static ItemAgentEndTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static ItemAgentEndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params. Attaching is done by hand, so
    // bind receives the TextView root and not the parent.
    View root = inflater.inflate(R.layout.item_agent_end_text, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView} to a new layout binding object.
   */
  @NonNull
  public static ItemAgentEndTextBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check a null root would yield a
    // binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only named view, so both fields point to it. A root of another type throws
    // ClassCastException.
    TextView endText = (TextView) rootView;
    return new ItemAgentEndTextBinding(endText, endText);
  }
}
