/*
 * Binds the dialog_sdk_exit layout to typed fields for two buttons and two text views on a
 * ConstraintLayout root. inflate builds the tree from the layout resource and hands the root to
 * bind. bind resolves each child by id, throws on the first one missing, and passes the views to
 * the constructor, which only stores them.
 */
package com.syvonix.pay3rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.pay3rd.R;

public final class DialogSdkExitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btNo;

    @NonNull
    public final AppCompatButton btYes;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Performs no checks itself; the non-null guarantee for each argument comes from bind.
     */
    public DialogSdkExitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btNo,
                                @NonNull AppCompatButton btYes, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btNo = btNo;
        this.btYes = btYes;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSdkExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to put the root into a window or hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSdkExitBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root manually, so bind always receives the
        // inflated root. attachToParent true with a null parent throws a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.dialog_sdk_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSdkExitBinding bind(@NonNull View rootView) {
        // Keeps the last id looked up so the error after a break names the missing view.
        int id;
        // Any failed lookup breaks out of this labelled block; the return inside runs only when
        // all four views are present.
        missingId:
        {
            id = R.id.bt_no;
            AppCompatButton btNo = ViewBindings.findChildViewById(rootView, id);
            if (btNo == null) {
                break missingId;
            }

            id = R.id.bt_yes;
            AppCompatButton btYes = ViewBindings.findChildViewById(rootView, id);
            if (btYes == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // instead of the missing-view error.
            return new DialogSdkExitBinding((ConstraintLayout) rootView, btNo, btYes, tvMessage, tvTitle);
        }
        // Converts the numeric id into its package:type/name resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
