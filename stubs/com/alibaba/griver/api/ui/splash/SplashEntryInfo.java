// Stand-in for the Griver container SDK: what the splash shows while a mini program loads.
package com.alibaba.griver.api.ui.splash;

public class SplashEntryInfo {
    public String appId;
    public String appName;
    public String iconUrl;
}
