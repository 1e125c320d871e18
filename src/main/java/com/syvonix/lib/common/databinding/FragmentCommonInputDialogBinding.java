/*
 * Binds the input dialog layout to typed fields: a bar, a link button, a close icon, title,
 * content, tip and input-title texts, and an edit field. Callers get an instance from inflate,
 * which builds the tree and passes it to bind, or call bind on an existing root. Every field is
 * required, so a layout lacking any of the eight child ids cannot produce a binding.
 */
package com.syvonix.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.common.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class FragmentCommonInputDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final AdwCustomButton btnLink;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogInputTips;

  @NonNull
  public final TextView dialogInputTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatEditText edtInput;

  /**
   * All arguments are stored as given; the constructor itself checks nothing, so holders made by
   * hand skip the lookups that bind performs.
   */
  public FragmentCommonInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout barLayout, @NonNull AdwCustomButton btnLink,
      @NonNull ImageView dialogCloseIv, @NonNull TextView dialogContent,
      @NonNull TextView dialogInputTips, @NonNull TextView dialogInputTitle,
      @NonNull TextView dialogTitle, @NonNull AppCompatEditText edtInput) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.btnLink = btnLink;
    this.dialogCloseIv = dialogCloseIv;
    this.dialogContent = dialogContent;
    this.dialogInputTips = dialogInputTips;
    this.dialogInputTitle = dialogInputTitle;
    this.dialogTitle = dialogTitle;
    this.edtInput = edtInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater; with attachToParent true the root is added to
   * parent afterwards, which requires parent to be non-null. The result still goes through bind,
   * so a missing child fails here too.
   */
  @NonNull
  public static FragmentCommonInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return below and falls through to the exception, so
    // reaching the constructor means every lookup succeeded.
    missingId: {
      id = R.id.bar_layout;
      RelativeLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.btnLink;
      AdwCustomButton btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_input_tips;
      TextView dialogInputTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputTips == null) {
        break missingId;
      }

      id = R.id.dialog_input_title;
      TextView dialogInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edt_input;
      AppCompatEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here even
      // after all children were found.
      return new FragmentCommonInputDialogBinding((LinearLayout) rootView, barLayout, btnLink,
          dialogCloseIv, dialogContent, dialogInputTips, dialogInputTitle, dialogTitle, edtInput);
    }
    // getResourceName turns the numeric id into a readable name for the message; it throws if the
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
