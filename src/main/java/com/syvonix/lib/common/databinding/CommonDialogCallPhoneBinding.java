/*
 * Holds typed references to the common_dialog_call_phone layout: a LinearLayout root with one
 * AdwCustomButton and two TextView children. inflate builds the view tree detached, optionally
 * adds it to a parent, then calls bind. bind resolves the three children by id, failing with a
 * NullPointerException that names the first absent id.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class CommonDialogCallPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton close;

  @NonNull
  public final TextView phone1;

  @NonNull
  public final TextView phone2;

  /**
   * Stores the views unchecked; use bind to get the guarantee that they all exist.
   */
  public CommonDialogCallPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton close, @NonNull TextView phone1, @NonNull TextView phone2) {
    this.rootView = rootView;
    this.close = close;
    this.phone1 = phone1;
    this.phone2 = phone2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.common_dialog_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCallPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // id is updated before each of the three lookups so that the code after this block can report
    // which one returned null.
    missingId: {
      id = R.id.close;
      AdwCustomButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.phone1;
      TextView phone1 = ViewBindings.findChildViewById(rootView, id);
      if (phone1 == null) {
        break missingId;
      }

      id = R.id.phone2;
      TextView phone2 = ViewBindings.findChildViewById(rootView, id);
      if (phone2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new CommonDialogCallPhoneBinding((LinearLayout) rootView, close, phone1, phone2);
    }
    // Example: if phone2 is missing, close and phone1 are found, id is R.id.phone2, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
