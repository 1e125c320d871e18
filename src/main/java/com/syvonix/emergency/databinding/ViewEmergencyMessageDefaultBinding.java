/*
 * View binding for the view_emergency_message_default layout: it inflates the layout, looks up the
 * two ImageView children and the MarqueeTextView by id, and keeps them in final fields next to the
 * root ConstraintLayout. Both inflate overloads end in bind, which either returns a binding with
 * every field set or throws NullPointerException naming the first missing view id.
 */
package com.syvonix.emergency.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvonix.emergency.R;
import com.syvonix.emergency.message.MarqueeTextView;

public final class ViewEmergencyMessageDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emergencyMessageViewIcon;

  @NonNull
  public final ImageView emergencyMessageViewOperation;

  @NonNull
  public final MarqueeTextView emergencyMessageViewText;

  public ViewEmergencyMessageDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emergencyMessageViewIcon,
      @NonNull ImageView emergencyMessageViewOperation,
      @NonNull MarqueeTextView emergencyMessageViewText) {
    this.rootView = rootView;
    this.emergencyMessageViewIcon = emergencyMessageViewIcon;
    this.emergencyMessageViewOperation = emergencyMessageViewOperation;
    this.emergencyMessageViewText = emergencyMessageViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmergencyMessageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmergencyMessageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToParent false, so parent only supplies layout params and
    // the returned view is the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.view_emergency_message_default, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmergencyMessageDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before calling findViewById, so the first null breaks out with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.emergency_message_view_icon;
      ImageView emergencyMessageViewIcon = rootView.findViewById(id);
      if (emergencyMessageViewIcon == null) {
        break missingId;
      }

      id = R.id.emergency_message_view_operation;
      ImageView emergencyMessageViewOperation = rootView.findViewById(id);
      if (emergencyMessageViewOperation == null) {
        break missingId;
      }

      id = R.id.emergency_message_view_text;
      MarqueeTextView emergencyMessageViewText = rootView.findViewById(id);
      if (emergencyMessageViewText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewEmergencyMessageDefaultBinding((ConstraintLayout) rootView,
          emergencyMessageViewIcon, emergencyMessageViewOperation, emergencyMessageViewText);
    }
    // Turns the numeric id into its resource name, so the exception message is readable rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
