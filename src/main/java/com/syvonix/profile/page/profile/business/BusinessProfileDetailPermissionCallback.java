/*
 * Implements OnPermissionCallback for BusinessProfileDetailActivity. It keeps the activity given
 * at construction, and b passes its list and flag unchanged to the activity's static
 * onAlbumPermissionGranted, with that activity first.
 */
package com.syvonix.profile.page.profile.business;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class BusinessProfileDetailPermissionCallback implements OnPermissionCallback {

    public final BusinessProfileDetailActivity activity;

    public BusinessProfileDetailPermissionCallback(BusinessProfileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(List list, boolean z10) {
        BusinessProfileDetailActivity.onAlbumPermissionGranted(this.activity, list, z10);
    }
}
