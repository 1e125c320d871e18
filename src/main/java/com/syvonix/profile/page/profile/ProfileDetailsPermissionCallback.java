/*
 * Implements OnPermissionCallback for ProfileDetailsOldActivity. It stores the activity given at
 * construction, and b forwards its list and flag unchanged to the static onAlbumPermissionResult,
 * with that activity as the first argument.
 */
package com.syvonix.profile.page.profile;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ProfileDetailsPermissionCallback implements OnPermissionCallback {

    public final ProfileDetailsOldActivity activity;

    public ProfileDetailsPermissionCallback(ProfileDetailsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(List list, boolean z10) {
        ProfileDetailsOldActivity.onAlbumPermissionResult(this.activity, list, z10);
    }
}
