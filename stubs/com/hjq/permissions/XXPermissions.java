/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), not served by Maven Central: asks for runtime
 * permissions through a headless fragment of the calling FragmentActivity and reports the outcome to the callback;
 * opens the app's settings page for permissions the user refused for good.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) mPermissions.addAll(Arrays.asList(group));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        mPermissions.addAll(permissions);
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : mPermissions) {
            if (!isGranted(mContext, p)) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        RequestFragment fragment = new RequestFragment(new ArrayList<>(mPermissions), missing, callback);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    /** Opens the app's details page in the system settings. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks the system once and reports back; removes itself afterwards. */
    public static final class RequestFragment extends Fragment {
        private List<String> mAll;
        private List<String> mMissing;
        private OnPermissionCallback mCallback;

        public RequestFragment() {
        }

        RequestFragment(List<String> all, List<String> missing, OnPermissionCallback callback) {
            mAll = all;
            mMissing = missing;
            mCallback = callback;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mMissing != null) {
                requestPermissions(mMissing.toArray(new String[0]), 1);
                mMissing = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : mAll) {
                if (isGranted(requireContext(), p)) granted.add(p); else denied.add(p);
            }
            boolean never = false;
            for (String p : denied) {
                if (!shouldShowRequestPermissionRationale(p)) never = true;
            }
            OnPermissionCallback callback = mCallback;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
        }
    }
}
