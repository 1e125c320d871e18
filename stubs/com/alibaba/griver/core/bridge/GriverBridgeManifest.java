// Stand-in for the Griver container SDK: binds a bridge extension class to the JS actions it handles.
package com.alibaba.griver.core.bridge;

import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;

import java.util.List;

public class GriverBridgeManifest {
    private final String className;
    private final List<String> actionList;

    public GriverBridgeManifest(Class<? extends BridgeExtension> extensionClass, List<String> actionList) {
        this(extensionClass.getName(), actionList);
    }

    public GriverBridgeManifest(String className, List<String> actionList) {
        this.className = className;
        this.actionList = actionList;
    }

    public String getClassName() {
        return className;
    }

    public List<String> getActionList() {
        return actionList;
    }
}
