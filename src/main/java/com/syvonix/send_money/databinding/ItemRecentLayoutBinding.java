/*
 * Holds direct references to the four child views of item_recent_layout under a ConstraintLayout
 * root: an AdwCustomAvatar, an ImageView and two TextViews. inflate creates the tree and passes it
 * to bind. bind finds each child by ID in a fixed order, then either returns a holder with final
 * fields or throws an exception naming the first ID it could not find.
 */
package com.syvonix.send_money.databinding;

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

import com.syvonix.send_money.R;
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;

public final class ItemRecentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomAvatar avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView user;

  /**
   * The parameters follow the lookup order in bind (avatar, user, name, phone), not the order in
   * which the fields are declared.
   */
  public ItemRecentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomAvatar avatar, @NonNull ImageView user, @NonNull TextView name,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.user = user;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by addView below, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_recent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentLayoutBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the missing ID.
    int id;
    // Lookups run in the order iv_avatar, iv_user, tv_name, tv_phone and stop at the first miss.
    // For example, if both tv_name and tv_phone are absent, the exception names tv_name, because
    // id was last set to it.
    missingId: {
      id = R.id.iv_avatar;
      AdwCustomAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new ItemRecentLayoutBinding((ConstraintLayout) rootView, avatar, user, name, phone);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
