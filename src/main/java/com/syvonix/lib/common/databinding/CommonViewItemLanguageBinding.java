/*
 * Binds the common_view_item_language layout: a ConstraintLayout root with a single text view,
 * looked up under txvLanguageName. inflate inflates the layout and passes the root to bind. bind
 * returns the binding if that view exists and otherwise throws naming its id.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;

public final class CommonViewItemLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child view bound; it is found by the id txvLanguageName.
   */
  @NonNull
  public final TextView txvLanguageName;

  public CommonViewItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txvLanguageName) {
    this.rootView = rootView;
    this.txvLanguageName = txvLanguageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching happens below and only when the flag is
    // true.
    View root = inflater.inflate(R.layout.common_view_item_language, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewItemLanguageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A single lookup, so any missing-view error from bind names txvLanguageName.
    missingId: {
      id = R.id.txvLanguageName;
      TextView txvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (txvLanguageName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new CommonViewItemLanguageBinding((ConstraintLayout) rootView, txvLanguageName);
    }
    // Reached only when txvLanguageName is absent; the message ends in id/txvLanguageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
