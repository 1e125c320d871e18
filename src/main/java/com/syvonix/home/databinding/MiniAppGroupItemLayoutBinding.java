/*
 * Binds the mini_app_group_item_layout, rooted at a ConstraintLayout, to an object holding a
 * nested binding for an included view-all button, a RecyclerView for items, a group name text, a
 * background image and a bottom view. bind looks up the five child ids in order and throws on the
 * first absent one. The button's view is wrapped by BtnViewAllNewBinding.bind before the remaining
 * lookups run.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MiniAppGroupItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BtnViewAllNewBinding acbViewAllNew;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final ShapeableImageView vBg;

  @NonNull
  public final View vBottom;

  public MiniAppGroupItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtnViewAllNewBinding acbViewAllNew, @NonNull RecyclerView rvItems,
      @NonNull TextView tvGroupName, @NonNull ShapeableImageView vBg, @NonNull View vBottom) {
    this.rootView = rootView;
    this.acbViewAllNew = acbViewAllNew;
    this.rvItems = rvItems;
    this.tvGroupName = tvGroupName;
    this.vBg = vBg;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniAppGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniAppGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached, so the method can
    // return the root itself.
    View root = inflater.inflate(R.layout.mini_app_group_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniAppGroupItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acb_view_all_new;
      // Found as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View acbViewAllNew = ViewBindings.findChildViewById(rootView, id);
      if (acbViewAllNew == null) {
        break missingId;
      }
      // This runs before rv_items is checked, so any failure raised inside the nested bind
      // surfaces ahead of later missing ids here.
      BtnViewAllNewBinding acbViewAllNewBinding = BtnViewAllNewBinding.bind(acbViewAllNew);

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ShapeableImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; the nested binding, not the raw button
      // view, goes into acbViewAllNew.
      return new MiniAppGroupItemLayoutBinding((ConstraintLayout) rootView, acbViewAllNewBinding,
          rvItems, tvGroupName, vBg, vBottom);
    }
    // Reached only by a break, when id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
