/*
 * Inflates the fragment_guide_view layout and binds its three image views to final fields under a
 * ConstraintLayout root. inflate creates the tree, optionally attaches it, and passes it to bind;
 * bind finds each image by ID and throws, naming the first one it cannot find.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;

public final class FragmentGuideViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icMask;

    @NonNull
    public final ImageView icMaskBg;

    @NonNull
    public final ImageView icon;

    /**
     * Stores the views unchecked; building an instance directly skips the lookups that bind
     * performs.
     */
    public FragmentGuideViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icMask,
            @NonNull ImageView icMaskBg, @NonNull ImageView icon) {
        this.root = rootView;
        this.icMask = icMask;
        this.icMaskBg = icMaskBg;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent, when given, only supplies layout params; the addView below attaches the root
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_guide_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideViewBinding bind(@NonNull View rootView) {
// Tracks the current lookup so the error path can name the view that was absent.
int id;
missingId:
      {
        id = R.id.ic_mask;
        ImageView icMask = ViewBindings.findChildViewById(rootView, id);
        if (icMask == null) {
          break missingId;
        }

        id = R.id.ic_mask_bg;
        ImageView icMaskBg = ViewBindings.findChildViewById(rootView, id);
        if (icMaskBg == null) {
          break missingId;
        }

        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new FragmentGuideViewBinding((ConstraintLayout) rootView, icMask, icMaskBg, icon);
      }
      // If ic_mask is found but ic_mask_bg is not, id still holds R.id.ic_mask_bg, so its resource
      // name appears in the message and icon is never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
