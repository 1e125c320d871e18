/*
 * Binds the profile_item_layout layout into a holder whose fields are its ConstraintLayout root
 * and five children: two images, a plain View, an image button and a text view. The inflate
 * overloads inflate the layout and then call bind. bind checks all five ids in a fixed order and
 * constructs the holder only if each is present, so every field is non-null once an instance
 * exists.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;

public final class ProfileItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView endArrow;

  /**
   * Typed as a plain View, so any widget carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final AppCompatImageButton switchDynamic;

  @NonNull
  public final TextView textInfo;

  public ProfileItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endArrow, @NonNull View line, @NonNull ImageView startIcon,
      @NonNull AppCompatImageButton switchDynamic, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.endArrow = endArrow;
    this.line = line;
    this.startIcon = startIcon;
    this.switchDynamic = switchDynamic;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item_layout, parent, false);
    // parent is given to the inflater only for layout params. This explicit addView is the only
    // attach step, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order end_arrow, line, start_icon, switchDynamic, text_info. When several
    // are missing, only the earliest in this order is reported, because the first break skips the
    // rest.
    missingId: {
      id = R.id.end_arrow;
      ImageView endArrow = ViewBindings.findChildViewById(rootView, id);
      if (endArrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The layout must declare this id exactly as switchDynamic, in camel case, for the lookup to
      // match.
      id = R.id.switchDynamic;
      AppCompatImageButton switchDynamic = ViewBindings.findChildViewById(rootView, id);
      if (switchDynamic == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProfileItemLayoutBinding((ConstraintLayout) rootView, endArrow, line, startIcon,
          switchDynamic, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
