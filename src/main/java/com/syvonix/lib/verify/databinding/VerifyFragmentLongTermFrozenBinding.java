/*
 * Wraps the view tree inflated from R.layout.verify_fragment_long_term_frozen in an object whose
 * final fields hold the ConstraintLayout root, two AdwCustomButtons, two TextViews and an
 * ImageView. Both inflate overloads hand the new view to bind, which finds the five children by ID
 * in a fixed order before building the object. If any lookup returns null, bind throws a
 * NullPointerException with that ID's resource name, so every returned binding has all fields
 * non-null.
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

public final class VerifyFragmentLongTermFrozenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton contactUsButton;

    @NonNull
    public final AdwCustomButton okButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public VerifyFragmentLongTermFrozenBinding(@NonNull ConstraintLayout root,
            @NonNull AdwCustomButton contactUsButton, @NonNull AdwCustomButton okButton,
            @NonNull TextView errorText, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = root;
        this.contactUsButton = contactUsButton;
        this.okButton = okButton;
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
    public static VerifyFragmentLongTermFrozenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyFragmentLongTermFrozenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that adding the view stays under attachToParent.
        // When that flag is true, parent must be non-null.
        View root = inflater.inflate(R.layout.verify_fragment_long_term_frozen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyFragmentLongTermFrozenBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID kept for the error message.
        int id;
        missingId: {
            // contactUsButton reads R.id.btn_contact_us and okButton reads R.id.btnOk, which is a
            // different ID from the R.id.btn_ok used by the exceed-limit binding.
            id = com.syvonix.lib.verify.R.id.btn_contact_us;
            AdwCustomButton contactUsButton = ViewBindings.findChildViewById(rootView, id);
            if (contactUsButton == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.btnOk;
            AdwCustomButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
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

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new VerifyFragmentLongTermFrozenBinding((ConstraintLayout) rootView,
                    contactUsButton, okButton, errorText, imageView, textView);
        }
        // For example, if only textView7 is missing, the first four checks pass, id ends as
        // R.id.textView7, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
