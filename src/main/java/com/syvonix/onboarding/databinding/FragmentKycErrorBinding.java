/*
 * Inflates the fragment_kyc_error layout and binds two buttons, an image and two text views to
 * final fields under a ConstraintLayout root. inflate builds the tree and may attach it to a
 * parent before passing it to bind, which can also take a tree inflated elsewhere. bind searches
 * the IDs one by one and, at the first miss, throws a NullPointerException carrying that ID's
 * resource name instead of returning a partly filled binding.
 */
package com.syvonix.onboarding.databinding;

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

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentKycErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton btnBack;

    @NonNull
    public final AdwCustomButton btnTryAgain;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final TextView txvTip;

    public FragmentKycErrorBinding(@NonNull ConstraintLayout rootView, @NonNull AdwCustomButton btnBack,
            @NonNull AdwCustomButton btnTryAgain, @NonNull TextView errorText, @NonNull ImageView imageView5,
            @NonNull TextView txvTip) {
        this.root = rootView;
        this.btnBack = btnBack;
        this.btnTryAgain = btnTryAgain;
        this.errorText = errorText;
        this.imageView5 = imageView5;
        this.txvTip = txvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, the same object handed to the constructor.
        return root;
    }

    @NonNull
    public static FragmentKycErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKycErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating against the parent without attaching lets it supply layout params; addView
        // then attaches explicitly and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_kyc_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycErrorBinding bind(@NonNull View rootView) {
// Set before each lookup so the failure path knows which ID came back null.
int id;
missingId:
      {
        // Lookups stop at the first miss, so if btnBack is absent nothing after it is searched and
        // the message names btnBack alone.
        id = R.id.btnBack;
        AdwCustomButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = R.id.btnTryAgain;
        AdwCustomButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
        if (btnTryAgain == null) {
          break missingId;
        }

        id = R.id.error_text;
        TextView errorText = ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) {
          break missingId;
        }

        id = R.id.imageView5;
        ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
        if (imageView5 == null) {
          break missingId;
        }

        id = R.id.txvTip;
        TextView txvTip = ViewBindings.findChildViewById(rootView, id);
        if (txvTip == null) {
          break missingId;
        }

        // Every lookup succeeded; the cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        return new FragmentKycErrorBinding((ConstraintLayout) rootView, btnBack, btnTryAgain, errorText,
            imageView5, txvTip);
      }
      // Reached only through a break; for example, a missing txvTip leaves id at R.id.txvTip,
      // whose full resource name ends the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
