/*
 * Binds dialog_oauth_grant and exposes its title bar, logo and name, scope list, agree and reject
 * buttons and text views as typed fields. inflate passes the new root to bind, which resolves
 * eleven child IDs in a fixed order and throws on the first one that is absent. The content field
 * is not looked up at all. It is the root ConstraintLayout itself, so content and rootView always
 * refer to the same view.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.lib.jsapi.acl.oauth.view.MaxHeightRecyclerView;
import com.syvonix.ui.widget.button.AdwCustomButton;

/**
 * Because every field is final, pointing a field at a different view means building a new binding
 * through bind or the constructor.
 */
public final class DialogOauthGrantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btn;

  @NonNull
  public final AdwCustomButton btnAgree;

  @NonNull
  public final AdwCustomButton btnReject;

  /**
   * Set from rootView in bind rather than from a child lookup, so any change made through content
   * also changes what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView miniProgramLogo;

  @NonNull
  public final TextView miniProgramName;

  @NonNull
  public final RelativeLayout rvBg;

  /**
   * The lookup in bind assigns to a MaxHeightRecyclerView variable, so a view with the rv_scopes
   * ID of any other type fails with ClassCastException there.
   */
  @NonNull
  public final MaxHeightRecyclerView rvScopes;

  @NonNull
  public final TextView textAgree;

  @NonNull
  public final TextView textUa;

  @NonNull
  public final LinearLayoutCompat titleBar;

  @NonNull
  public final TextView tvPermissionTitle;

  public DialogOauthGrantBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat btn,
      @NonNull AdwCustomButton btnAgree, @NonNull AdwCustomButton btnReject,
      @NonNull ConstraintLayout content, @NonNull ImageView miniProgramLogo,
      @NonNull TextView miniProgramName, @NonNull RelativeLayout rvBg,
      @NonNull MaxHeightRecyclerView rvScopes, @NonNull TextView textAgree,
      @NonNull TextView textUa, @NonNull LinearLayoutCompat titleBar,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.content = content;
    this.miniProgramLogo = miniProgramLogo;
    this.miniProgramName = miniProgramName;
    this.rvBg = rvBg;
    this.rvScopes = rvScopes;
    this.textAgree = textAgree;
    this.textUa = textUa;
    this.titleBar = titleBar;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOauthGrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOauthGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching; attaching
    // happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_oauth_grant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOauthGrantBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break carries the failing ID. For example, if
    // btn_agree resolves but btn_reject does not, the block exits with id equal to R.id.btn_reject
    // and no later view is searched.
    missingId: {
      id = R.id.btn;
      LinearLayoutCompat btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      AdwCustomButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      AdwCustomButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining eight IDs are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.miniProgramLogo;
      ImageView miniProgramLogo = ViewBindings.findChildViewById(rootView, id);
      if (miniProgramLogo == null) {
        break missingId;
      }

      id = R.id.miniProgramName;
      TextView miniProgramName = ViewBindings.findChildViewById(rootView, id);
      if (miniProgramName == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RelativeLayout rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rv_scopes;
      MaxHeightRecyclerView rvScopes = ViewBindings.findChildViewById(rootView, id);
      if (rvScopes == null) {
        break missingId;
      }

      id = R.id.text_agree;
      TextView textAgree = ViewBindings.findChildViewById(rootView, id);
      if (textAgree == null) {
        break missingId;
      }

      id = R.id.text_ua;
      TextView textUa = ViewBindings.findChildViewById(rootView, id);
      if (textUa == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayoutCompat titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // This cast yields the same object as content, so the first two view arguments are
      // identical.
      return new DialogOauthGrantBinding((ConstraintLayout) rootView, btn, btnAgree, btnReject,
          content, miniProgramLogo, miniProgramName, rvBg, rvScopes, textAgree, textUa, titleBar,
          tvPermissionTitle);
    }
    // getResourceName gives the full package:type/entry name of the ID that ended the lookup
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
