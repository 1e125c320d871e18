// Stand-in for the Ariver ext-hub proxy centre (com.alibaba.ariver.ariverexthub.api.instance): the top activity, as
// the Griver env stand-in tracks it.
package com.alibaba.ariver.ariverexthub.api.instance;

import android.app.Activity;

import com.alibaba.griver.base.common.env.GriverEnv;

import java.lang.ref.WeakReference;

public class RVEProxyCenter {
    private static final RVEProxyCenter INSTANCE = new RVEProxyCenter();

    public static RVEProxyCenter getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        WeakReference<Activity> top = GriverEnv.getTopActivity();
        return top == null ? null : top.get();
    }
}
