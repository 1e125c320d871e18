/*
 * Keeps direct references to the views of the fragment_consult_error layout: a ConstraintLayout
 * root holding a back button, an image and two text views. Both inflate methods build the layout
 * and end in bind, and bind can also be called on a view that already exists. bind looks each
 * child up by ID once, so later code reads these final fields instead of searching the tree. It
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.syvonix.lib.jsapi.databinding;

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

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentConsultErrorBinding implements ViewBinding {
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

  public FragmentConsultErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentConsultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Here parent only supplies layout params, and the
    // attach happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consult_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultErrorBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID that came back null. For
    // example, it holds R.id.image when btnBack was found but image was not.
    int id;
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

      return new FragmentConsultErrorBinding((ConstraintLayout) rootView, btnBack, image, txvError,
          txvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
