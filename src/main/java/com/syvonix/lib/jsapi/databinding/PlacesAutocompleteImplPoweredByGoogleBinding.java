/*
 * Holds typed references to an image, a separator view and a progress bar inside a view tree that
 * is already inflated. There is no inflate method, so the caller must inflate or include the
 * layout and pass its root to bind. bind finds each child by id in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name. The root is stored as a plain
 * View, so any root type is accepted.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class PlacesAutocompleteImplPoweredByGoogleBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView poweredByGoogleImage;

    @NonNull
    public final View poweredByGoogleSeparator;

    @NonNull
    public final ProgressBar progress;

    public PlacesAutocompleteImplPoweredByGoogleBinding(@NonNull View rootView,
            @NonNull ImageView poweredByGoogleImage, @NonNull View poweredByGoogleSeparator,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.poweredByGoogleImage = poweredByGoogleImage;
        this.poweredByGoogleSeparator = poweredByGoogleSeparator;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacesAutocompleteImplPoweredByGoogleBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Lookups run image, separator, progress, so when several views are missing only the
        // earliest in that order is reported; for example, with both the image and the progress
        // bar absent, the message names the image's id.
        missingId: {
            id = R.id.places_autocomplete_powered_by_google;
            ImageView poweredByGoogleImage = ViewBindings.findChildViewById(rootView, id);
            if (poweredByGoogleImage == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_powered_by_google_separator;
            View poweredByGoogleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (poweredByGoogleSeparator == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // No cast is applied here, so unlike the FrameLayout or LinearLayout bindings this
            // never fails on the root's type.
            return new PlacesAutocompleteImplPoweredByGoogleBinding(rootView, poweredByGoogleImage,
                    poweredByGoogleSeparator, progress);
        }
        // The id still holds the lookup that failed, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
