/*
 * Gives typed access to the card_layout_skeleton view tree. inflate creates the tree and passes
 * its root to bind, which looks up the category, time and title views and fails fast when any of
 * them is absent. The three child fields are plain View references, so callers get no
 * text-specific API through them.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

public final class CardLayoutSkeletonBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final View tvCategory;

@NonNull
public final View tvTime;

@NonNull
public final View tvTitle;

public CardLayoutSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull View tvCategory,
    @NonNull View tvTime, @NonNull View tvTitle) {
  this.rootView = rootView;
  this.tvCategory = tvCategory;
  this.tvTime = tvTime;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CardLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static CardLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating against parent without attaching gives the root layout params from parent. addView
  // then attaches it, so parent must not be null when attachToParent is true.
  View root = inflater.inflate(R.layout.card_layout_skeleton, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CardLayoutSkeletonBinding bind(@NonNull View rootView) {
  int id;
  // id always holds the last id tried, so breaking out leaves it naming the first missing view.
  // For example, if tv_time is absent, the message ends with the full resource name of tv_time.
  missingId: {
    id = R.id.tv_category;
    View tvCategory = ViewBindings.findChildViewById(rootView, id);
    if (tvCategory == null) {
      break missingId;
    }

    id = R.id.tv_time;
    View tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      break missingId;
    }

    id = R.id.tv_title;
    View tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    return new CardLayoutSkeletonBinding((ConstraintLayout) rootView, tvCategory, tvTime, tvTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
