// Stand-in for the Ariver kernel (mini program container): what a page is shown in.
package com.alibaba.ariver.app.api;

import android.app.Activity;

public interface PageContext {
    Activity getActivity();
}
