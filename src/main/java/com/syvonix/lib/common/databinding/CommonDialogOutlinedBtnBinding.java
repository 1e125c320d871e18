/*
 * Wraps the common_dialog_outlined_btn layout, whose single root view is an AdwCustomButton, so
 * bind performs no id lookups. inflate produces the button detached, optionally adds it to a
 * parent, and returns bind's holder.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.lib.common.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class CommonDialogOutlinedBtnBinding implements ViewBinding {
  @NonNull
  public final AdwCustomButton rootView;

  public CommonDialogOutlinedBtnBinding(@NonNull AdwCustomButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdwCustomButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogOutlinedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogOutlinedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the button; addView does, and it needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_outlined_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogOutlinedBtnBinding bind(@NonNull View rootView) {
    // Rejects a null root at once with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root has to be an AdwCustomButton, otherwise this cast throws.
    return new CommonDialogOutlinedBtnBinding((AdwCustomButton) rootView);
  }
}
