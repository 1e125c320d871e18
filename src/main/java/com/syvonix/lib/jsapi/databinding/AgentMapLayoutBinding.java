/*
 * Binds the agent_map_layout layout, a ConstraintLayout root with two text views and four image
 * views. bind takes the root itself as the container field, looks up the six child ids in a fixed
 * order, and returns the binding only when all are found. Otherwise it throws with the resource
 * name of the first missing id.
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

public final class AgentMapLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView mapAvatar;

  @NonNull
  public final ImageView mapClose;

  @NonNull
  public final TextView title;

  public AgentMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView content,
      @NonNull ImageView imageView3, @NonNull ImageView imgArrow, @NonNull ImageView mapAvatar,
      @NonNull ImageView mapClose, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.imageView3 = imageView3;
    this.imgArrow = imgArrow;
    this.mapAvatar = mapAvatar;
    this.mapClose = mapClose;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agent_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentMapLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById looks only among rootView's
      // descendants. The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content;
      // Each lookup returns null for an absent id and the sequence stops at the first one: with
      // content and imageView3 present but img_arrow missing, the break leaves id set to
      // R.id.img_arrow for the message.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.map_avatar;
      ImageView mapAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mapAvatar == null) {
        break missingId;
      }

      id = R.id.map_close;
      ImageView mapClose = ViewBindings.findChildViewById(rootView, id);
      if (mapClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts rootView again and passes it next to container, so both fields hold the same
      // ConstraintLayout.
      return new AgentMapLayoutBinding((ConstraintLayout) rootView, container, content, imageView3,
          imgArrow, mapAvatar, mapClose, title);
    }
    // getResourceName gives the full resource name of whichever id was assigned last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
