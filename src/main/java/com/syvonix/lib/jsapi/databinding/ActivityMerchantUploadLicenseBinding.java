/*
 * Holds typed references to the views of the activity_merchant_upload_license layout, so callers
 * can reach the camera preview, the capture and submit controls, the image views and the info
 * texts without repeated lookups. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or from bind directly on a tree that is already inflated. bind resolves
 * each required child by id and fails fast if any is absent, and the constructor only stores what
 * bind found. Every field is final, so one binding reflects one view tree for its whole life.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.merchant.CameraMuskView;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityMerchantUploadLicenseBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes this same object as contentLayout, so both fields refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final Group btnGroup;

  @NonNull
  public final AdwCustomButton btnRecapture;

  @NonNull
  public final AdwCustomButton btnSubmit;

  @NonNull
  public final CardView cardViewCapture;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always the same
   * instance as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Filled from the constructor parameter named previewView; the field and parameter names differ.
   */
  @NonNull
  public final PreviewView preview;

  @NonNull
  public final AdwCommonToolbar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoAfter;

  @NonNull
  public final CardView viewBorder;

  @NonNull
  public final CameraMuskView viewMusk;

  public ActivityMerchantUploadLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCapture, @NonNull Group btnGroup,
      @NonNull AdwCustomButton btnRecapture, @NonNull AdwCustomButton btnSubmit,
      @NonNull CardView cardViewCapture, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivCapture, @NonNull ImageView ivFullImage, @NonNull ImageView ivInfo,
      @NonNull LinearLayout llInfo, @NonNull PreviewView previewView,
      @NonNull AdwCommonToolbar toolbar, @NonNull TextView tvInfo, @NonNull TextView tvInfoAfter,
      @NonNull CardView viewBorder, @NonNull CameraMuskView viewMusk) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnGroup = btnGroup;
    this.btnRecapture = btnRecapture;
    this.btnSubmit = btnSubmit;
    this.cardViewCapture = cardViewCapture;
    this.contentLayout = contentLayout;
    this.ivCapture = ivCapture;
    this.ivFullImage = ivFullImage;
    this.ivInfo = ivInfo;
    this.llInfo = llInfo;
    this.preview = previewView;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvInfoAfter = tvInfoAfter;
    this.viewBorder = viewBorder;
    this.viewMusk = viewMusk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantUploadLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantUploadLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters and the returned
    // view is the layout's own root, which bind needs; with true, inflate would return parent
    // instead.
    View root = inflater.inflate(R.layout.activity_merchant_upload_license, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantUploadLicenseBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so that after a break out of the block it still names the view
    // that was missing.
    int id;
    // Labeled block: a failed lookup breaks to the error path below and skips the constructor.
    // Lookups run in the order written, so only the first missing view is reported; if both
    // btnSubmit and tvInfo are absent, the message names btnSubmit.
    missingId: {
      id = R.id.btnCapture;
      ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnGroup;
      Group btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btnRecapture;
      AdwCustomButton btnRecapture = ViewBindings.findChildViewById(rootView, id);
      if (btnRecapture == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AdwCustomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardViewCapture;
      CardView cardViewCapture = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCapture == null) {
        break missingId;
      }

      // The root is cast here rather than searched for; if rootView is not a ConstraintLayout,
      // this throws ClassCastException before the remaining views are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_full_image;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_after;
      TextView tvInfoAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAfter == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      CardView viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.view_musk;
      CameraMuskView viewMusk = ViewBindings.findChildViewById(rootView, id);
      if (viewMusk == null) {
        break missingId;
      }

      return new ActivityMerchantUploadLicenseBinding((ConstraintLayout) rootView, btnCapture,
          btnGroup, btnRecapture, btnSubmit, cardViewCapture, contentLayout, ivCapture, ivFullImage,
          ivInfo, llInfo, previewView, toolbar, tvInfo, tvInfoAfter, viewBorder, viewMusk);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
