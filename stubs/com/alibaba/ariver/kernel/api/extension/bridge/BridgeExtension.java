// Stand-in for the Ariver kernel (mini program container): a set of JS API handlers; its @ActionFilter methods are bound to JS actions.
package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.security.Permission;

public interface BridgeExtension {
    void onInitialized();

    void onFinalized();

    Permission permit();
}
