/*
 * Wraps the view tree inflated from R.layout.verify_fragment_exceed_limit in an object whose final
 * fields hold its ConstraintLayout root, one AdwCustomButton, one ImageView and two TextViews.
 * Both inflate overloads end in bind, which looks up every child by ID before the constructor
 * runs. An instance made that way therefore has every field filled, and a layout lacking any of
 * the four IDs throws instead of returning a partial object.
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

public final class VerifyFragmentExceedLimitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton btnOk;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public VerifyFragmentExceedLimitBinding(@NonNull ConstraintLayout root,
            @NonNull AdwCustomButton btnOk, @NonNull TextView errorText,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = root;
        this.btnOk = btnOk;
        this.errorText = errorText;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerifyFragmentExceedLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyFragmentExceedLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding the view, and attaching is done separately below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.verify_fragment_exceed_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyFragmentExceedLimitBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID kept for the error message.
        int id;
        missingId: {
            // This button comes from R.id.btn_ok. The imageView and textView fields below come
            // from the IDs imageView5 and textView7, so field names and IDs differ.
            id = com.syvonix.lib.verify.R.id.btn_ok;
            AdwCustomButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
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

            // The root is cast to ConstraintLayout, so a layout whose top view is another type
            // fails here with ClassCastException after all children were found.
            return new VerifyFragmentExceedLimitBinding((ConstraintLayout) rootView, btnOk,
                    errorText, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
