// Stand-in for the Ariver kernel (mini program container): a container node kind (app, page) that event handlers are bound to.
package com.alibaba.ariver.kernel.api.node;

public interface Scope {
}
