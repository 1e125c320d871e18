/*
 * Binds a search bar view tree to typed references to its back button, clear button and text
 * input. The caller inflates the layout and passes its root to bind, which finds the children by
 * id in a fixed order. The first one it cannot find is reported by resource name in a
 * NullPointerException. The root is kept as a plain View with no cast, and the fields are final
 * once bind returns.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class PlacesAutocompleteImplSearchBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final EditText searchInput;

    public PlacesAutocompleteImplSearchBarBinding(@NonNull View rootView,
            @NonNull ImageButton backButton, @NonNull ImageButton clearButton,
            @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacesAutocompleteImplSearchBarBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // The order back, clear, input decides which id is named when several are missing.
        missingId: {
            id = R.id.places_autocomplete_back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_clear_button;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_search_bar;
            // findChildViewById infers its return type from the assignment, so a view with this id
            // that is not an EditText fails with ClassCastException at this line rather than with
            // the missing-view message.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null, which keeps the @NonNull
            // contract on every field.
            return new PlacesAutocompleteImplSearchBarBinding(rootView, backButton, clearButton,
                    searchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
