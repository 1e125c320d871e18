/*
 * Implements OnPermissionCallback for BusinessProfileDetailOldUiActivity. It keeps the activity
 * passed in, and b hands its list and flag unchanged to the activity's static
 * onPermissionsGranted.
 */
package com.syvonix.profile.page.profile.business;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class BusinessProfileDetailOldUiPermissionCallback implements OnPermissionCallback {

    public final BusinessProfileDetailOldUiActivity activity;

    public BusinessProfileDetailOldUiPermissionCallback(BusinessProfileDetailOldUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(List list, boolean z10) {
        // The stored activity is passed explicitly because the target handler is static.
        BusinessProfileDetailOldUiActivity.onPermissionsGranted(this.activity, list, z10);
    }
}
