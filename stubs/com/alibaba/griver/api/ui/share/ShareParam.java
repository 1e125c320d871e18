// Stand-in for the Griver container SDK: what a page asks to share (its activity, title, description and link).
package com.alibaba.griver.api.ui.share;

import android.app.Activity;

public class ShareParam {
    private final Activity activity;
    private final String title;
    private final String desc;
    private final String url;

    public ShareParam(Activity activity, String title, String desc, String url) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.url = url;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
