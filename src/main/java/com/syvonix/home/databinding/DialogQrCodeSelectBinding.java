/*
 * Turns the dialog_qr_code_select layout into a typed holder. Either inflate overload expands the
 * layout and passes its root to bind, which resolves four required children by id and hands them,
 * with the root, to the constructor. bind never supplies null for any field, and each field is
 * assigned once.
 */
package com.syvonix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.home.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class DialogQrCodeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnDynamic;

  @NonNull
  public final AdwCustomButton btnStatic;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView txvCancel;

  public DialogQrCodeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AdwCustomButton btnDynamic, @NonNull AdwCustomButton btnStatic,
      @NonNull LinearLayout llBtn, @NonNull TextView txvCancel) {
    this.rootView = rootView;
    this.btnDynamic = btnDynamic;
    this.btnStatic = btnStatic;
    this.llBtn = llBtn;
    this.txvCancel = txvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is then done by hand, and bind gets that root either way.
    View root = inflater.inflate(R.layout.dialog_qr_code_select, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_dynamic;
      AdwCustomButton btnDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btnDynamic == null) {
        break missingId;
      }

      id = R.id.btn_static;
      AdwCustomButton btnStatic = ViewBindings.findChildViewById(rootView, id);
      if (btnStatic == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.txvCancel;
      TextView txvCancel = ViewBindings.findChildViewById(rootView, id);
      if (txvCancel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new DialogQrCodeSelectBinding((LinearLayout) rootView, btnDynamic, btnStatic, llBtn,
          txvCancel);
    }
    // id still holds the lookup that failed. For example, if btn_static is absent, id is
    // R.id.btn_static and getResourceName gives a name such as <package>:id/btn_static for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
