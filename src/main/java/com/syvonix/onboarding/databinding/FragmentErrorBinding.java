/*
 * Inflates the fragment_error layout and binds its button, header image, toolbar and two text
 * views to final fields under a ConstraintLayout root. Inflation and binding are split: inflate
 * creates the tree and optionally attaches it to a parent, then hands it to bind, which can also
 * be called on a tree inflated elsewhere. bind fails fast with a NullPointerException naming the
 * first required view it could not find.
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

public final class FragmentErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AdwCustomButton btnTryAgain;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final AdwCommonToolbar toolBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the references directly; the annotations are lint hints, so a null argument is
     * stored without complaint.
     */
    public FragmentErrorBinding(@NonNull ConstraintLayout rootView, @NonNull AdwCustomButton btnTryAgain,
            @NonNull ImageView imgHead, @NonNull AdwCommonToolbar toolBar, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.root = rootView;
        this.btnTryAgain = btnTryAgain;
        this.imgHead = imgHead;
        this.toolBar = toolBar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed to the constructor, typed more narrowly than
        // ViewBinding's View.
        return root;
    }

    @NonNull
    public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attach false and then calling addView lets the parent shape the root's
        // layout params while attachment stays under this method's control; addView needs parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentErrorBinding bind(@NonNull View rootView) {
// Records the ID being searched so the code after the labeled block can report which one was
// missing.
int id;
missingId:
      {
        // Lookups run in this fixed order, and a miss at any step breaks out at once, so later
        // views are never searched.
        id = R.id.btn_try_again;
        AdwCustomButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
        if (btnTryAgain == null) {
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

        // All five views were found; the cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        return new FragmentErrorBinding((ConstraintLayout) rootView, btnTryAgain, imgHead, toolBar, tvContent,
            tvTitle);
      }
      // Only a break reaches here: with the toolbar missing, for instance, id equals R.id.tool_bar
      // and the message carries its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
