package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.common.view.SwitchLanguageView;
import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton btnGuide;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final SwitchLanguageView languageView;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AdwCustomButton btnGuide, @NonNull TextView descTextView, @NonNull LinearLayout indicatorLayout, @NonNull SwitchLanguageView languageView, @NonNull TextView tipTextView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.descTextView = descTextView;
    this.indicatorLayout = indicatorLayout;
    this.languageView = languageView;
    this.tipTextView = tipTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGuide;
      AdwCustomButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.languageView;
      SwitchLanguageView languageView = ViewBindings.findChildViewById(rootView, id);
      if (languageView == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, btnGuide, descTextView, indicatorLayout, languageView, tipTextView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
