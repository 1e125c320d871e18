// Stand-in for the Griver container SDK: extension point: told when a mini program is about to start.
package com.alibaba.griver.h5.api;

import com.alibaba.griver.api.common.GriverExtension;

public interface AppLifeCycleExtension extends GriverExtension {
    void appWillStart(AppLifeCycleContext context);
}
