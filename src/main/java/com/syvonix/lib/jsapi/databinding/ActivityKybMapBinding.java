/*
 * View binding for the activity_kyb_map layout, exposing the ConstraintLayout root, a TextView
 * confirm button, a FrameLayout search container and an AdwCommonToolbar. Callers obtain it from
 * inflate or bind. bind looks up the three children and either returns a complete binding or
 * throws.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityKybMapBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final FrameLayout layoutSearch;

    @NonNull
    public final AdwCommonToolbar toolbar;

    /**
     * The btnConfirm argument is stored as confirmButton; field names differ from the layout IDs
     * they come from.
     */
    public ActivityKybMapBinding(@NonNull ConstraintLayout rootLayout,@NonNull TextView btnConfirm,@NonNull FrameLayout layoutSearch,@NonNull AdwCommonToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.confirmButton = btnConfirm;
        this.layoutSearch = layoutSearch;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityKybMapBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so a failure message names the first missing view among
        // btnConfirm, layoutSearch and toolbar, checked in that order.
        int id = R.id.btnConfirm;
        TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm != null) {
            id = R.id.layoutSearch;
            FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch != null) {
                id = R.id.toolbar;
                AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The root is cast to ConstraintLayout, so a layout whose root is another type
                    // fails here with a ClassCastException.
                    return new ActivityKybMapBinding((ConstraintLayout) rootView, btnConfirm, layoutSearch, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityKybMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKybMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned root is the inflated view itself. When
        // attachToParent is true the view is added afterwards, and parent must not be null.
        View root = inflater.inflate(R.layout.activity_kyb_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
