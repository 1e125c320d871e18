// Stand-in for the Griver container SDK: extension point: the fragment shown while a mini program loads.
package com.alibaba.griver.api.ui.splash;

import androidx.fragment.app.Fragment;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverSplashFragmentExtension extends GriverExtension {
    AbstractSplashFragment createSplashFragment();

    abstract class AbstractSplashFragment extends Fragment {
        public abstract void updateLoadingInfo(SplashEntryInfo info);

        public abstract void showError(String code, String message);
    }
}
