// Stand-in for the APSecurity (APDID) SDK: where and how the device token is made.
package com.alipay.alipaysecuritysdk.apdid.face;

import java.util.Map;

public class Configuration {
    public final String url;
    public final int env;
    public final Map<String, String> initData;
    public final boolean debug;
    public final String version;

    private Configuration(String url, int env, Map<String, String> initData, boolean debug, String version) {
        this.url = url;
        this.env = env;
        this.initData = initData;
        this.debug = debug;
        this.version = version;
    }

    public static Configuration createConfiguration(String url, int env, Map<String, String> initData,
                                                    boolean debug, String version) {
        return new Configuration(url, env, initData, debug, version);
    }
}
