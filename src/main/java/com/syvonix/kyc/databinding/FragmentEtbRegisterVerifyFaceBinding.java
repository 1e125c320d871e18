/*
 * Binds the fragment_etb_register_verify_face layout, whose root is a ConstraintLayout, to typed
 * fields for that root and its tv_test TextView. Both inflate overloads lead to bind, which looks
 * the child up by ID and throws when it is missing.
 */
package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syvonix.kyc.R;

public final class FragmentEtbRegisterVerifyFaceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvTest;

  public FragmentEtbRegisterVerifyFaceBinding(ConstraintLayout rootView, TextView tvTest) {
    this.rootView = rootView;
    this.tvTest = tvTest;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtbRegisterVerifyFaceBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the layout root itself, which
    // bind requires; it is attached by hand below.
    View root = inflater.inflate(R.layout.fragment_etb_register_verify_face, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtbRegisterVerifyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtbRegisterVerifyFaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets the success path return early. A missing view breaks out with id
    // still set, so the message can name the resource.
    missingId: {
      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentEtbRegisterVerifyFaceBinding((ConstraintLayout) rootView, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
