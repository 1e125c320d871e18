/*
 * Binds the views of the migration processing layout into one holder exposing the root, a hint
 * icon, a custom button and two text views. The inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required child by id in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. The root also serves as mainContainer,
 * so both fields refer to the same view.
 */
package com.syvonix.kyc.databinding;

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

import com.syvonix.kyc.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentMigrationProcessingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHintIcon;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AdwCustomButton tvGoToHome;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public FragmentMigrationProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHintIcon, @NonNull ConstraintLayout mainContainer,
      @NonNull AdwCustomButton tvGoToHome, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHintIcon = ivHintIcon;
    this.mainContainer = mainContainer;
    this.tvGoToHome = tvGoToHome;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout parameters; a true
    // attachToParent is handled on the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_migration_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationProcessingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      // No lookup is done for this field, and the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.tv_go_to_home;
      AdwCustomButton tvGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToHome == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMigrationProcessingBinding((ConstraintLayout) rootView, ivHintIcon,
          mainContainer, tvGoToHome, tvSubTitle, tvTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, a missing tv_sub_title is reported even if tv_title is also missing, because the
    // block stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
