/*
 * Binds a liveness tip screen: a ConstraintLayout root with a hint icon, a rules container, a step
 * bar, a toolbar, title and subtitle texts, and the selfie button. Its view ids and types match
 * FragmentEtbRegisterTakeFaceHintBinding, so the two classes differ only in the layout resource
 * that inflate uses. inflate creates the tree from fragment_migration_liveness_tip and hands the
 * root to bind. bind resolves the seven children in order and either builds the binding or throws
 * naming the first missing id.
 */
package com.syvonix.kyc.databinding;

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

import com.syvonix.kyc.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.progress.AdwProgress;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentMigrationLivenessTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final AdwProgress stepBar;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final AdwCustomButton takeSelfieButton;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns references without checks; the non-null guarantee comes from the lookups in bind, not
   * from here.
   */
  public FragmentMigrationLivenessTipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView hintIcon, @NonNull LinearLayout rulesLayout, @NonNull AdwProgress stepBar,
      @NonNull AdwCommonToolbar toolbar, @NonNull TextView subTitleText,
      @NonNull AdwCustomButton takeSelfieButton, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.hintIcon = hintIcon;
    this.rulesLayout = rulesLayout;
    this.stepBar = stepBar;
    this.toolbar = toolbar;
    this.subTitleText = subTitleText;
    this.takeSelfieButton = takeSelfieButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMigrationLivenessTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root's layout params are left to whoever
    // later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationLivenessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the conditional add below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_migration_liveness_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationLivenessTipBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that came back null; for example, a missing step_bar stops
    // with id equal to R.id.step_bar, after the hint icon and rules container were found.
    missingId: {
      id = R.id.iv_hint_icon;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.ll_rules;
      LinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = R.id.step_bar;
      AdwProgress stepBar = ViewBindings.findChildViewById(rootView, id);
      if (stepBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_take_a_selfie;
      AdwCustomButton takeSelfieButton = ViewBindings.findChildViewById(rootView, id);
      if (takeSelfieButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentMigrationLivenessTipBinding((ConstraintLayout) rootView, hintIcon,
          rulesLayout, stepBar, toolbar, subTitleText, takeSelfieButton, titleText);
    }
    // getResourceName maps the id back to its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
