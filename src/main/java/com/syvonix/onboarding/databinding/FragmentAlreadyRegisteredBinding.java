/*
 * Inflates the fragment_already_registered layout and collects four of its child views into final
 * fields, so callers get typed references to them. Both inflate overloads end in bind, which looks
 * each ID up in a fixed order and either builds the binding or throws, naming the first ID it
 * could not find. An instance holds only the views it was built with.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentAlreadyRegisteredBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton btnSignIn;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView textNumber;

    @NonNull
    public final AdwCustomButton txvCall;

    public FragmentAlreadyRegisteredBinding(@NonNull ConstraintLayout rootView, @NonNull AdwCustomButton btnSignIn,
            @NonNull TextView text, @NonNull TextView textNumber, @NonNull AdwCustomButton txvCall) {
        this.root = rootView;
        this.btnSignIn = btnSignIn;
        this.text = text;
        this.textNumber = textNumber;
        this.txvCall = txvCall;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params from, so the root
        // keeps none until it is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater build layout params from the
        // parent without adding the view yet; the addView below does the attaching, and it needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_already_registered, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlreadyRegisteredBinding bind(@NonNull View rootView) {
// Holds the ID of the lookup in progress, so after a break it still names the view that was not
// found.
int id;
missingId:
      {
        id = R.id.btnSignIn;
        AdwCustomButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
        if (btnSignIn == null) {
          break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        id = R.id.text_number;
        TextView textNumber = ViewBindings.findChildViewById(rootView, id);
        if (textNumber == null) {
          break missingId;
        }

        id = R.id.txvCall;
        AdwCustomButton txvCall = ViewBindings.findChildViewById(rootView, id);
        if (txvCall == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new FragmentAlreadyRegisteredBinding((ConstraintLayout) rootView, btnSignIn, text, textNumber,
            txvCall);
      }
      // Reached only through a break: if btnSignIn is found but text is not, id still equals
      // R.id.text, and getResourceName gives its full "package:type/name" form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
