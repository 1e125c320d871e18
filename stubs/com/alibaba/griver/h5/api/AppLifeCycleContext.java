// Stand-in for the Griver container SDK: what the container knows of a mini program when it starts it.
package com.alibaba.griver.h5.api;

public class AppLifeCycleContext {
    public String appId;
    public String appVersion;
}
