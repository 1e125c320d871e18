/*
 * Wraps the view tree inflated from R.layout.verify_fragment_liveness_error in an object whose
 * final fields hold the ConstraintLayout root, two AdwCustomButtons, two TextViews, an ImageView
 * and an AdwCommonToolbar. Callers use inflate, with or without a parent, or bind on a view they
 * already inflated. Every path goes through bind, which checks the six child IDs in a fixed order
 * and builds the object only when all are found. Otherwise it throws a NullPointerException that
 * names the first missing ID.
 */
package com.syvonix.lib.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.verify.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class VerifyFragmentLivenessErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton btnBack;

    @NonNull
    public final AdwCustomButton btnTryAgain;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AdwCommonToolbar toolbar;

    public VerifyFragmentLivenessErrorBinding(@NonNull ConstraintLayout root,
            @NonNull AdwCustomButton btnBack, @NonNull AdwCustomButton btnTryAgain,
            @NonNull TextView errorText, @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull AdwCommonToolbar toolbar) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnTryAgain = btnTryAgain;
        this.errorText = errorText;
        this.imageView = imageView;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerifyFragmentLivenessErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyFragmentLivenessErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added to it below, and only
        // when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.verify_fragment_liveness_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyFragmentLivenessErrorBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID kept for the error message.
        int id;
        missingId: {
            // Checks run in this order, and id holds the one being checked when the block is left.
            // For example, if btnBack is found but btnTryAgain is not, the message names
            // btnTryAgain even if later views are also missing.
            id = com.syvonix.lib.verify.R.id.btnBack;
            AdwCustomButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.btnTryAgain;
            AdwCustomButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.imageView5;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.textView7;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The toolbar is read from R.id.tool_bar, an ID separate from R.id.toolbar, which the
            // liveness tip binding uses.
            id = com.syvonix.lib.verify.R.id.tool_bar;
            AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new VerifyFragmentLivenessErrorBinding((ConstraintLayout) rootView, btnBack,
                    btnTryAgain, errorText, imageView, textView, toolbar);
        }
        // getResourceName gives the full "package:type/entry" form of the ID. It throws
        // Resources.NotFoundException instead if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
