/*
 * Binds the reset-PIN tip layout, a LinearLayout root holding a change button and a tip text view,
 * to final non-null fields. inflate creates the tree and passes it to bind. bind looks up both
 * children in order and throws, naming the first missing id, before any instance is built.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class ActivityResetPinTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton changeBtn;

  @NonNull
  public final TextView tipText;

  public ActivityResetPinTipBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton changeBtn, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPinTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPinTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's own root; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_pin_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPinTipBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id set to the view that was not found; success
    // returns from inside it.
    missingId: {
      id = R.id.change_btn;
      AdwCustomButton changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      // The tipText field is read from the view with id textView4, so a miss is reported as
      // textView4 and not as tipText.
      id = R.id.textView4;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast fails if the root is not a LinearLayout.
      return new ActivityResetPinTipBinding((LinearLayout) rootView, changeBtn, tipText);
    }
    // Converts the id of the missing view into its full "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
