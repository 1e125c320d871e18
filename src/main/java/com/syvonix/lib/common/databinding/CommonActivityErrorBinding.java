/*
 * Binds the root of the common_activity_error layout and four child views (a button, an image and
 * two text views) to final fields. inflate always builds the view tree unattached, adds it to the
 * parent only if asked, and then passes the root to bind. bind checks each child in a fixed order
 * and throws a NullPointerException naming the first id that is missing, so a broken layout fails
 * as soon as it is bound.
 */
package com.syvonix.lib.common.databinding;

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

import com.syvonix.lib.common.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class CommonActivityErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnBack;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txvError;

  @NonNull
  public final TextView txvMsg;

  public CommonActivityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btnBack, @NonNull ImageView image, @NonNull TextView txvError,
      @NonNull TextView txvMsg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.image = image;
    this.txvError = txvError;
    this.txvMsg = txvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, and passing
    // parent still applies its layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btnBack, image, txvError, txvMsg. If image is missing, id still
    // holds R.id.image when the block exits, and that is the name reported.
    missingId: {
      id = R.id.btnBack;
      AdwCustomButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txvError;
      TextView txvError = ViewBindings.findChildViewById(rootView, id);
      if (txvError == null) {
        break missingId;
      }

      id = R.id.txvMsg;
      TextView txvMsg = ViewBindings.findChildViewById(rootView, id);
      if (txvMsg == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new CommonActivityErrorBinding((ConstraintLayout) rootView, btnBack, image, txvError,
          txvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
