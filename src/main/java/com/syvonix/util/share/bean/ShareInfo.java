/*
 * Describes one share target: its component names, label, icon, channel and action name.
 */
package com.syvonix.util.share.bean;

import android.graphics.drawable.Drawable;

public class ShareInfo {
    public String packageName;

    public String className;

    public String name;//名称

    public Drawable iconUrl;//图标

    public String channel;//渠道

    public String actionName;
}
