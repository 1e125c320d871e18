/*
 * Binds the fragment_sign_failed layout, a ConstraintLayout root with a back button, an image and
 * a text view. The inflate methods build the layout and hand it to bind. bind finds the three
 * children by ID in the order bt_back, iv_failed, tv_failed, stores them in final fields and
 * throws a NullPointerException naming the first one missing.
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

public final class FragmentSignFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btBack;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final TextView tvFailed;

  public FragmentSignFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton btBack, @NonNull ImageView ivFailed, @NonNull TextView tvFailed) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.ivFailed = ivFailed;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is built without parent layout params
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignFailedBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and goes straight to the error below, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.bt_back;
      AdwCustomButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSignFailedBinding((ConstraintLayout) rootView, btBack, ivFailed, tvFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
