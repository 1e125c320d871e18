// Stand-in for the Griver container SDK: binds an event handler class to the events it handles on a scope.
package com.alibaba.griver.core.point;

import com.alibaba.ariver.kernel.api.node.Scope;

import java.util.List;

public class GriverEventManifest {
    private final String handlerClassName;
    private final List<String> eventClassNames;
    private final Class<? extends Scope> scope;

    public GriverEventManifest(String handlerClassName, List<String> eventClassNames, Class<? extends Scope> scope) {
        this.handlerClassName = handlerClassName;
        this.eventClassNames = eventClassNames;
        this.scope = scope;
    }

    public String getHandlerClassName() {
        return handlerClassName;
    }

    public List<String> getEventClassNames() {
        return eventClassNames;
    }

    public Class<? extends Scope> getScope() {
        return scope;
    }
}
