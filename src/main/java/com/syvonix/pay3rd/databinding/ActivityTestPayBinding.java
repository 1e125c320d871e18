/*
 * Binds the activity_test_pay layout to typed fields. inflate builds the view tree from the layout
 * resource. bind looks up each required child by id and throws on the first one it cannot find.
 * The constructor only stores the views it is given. The root must be a LinearLayout and is
 * exposed twice, as rootView and as container. The EditText comes from the json id.
 */
package com.syvonix.pay3rd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.pay3rd.R;

public final class ActivityTestPayBinding implements ViewBinding {
  /**
   * The same object as container, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddCard;

  @NonNull
  public final Button btnAddToken;

  @NonNull
  public final Button btnFlow;

  @NonNull
  public final Button btnFlow2;

  @NonNull
  public final Button btnGetToken;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final EditText etJson;

  /**
   * Not looked up by id; bind casts the root view itself into this field.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Performs no checks; bind is the path that ensures every argument is a view found in the tree.
   */
  public ActivityTestPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCard,
      @NonNull Button btnAddToken, @NonNull Button btnFlow, @NonNull Button btnFlow2,
      @NonNull Button btnGetToken, @NonNull Button btnPay, @NonNull Button btnShow,
      @NonNull Button btnSync, @NonNull EditText etJson, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnAddToken = btnAddToken;
    this.btnFlow = btnFlow;
    this.btnFlow2 = btnFlow2;
    this.btnGetToken = btnGetToken;
    this.btnPay = btnPay;
    this.btnShow = btnShow;
    this.btnSync = btnSync;
    this.etJson = etJson;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root by hand afterwards, so the inflated root
    // itself is bound either way. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_test_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPayBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block on the first missing view. Reaching the return
    // means all nine child views were found, checked in this order.
    missingId: {
      id = R.id.btnAddCard;
      Button btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btnAddToken;
      Button btnAddToken = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToken == null) {
        break missingId;
      }

      id = R.id.btnFlow;
      Button btnFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnFlow == null) {
        break missingId;
      }

      id = R.id.btnFlow2;
      Button btnFlow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFlow2 == null) {
        break missingId;
      }

      id = R.id.btnGetToken;
      Button btnGetToken = ViewBindings.findChildViewById(rootView, id);
      if (btnGetToken == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnShow;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.btnSync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      // The resource id is json while the field is etJson, so a layout rename must update this
      // line.
      id = R.id.json;
      EditText etJson = ViewBindings.findChildViewById(rootView, id);
      if (etJson == null) {
        break missingId;
      }

      // Unlike the children, the root is not null-checked; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new ActivityTestPayBinding(container, btnAddCard, btnAddToken, btnFlow,
          btnFlow2, btnGetToken, btnPay, btnShow, btnSync, etJson, container);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
