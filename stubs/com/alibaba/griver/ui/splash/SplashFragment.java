// Stand-in for the Griver container SDK: the container's own splash fragment, which apps extend.
package com.alibaba.griver.ui.splash;

import com.alibaba.griver.api.ui.splash.GriverSplashFragmentExtension;
import com.alibaba.griver.api.ui.splash.SplashEntryInfo;

public class SplashFragment extends GriverSplashFragmentExtension.AbstractSplashFragment {
    @Override
    public void updateLoadingInfo(SplashEntryInfo info) {
    }

    @Override
    public void showError(String code, String message) {
    }
}
