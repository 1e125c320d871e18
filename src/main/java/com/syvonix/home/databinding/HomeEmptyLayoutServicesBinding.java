/*
 * Binds the empty-state layout for services, a title and a content text, to typed references.
 * inflate builds the tree from R.layout.home_empty_layout_services and passes the root to bind.
 * bind finds both texts and returns a holder of final fields, or throws naming the first missing
 * ID.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;

/**
 * Field names drop the tv_ prefix of their IDs: content comes from R.id.tv_content and title from
 * R.id.tv_title.
 */
public final class HomeEmptyLayoutServicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  public HomeEmptyLayoutServicesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEmptyLayoutServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEmptyLayoutServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_empty_layout_services, parent, false);
    // A true flag needs a non-null parent; inflate is told not to attach so that it returns the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEmptyLayoutServicesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its ID.
    int id;
    missingId: {
      // Content is looked up before title, so when both are missing the error names tv_content.
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast comes last, so a wrong root type surfaces only once both texts
      // exist.
      return new HomeEmptyLayoutServicesBinding((LinearLayoutCompat) rootView, content, title);
    }
    // id holds the lookup that failed, either R.id.tv_content or R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
