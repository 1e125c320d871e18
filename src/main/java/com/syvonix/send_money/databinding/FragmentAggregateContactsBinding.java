package com.syvonix.send_money.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syvonix.send_money.R;
import com.syvonix.send_money.view.IndexBar;

/**
 * Binding for fragment_aggregate_contacts: the contact list with its index bar and letter popups, and the search result list over it.
 */
public final class FragmentAggregateContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView initials;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final IndexBar sideBar;

  @NonNull
  public final TextView slideBarText;

  private FragmentAggregateContactsBinding(@NonNull FrameLayout rootView, @NonNull TextView initials, @NonNull RecyclerView recyclerView, @NonNull RecyclerView searchResult, @NonNull IndexBar sideBar, @NonNull TextView slideBarText) {
    this.rootView = rootView;
    this.initials = initials;
    this.recyclerView = recyclerView;
    this.searchResult = searchResult;
    this.sideBar = sideBar;
    this.slideBarText = slideBarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAggregateContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggregateContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_aggregate_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggregateContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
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

      return new FragmentAggregateContactsBinding((FrameLayout) rootView, initials, recyclerView, searchResult, sideBar, slideBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
