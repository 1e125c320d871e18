// Stand-in for the Griver container SDK: container settings: environment and page configuration.
package com.alibaba.griver.init;

import com.alibaba.griver.core.GriverPageConfiguration;

public class IAPGriverConfig {
    private static final IAPGriverConfig INSTANCE = new IAPGriverConfig();
    private String environment;
    private GriverPageConfiguration pageConfiguration;

    public static IAPGriverConfig getInstance() {
        return INSTANCE;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setPageConfiguration(GriverPageConfiguration pageConfiguration) {
        this.pageConfiguration = pageConfiguration;
    }

    public GriverPageConfiguration getPageConfiguration() {
        return pageConfiguration;
    }
}
