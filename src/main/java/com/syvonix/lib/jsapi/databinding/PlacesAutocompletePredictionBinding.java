/*
 * Binds the layout for one prediction row to its root LinearLayout and two TextViews, primary and
 * secondary. inflate creates the row from the layout resource, optionally adds it to a parent,
 * then hands the root to bind. bind finds each text view by id and throws with the resource name
 * of the first one it cannot find. The root must be a LinearLayout, because bind casts it.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class PlacesAutocompletePredictionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public PlacesAutocompletePredictionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacesAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no parent layout params; a caller that later
        // adds it to a RecyclerView or other container should use the three-argument form to keep
        // params from that container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacesAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row's root rather than the parent, which
        // is what bind expects; parent only supplies layout params here.
        View root = inflater.inflate(R.layout.places_autocomplete_prediction, parent, false);
        if (attachToParent) {
            // Attaching is a separate step so the same root is returned whether or not it was
            // added.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacesAutocompletePredictionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Primary text is checked before secondary text, so when both are missing the error names
        // the primary id.
        missingId: {
            id = R.id.places_autocomplete_prediction_primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_prediction_secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new PlacesAutocompletePredictionBinding((LinearLayout) rootView, primaryText,
                    secondaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
