/*
 * A view binding for the activity_main layout: it inflates the layout and looks up thirteen child
 * views by id, holding them in final fields next to the root LinearLayout. bind checks the views
 * in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * binding is only built when every view is present.
 */
package com.syvonix.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.wallet.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amcsText;

  @NonNull
  public final TextView apdidTokenText;

  @NonNull
  public final EditText jsapiEdit;

  @NonNull
  public final Button openAmcsButton;

  @NonNull
  public final Button openHButton;

  @NonNull
  public final Button openMiniButton;

  @NonNull
  public final Button openRpcButton;

  @NonNull
  public final EditText securityEdit;

  @NonNull
  public final TextView securityEditText;

  @NonNull
  public final Button testJsButton;

  @NonNull
  public final Button testMicroAppButton;

  @NonNull
  public final Button testSecurityButton;

  @NonNull
  public final Button testSecurityStorageButton;

  /**
   * Stores the references without checking them; bind is the path that checks each view is
   * present.
   */
  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView amcsText,
      @NonNull TextView apdidTokenText, @NonNull EditText jsapiEdit, @NonNull Button openAmcsButton,
      @NonNull Button openHButton, @NonNull Button openMiniButton, @NonNull Button openRpcButton,
      @NonNull EditText securityEdit, @NonNull TextView securityEditText,
      @NonNull Button testJsButton, @NonNull Button testMicroAppButton,
      @NonNull Button testSecurityButton, @NonNull Button testSecurityStorageButton) {
    this.rootView = rootView;
    this.amcsText = amcsText;
    this.apdidTokenText = apdidTokenText;
    this.jsapiEdit = jsapiEdit;
    this.openAmcsButton = openAmcsButton;
    this.openHButton = openHButton;
    this.openMiniButton = openMiniButton;
    this.openRpcButton = openRpcButton;
    this.securityEdit = securityEdit;
    this.securityEditText = securityEditText;
    this.testJsButton = testJsButton;
    this.testMicroAppButton = testMicroAppButton;
    this.testSecurityButton = testSecurityButton;
    this.testSecurityStorageButton = testSecurityStorageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so bind gets the layout root itself rather than the
    // parent that attach-true inflation would return. The view is added to the parent by hand
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the view that was not
    // found. For example, if amcstext and apdidTokentest exist but jsapiedit does not, the break
    // leaves id as R.id.jsapiedit and the error names it; later lookups are skipped.
    missingId: {
      id = R.id.amcstext;
      TextView amcsText = ViewBindings.findChildViewById(rootView, id);
      if (amcsText == null) {
        break missingId;
      }

      id = R.id.apdidTokentest;
      TextView apdidTokenText = ViewBindings.findChildViewById(rootView, id);
      if (apdidTokenText == null) {
        break missingId;
      }

      id = R.id.jsapiedit;
      EditText jsapiEdit = ViewBindings.findChildViewById(rootView, id);
      if (jsapiEdit == null) {
        break missingId;
      }

      id = R.id.openamcs;
      Button openAmcsButton = ViewBindings.findChildViewById(rootView, id);
      if (openAmcsButton == null) {
        break missingId;
      }

      id = R.id.openh;
      Button openHButton = ViewBindings.findChildViewById(rootView, id);
      if (openHButton == null) {
        break missingId;
      }

      id = R.id.openmini;
      Button openMiniButton = ViewBindings.findChildViewById(rootView, id);
      if (openMiniButton == null) {
        break missingId;
      }

      id = R.id.openrpc;
      Button openRpcButton = ViewBindings.findChildViewById(rootView, id);
      if (openRpcButton == null) {
        break missingId;
      }

      id = R.id.securityEdit;
      EditText securityEdit = ViewBindings.findChildViewById(rootView, id);
      if (securityEdit == null) {
        break missingId;
      }

      id = R.id.securityEditText;
      TextView securityEditText = ViewBindings.findChildViewById(rootView, id);
      if (securityEditText == null) {
        break missingId;
      }

      id = R.id.testJs;
      Button testJsButton = ViewBindings.findChildViewById(rootView, id);
      if (testJsButton == null) {
        break missingId;
      }

      id = R.id.testMicroApp;
      Button testMicroAppButton = ViewBindings.findChildViewById(rootView, id);
      if (testMicroAppButton == null) {
        break missingId;
      }

      id = R.id.testSecurity;
      Button testSecurityButton = ViewBindings.findChildViewById(rootView, id);
      if (testSecurityButton == null) {
        break missingId;
      }

      id = R.id.testSecurityStorage;
      Button testSecurityStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (testSecurityStorageButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast needs the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, amcsText, apdidTokenText, jsapiEdit,
          openAmcsButton, openHButton, openMiniButton, openRpcButton, securityEdit, securityEditText,
          testJsButton, testMicroAppButton, testSecurityButton, testSecurityStorageButton);
    }
    // getResourceName gives the full package:type/entry name, which the exception message then
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
