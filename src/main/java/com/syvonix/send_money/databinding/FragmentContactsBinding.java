package com.syvonix.send_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.syvonix.send_money.view.IndexBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.send_money.R;

/**
 * Binding for fragment_contacts: the device contacts list with its index bar, the letter beside the list and the letter bubble.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView initials;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IndexBar sideBar;

  @NonNull
  public final TextView slideBarText;

  private FragmentContactsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull TextView initials, @NonNull RecyclerView recyclerView, @NonNull IndexBar sideBar, @NonNull TextView slideBarText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.initials = initials;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.slideBarText = slideBarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_bar;
      IndexBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.slide_bar_text;
      TextView slideBarText = ViewBindings.findChildViewById(rootView, id);
      if (slideBarText == null) {
        break missingId;
      }

      return new FragmentContactsBinding((FrameLayout) rootView, contentLayout, initials, recyclerView, sideBar, slideBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
