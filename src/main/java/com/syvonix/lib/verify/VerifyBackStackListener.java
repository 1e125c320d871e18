/*
 * Forwards every fragment back-stack change to VerifyActivity.syncNavigationBar, passing the
 * activity that was supplied when this listener was built.
 */
package com.syvonix.lib.verify;

import androidx.fragment.app.FragmentManager;

public final class VerifyBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final VerifyActivity activity;
    public VerifyBackStackListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        VerifyActivity.syncNavigationBar(this.activity);
    }
}
