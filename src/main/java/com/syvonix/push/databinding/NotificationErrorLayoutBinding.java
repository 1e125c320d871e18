/*
 * View binding for notification_error_layout. Its only exposed view is the LinearLayoutCompat
 * root, and NotificationFragmentPagerBinding.bind wraps a found view through this class's bind.
 */
package com.syvonix.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.syvonix.push.R;

public final class NotificationErrorLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    public NotificationErrorLayoutBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationErrorLayoutBinding bind(@NonNull View rootView) {
        // There are no child lookups, so this null check is the only validation. A root that is
        // not a LinearLayoutCompat throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NotificationErrorLayoutBinding((LinearLayoutCompat) rootView);
    }

    @NonNull
    public static NotificationErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates unattached so the layout root is returned, then adds it to parent only on
        // request. A null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.notification_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
