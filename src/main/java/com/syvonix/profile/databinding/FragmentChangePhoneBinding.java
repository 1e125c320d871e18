/*
 * Binds the change-phone fragment layout, a ConstraintLayout root with a mobile number edit text,
 * a toolbar, a title text view and a verify button, to final non-null fields. inflate creates the
 * tree from the layout resource and then calls bind. bind finds all four children by id before
 * calling the constructor and throws on the first one missing. For a fragment, the usual call is
 * the three-argument inflate with the container and attach false, since the fragment host attaches
 * the returned root itself.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.edittext.AdwEditText;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentChangePhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwEditText mobileEditText;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AdwCustomButton verifyButton;

  /**
   * Stores the views unchecked; instances made by bind are guaranteed to hold no null, while
   * direct callers must ensure that themselves.
   */
  public FragmentChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwEditText mobileEditText, @NonNull AdwCommonToolbar toolbar,
      @NonNull TextView tvTitle, @NonNull AdwCustomButton verifyButton) {
    this.rootView = rootView;
    this.mobileEditText = mobileEditText;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container is passed only so layout params can be derived from it; attach stays false so
    // the inflater returns this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    // With attachToParent true the root is added through addView, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the view that was not
    // found; only full success returns from inside.
    missingId: {
      id = R.id.mobile_edit_text;
      // The search covers views below rootView, and a view of another class under this id fails
      // the implicit cast with ClassCastException.
      AdwEditText mobileEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verify_button;
      AdwCustomButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentChangePhoneBinding((ConstraintLayout) rootView, mobileEditText, toolbar,
          tvTitle, verifyButton);
    }
    // The full resource name of the first missing view, for example one ending in "id/toolbar", is
    // put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
