/*
 * Turns the item_service_info layout into an object whose final fields hold its LinearLayout root,
 * its image view and its name view. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds each child by id and throws if any is absent, so a returned binding never holds
 * a null view.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemServiceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView serviceImg;

  @NonNull
  public final TextView serviceName;

  public ItemServiceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView serviceImg, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params that suit parent, yet still
    // returns the root rather than parent; the attach is done by hand below.
    View root = inflater.inflate(R.layout.item_service_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceInfoBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still names the lookup that failed, and the error message reports that id.
    missingId: {
      id = R.id.service_img;
      ShapeableImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      return new ItemServiceInfoBinding((LinearLayout) rootView, serviceImg, serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
