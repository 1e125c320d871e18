/*
 * Wraps the btn_view_all_new layout, whose root LinearLayout is the only view exposed. inflate
 * builds the tree and hands it to bind, which sets both rootView and content to that same root.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvonix.home.R;

public final class BtnViewAllNewBinding implements ViewBinding {
@NonNull
public final LinearLayout content;

@NonNull
public final LinearLayout rootView;

public BtnViewAllNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
  this.rootView = rootView;
  this.content = content;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static BtnViewAllNewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static BtnViewAllNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent supplies layout params only and the root is attached afterwards by addView, so parent
  // must be non-null when attachToParent is true.
  View root = inflater.inflate(R.layout.btn_view_all_new, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BtnViewAllNewBinding bind(@NonNull View rootView) {
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // Throws ClassCastException unless the root is a LinearLayout.
  LinearLayout content = (LinearLayout) rootView;

  return new BtnViewAllNewBinding(content, content);
}
}
