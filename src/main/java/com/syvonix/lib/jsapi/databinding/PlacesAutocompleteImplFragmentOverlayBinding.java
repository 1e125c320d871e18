/*
 * Wraps the overlay layout in typed references to its root FrameLayout, its RecyclerView list, the
 * search bar container and a separator view. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind finds each child by id and stops at the first one it cannot
 * find, throwing with that id's resource name. The root must be a FrameLayout, because bind casts
 * it. Every field is final, so a binding always points at the same views.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class PlacesAutocompleteImplFragmentOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout searchBarContainer;

    @NonNull
    public final View searchBarSeparator;

    public PlacesAutocompleteImplFragmentOverlayBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView list, @NonNull LinearLayout searchBarContainer,
            @NonNull View searchBarSeparator) {
        this.rootView = rootView;
        this.list = list;
        this.searchBarContainer = searchBarContainer;
        this.searchBarSeparator = searchBarSeparator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacesAutocompleteImplFragmentOverlayBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacesAutocompleteImplFragmentOverlayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root while still taking layout
        // params from parent; attaching is done afterwards by addView, so bind always receives the
        // layout root and never the parent.
        View root = inflater.inflate(R.layout.places_autocomplete_impl_fragment_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacesAutocompleteImplFragmentOverlayBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // A failed lookup breaks out of the labeled block with id still holding the id that was
        // not found, so all three lookups share one error path; falling off the block's end is
        // impossible because the last step returns.
        missingId: {
            id = R.id.places_autocomplete_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_search_bar_container;
            LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchBarContainer == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_search_bar_separator;
            View searchBarSeparator = ViewBindings.findChildViewById(rootView, id);
            if (searchBarSeparator == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a FrameLayout, instead of
            // the missing-view error.
            return new PlacesAutocompleteImplFragmentOverlayBinding((FrameLayout) rootView, list,
                    searchBarContainer, searchBarSeparator);
        }
        // getResourceName turns the numeric id into its package:type/entry form for a readable
        // message, for example the places_autocomplete_list entry when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
