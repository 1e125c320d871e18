/*
 * Binds the PIN-change success layout, exposing only the done button and the title text alongside
 * the LinearLayout root. `inflate` builds the tree and passes it to `bind`, which looks up both
 * children by id and throws naming the first one that is absent.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentChangePinSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnDone;

  @NonNull
  public final TextView txtTitle;

  public FragmentChangePinSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton btnDone, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form passes no parent, so the root gets no layout params derived from a parent
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_pin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_done is also the id looked up by the phone success binding; each lookup searches only
      // under its own root, so the two layouts can share the id.
      id = R.id.btn_done;
      AdwCustomButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is only reached when both lookups found a view, so the constructor never
      // receives null from this path.
      return new FragmentChangePinSuccessBinding((LinearLayout) rootView, btnDone, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
