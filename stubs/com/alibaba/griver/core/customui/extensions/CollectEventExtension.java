// Stand-in for the Griver container SDK's CollectEventExtension (not served): the extension that decides who handles a
// change of a page menu's "collect" state; pelnevan/collect/CollectEventHandlers answers for it.
package com.alibaba.griver.core.customui.extensions;

public interface CollectEventExtension {
    @interface MenuType {
    }

    enum StatusChangedHandleType {
        ContainerHandle
    }
}
