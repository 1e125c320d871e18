/*
 * Inflates the fragment_login layout and binds an edit text, two buttons, a text view and a
 * generic view to final fields under a LinearLayout root. inflate produces the tree, optionally
 * attaches it, and forwards it to bind. bind looks the IDs up in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a binding is returned only when
 * every field is filled.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.edittext.AdwEditText;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AdwEditText editTextPhone;

    @NonNull
    public final AdwCustomButton nextButton;

    @NonNull
    public final TextView text;

    @NonNull
    public final AdwCustomButton txvSignUp;

    /**
     * Typed as plain View, so the lookup below accepts a view of any class carrying this ID.
     */
    @NonNull
    public final View viewStub;

    /**
     * Keeps the references as passed; nothing here checks them, and building an instance directly
     * skips bind's lookups.
     */
    public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull AdwEditText editTextPhone,
            @NonNull AdwCustomButton nextButton, @NonNull TextView text, @NonNull AdwCustomButton txvSignUp,
            @NonNull View viewStub) {
        this.root = rootView;
        this.editTextPhone = editTextPhone;
        this.nextButton = nextButton;
        this.text = text;
        this.txvSignUp = txvSignUp;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only supplies layout params at this point; addView attaches the root
        // afterwards and fails if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
// Tracks the ID of the current lookup so the error path can name the view that is absent.
int id;
missingId:
      {
        id = R.id.edit_text_phone;
        AdwEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
        if (editTextPhone == null) {
          break missingId;
        }

        id = R.id.next_button;
        AdwCustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton == null) {
          break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        id = R.id.txvSignUp;
        AdwCustomButton txvSignUp = ViewBindings.findChildViewById(rootView, id);
        if (txvSignUp == null) {
          break missingId;
        }

        // Since the target is View, only a missing ID can fail this step; the view's class never
        // matters.
        id = R.id.view_stub;
        View viewStub = ViewBindings.findChildViewById(rootView, id);
        if (viewStub == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentLoginBinding((LinearLayout) rootView, editTextPhone, nextButton, text, txvSignUp,
            viewStub);
      }
      // Only a break lands here: if next_button is missing, id is R.id.next_button, and text,
      // txvSignUp and view_stub are never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
