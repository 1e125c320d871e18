/*
 * Wraps the view tree inflated from R.layout.verify_fragment_times_error in an object whose final
 * fields hold the ConstraintLayout root, two AdwCustomButtons, two TextViews and an ImageView. The
 * inflate overloads create the view and always pass it to bind, which resolves each of the five
 * children by ID and constructs the binding only after all are present. A layout missing one of
 * them makes bind throw a NullPointerException naming the first ID that could not be found.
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

public final class VerifyFragmentTimesErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton cancelButton;

    @NonNull
    public final AdwCustomButton tryAgainButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public VerifyFragmentTimesErrorBinding(@NonNull ConstraintLayout root,
            @NonNull AdwCustomButton cancelButton, @NonNull AdwCustomButton tryAgainButton,
            @NonNull TextView errorText, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.tryAgainButton = tryAgainButton;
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
    public static VerifyFragmentTimesErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyFragmentTimesErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used here only for layout params, and attaching happens below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.verify_fragment_times_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyFragmentTimesErrorBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID kept for the error message.
        int id;
        missingId: {
            // cancelButton reads R.id.btn_cancel and tryAgainButton reads R.id.btnTryAgain, the
            // same tryAgain ID the liveness error binding uses. The imageView and textView fields
            // read imageView5 and textView7.
            id = com.syvonix.lib.verify.R.id.btn_cancel;
            AdwCustomButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.btnTryAgain;
            AdwCustomButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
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

            // The root must be a ConstraintLayout for this cast to succeed.
            return new VerifyFragmentTimesErrorBinding((ConstraintLayout) rootView, cancelButton,
                    tryAgainButton, errorText, imageView, textView);
        }
        // For example, if btn_cancel is present but btnTryAgain is missing, the block exits with
        // id equal to R.id.btnTryAgain, and the exception names it even if later IDs are missing
        // too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
