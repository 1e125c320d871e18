// Stand-in for the Ariver kernel (mini program container): a page of the container, the node JS calls come from.
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.api.node.Scope;

public interface Page extends Scope {
    PageContext getPageContext();

    App getApp();

    Render getRender();
}
