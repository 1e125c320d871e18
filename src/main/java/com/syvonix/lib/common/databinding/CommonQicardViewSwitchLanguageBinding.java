/*
 * Wraps the common_qicard_view_switch_language layout, whose root is itself a RecyclerView. bind
 * exposes that one view both as rootView and as list. No ids are looked up, so bind fails only on
 * a null root or a root that is not a RecyclerView.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvonix.lib.common.R;

public final class CommonQicardViewSwitchLanguageBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * list and rootView are the same RecyclerView, so anything set on one, such as an adapter, is
   * seen through the other.
   */
  @NonNull
  public final RecyclerView list;

  public CommonQicardViewSwitchLanguageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonQicardViewSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonQicardViewSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout params; attaching is done below when the flag is true.
    View root = inflater.inflate(R.layout.common_qicard_view_switch_language, parent, false);
    // Attaching with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonQicardViewSwitchLanguageBinding bind(@NonNull View rootView) {
    // This is the only validation bind performs, and it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new CommonQicardViewSwitchLanguageBinding((RecyclerView) rootView, list);
  }
}
