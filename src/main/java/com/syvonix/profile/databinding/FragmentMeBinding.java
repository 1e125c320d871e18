/*
 * Binds the profile home layout: an avatar with an edit icon, a banner, a list, and name and phone
 * texts, all under a NestedScrollView root. `bind` resolves each child by id in declaration order
 * and takes the scroll view from the root rather than looking it up. A missing id aborts with an
 * exception naming that id. `inflate` creates the tree and then delegates to `bind`.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.avatar.AdwCustomAvatar;
import com.syvonix.ui.widget.banner.Banner;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AdwCustomAvatar imgAvatar;

  @NonNull
  public final ImageView imgAvatarEdit;

  @NonNull
  public final Banner meBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * The constructor only stores views that are already resolved and performs no null checks, so
   * direct callers must supply non-null views as the annotations require.
   */
  public FragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull AdwCustomAvatar imgAvatar,
      @NonNull ImageView imgAvatarEdit, @NonNull Banner meBanner,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgAvatarEdit = imgAvatarEdit;
    this.meBanner = meBanner;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root layout params suited to that
    // parent without adding it to the parent; the short inflate form passes a null parent, so no
    // such params are created.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_avatar;
      AdwCustomAvatar imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_avatar_edit;
      ImageView imgAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarEdit == null) {
        break missingId;
      }

      id = R.id.me_banner;
      Banner meBanner = ViewBindings.findChildViewById(rootView, id);
      if (meBanner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is also exposed as the scroll view.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The scroll view step sets no id, yet a missing tv_name is still reported correctly because
      // id is reassigned here before the lookup.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Both casts of rootView yield the same reference; a root of another type already fails with
      // a ClassCastException at the earlier scroll view cast.
      return new FragmentMeBinding((NestedScrollView) rootView, imgAvatar, imgAvatarEdit, meBanner,
          recyclerView, scrollView, tvName, tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
