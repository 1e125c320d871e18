/*
 * Binds a small popup layout whose root FrameLayout holds one TextView for a tip message. inflate
 * builds it from the layout resource and passes the root to bind. bind looks up the single text
 * view and throws with its resource name if it is absent. With only one child to check, bind uses
 * a plain if instead of a labeled block.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;

public final class PopupWithinTipLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView withinTip;

    public PopupWithinTipLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull TextView withinTip) {
        this.rootView = rootView;
        this.withinTip = withinTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWithinTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, giving a detached root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWithinTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the popup's own root comes back; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.popup_within_tip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWithinTipLayoutBinding bind(@NonNull View rootView) {
        // Only this one child is required; any other views in the layout are not bound.
        int id = R.id.within_tip;
        TextView withinTip = ViewBindings.findChildViewById(rootView, id);
        if (withinTip == null) {
            // The numeric id is turned into its package:type/entry name so the message says which
            // view is missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException when the root is not a FrameLayout.
        return new PopupWithinTipLayoutBinding((FrameLayout) rootView, withinTip);
    }
}
