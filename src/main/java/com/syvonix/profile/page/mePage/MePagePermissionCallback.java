/*
 * Implements OnPermissionCallback for MeFragment, keeping the fragment so that b can pass its list
 * and flag, unchanged, to a static handler on the fragment.
 */
package com.syvonix.profile.page.mePage;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class MePagePermissionCallback implements OnPermissionCallback {

    public final MeFragment fragment;

    public MePagePermissionCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(List list, boolean z10) {
        MeFragment.onAlbumPermissionGranted(this.fragment, list, z10);
    }
}
