/*
 * View binding for notification_activity_setting, whose root is itself a FragmentContainerView.
 * The rootView and fragmentContainer fields both reference that one view. inflate inflates without
 * attaching, adds the root to the parent if asked, then calls bind, which needs no child lookups.
 */
package com.syvonix.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.syvonix.push.R;

public final class NotificationActivitySettingBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public NotificationActivitySettingBinding(@NonNull FragmentContainerView rootView,
                                               @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationActivitySettingBinding bind(@NonNull View rootView) {
        // An explicit null guard, since no child lookup would otherwise touch the root. A non-null
        // root of another type fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // fragmentContainer is the root itself, cast rather than searched for by ID.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new NotificationActivitySettingBinding((FragmentContainerView) rootView, fragmentContainer);
    }

    @NonNull
    public static NotificationActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.notification_activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
