/*
 * Inflates the fragment_login_frozen layout and binds its contact button, header image, toolbar
 * and two text views to final fields under a ConstraintLayout root. Callers inflate a new tree,
 * which may be attached to a parent, or pass an existing tree to bind. bind checks each ID in
 * order, stops at the first one that cannot be found, and reports it through a
 * NullPointerException carrying its resource name.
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
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentLoginFrozenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton btnContactUs;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final AdwCommonToolbar toolBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public FragmentLoginFrozenBinding(@NonNull ConstraintLayout rootView, @NonNull AdwCustomButton btnContactUs,
            @NonNull ImageView imgHead, @NonNull AdwCommonToolbar toolBar, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.root = rootView;
        this.btnContactUs = btnContactUs;
        this.imgHead = imgHead;
        this.toolBar = toolBar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the constructor's root as a ConstraintLayout rather than the View that
        // ViewBinding declares.
        return root;
    }

    @NonNull
    public static FragmentLoginFrozenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginFrozenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with attach false lets it shape the root's layout params; attaching is
        // left to the addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_frozen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginFrozenBinding bind(@NonNull View rootView) {
// Always holds the ID of the lookup in progress, so after a break it points at the missing view.
int id;
missingId:
      {
        // The button is searched first; if it is absent the block exits at once and the other four
        // views are never looked up.
        id = R.id.btnContactUs;
        AdwCustomButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
        if (btnContactUs == null) {
          break missingId;
        }

        id = R.id.img_head;
        ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
        if (imgHead == null) {
          break missingId;
        }

        id = R.id.tool_bar;
        AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
          break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // Reached only when all five views exist; the cast throws ClassCastException if the root
        // is another layout type.
        return new FragmentLoginFrozenBinding((ConstraintLayout) rootView, btnContactUs, imgHead, toolBar,
            tvContent, tvTitle);
      }
      // For example, with tv_content missing, id equals R.id.tv_content and getResourceName
      // supplies its full name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
