/*
 * Binds a personal-details row: a ConstraintLayout root with a LinearLayout content area, an arrow
 * image, a plain View with id profile_view, and four text views for content, end icon, tip and
 * title. The inflate overloads inflate the layout, attach it on request and hand the root to bind.
 * bind looks up the seven children by id in a fixed order. It builds the binding only when every
 * one is found; otherwise it throws naming the first missing id.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;

/**
 * @noinspection ALL
 */
public final class ItemPersonalDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as plain View, so a view of any class carrying the profile_view id satisfies the lookup.
   */
  @NonNull
  public final View profileView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndIcon;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  public ItemPersonalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flContent, @NonNull ImageView ivArrow, @NonNull View profileView,
      @NonNull TextView tvContent, @NonNull TextView tvEndIcon, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivArrow = ivArrow;
    this.profileView = profileView;
    this.tvContent = tvContent;
    this.tvEndIcon = tvEndIcon;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; attachment follows when asked and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps the failed id in id. For example, if fl_content and iv_arrow are
    // found but profile_view is missing, the message names profile_view and the four text views
    // are not searched.
    missingId: {
      id = R.id.fl_content;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.profile_view;
      View profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_icon;
      TextView tvEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvEndIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a non-ConstraintLayout root would throw ClassCastException.
      return new ItemPersonalDetailsBinding((ConstraintLayout) rootView, flContent, ivArrow,
          profileView, tvContent, tvEndIcon, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
