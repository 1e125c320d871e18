package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

/** Binding that exposes the layout's root view and its named views. */
public final class PlacesAutocompleteFragmentBinding implements ViewBinding {

  /** Root view returned by {@link ViewBinding#getRoot()}. */
  @NonNull public final FrameLayout rootView;

  /** Binding for {@code @id/places_autocomplete_clear_button}. */
  @NonNull public final ImageButton clearButton;

  /** Binding for {@code @id/places_autocomplete_search_button}. */
  @NonNull public final ImageButton searchButton;

  /** Binding for {@code @id/places_autocomplete_search_input}. */
  @NonNull public final EditText searchInput;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one exists.
   */
  public PlacesAutocompleteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton clearButton, @NonNull ImageButton searchButton,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
  }

  /** Returns the root view of this binding. */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflates the layout with {@code inflater} and creates a binding for it. */
  @NonNull
  public static PlacesAutocompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML have no parent to build
    // params from and are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with {@code inflater} and creates a binding for it.
   *
   * If {@code attachToParent} is {@code true}, attaches it to {@code parent}.
   */
  @NonNull
  public static PlacesAutocompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params. bind then receives the inflated
    // FrameLayout root, never the parent.
    View root = inflater.inflate(R.layout.places_autocomplete_fragment, parent, false);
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
  public static PlacesAutocompleteFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Lookups use the full places_autocomplete_* ids, while the fields use shorter names. A failed
    // lookup breaks to the throw below with the first missing id.
    missingId: {
      id = R.id.places_autocomplete_clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.places_autocomplete_search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.places_autocomplete_search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. It runs only after
      // all three lookups succeed.
      return new PlacesAutocompleteFragmentBinding((FrameLayout) rootView, clearButton,
          searchButton, searchInput);
    }
    // The message names the full resource, e.g. one ending in
    // "id/places_autocomplete_search_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
