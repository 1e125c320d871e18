// Stand-in for the Griver container SDK: binds an extension point to the app's implementation.
package com.alibaba.griver.api.common;

public class GriverExtensionManifest {
    private final Class<? extends GriverExtension> extensionClass;
    private final GriverExtension extensionImpl;

    public GriverExtensionManifest(Class<? extends GriverExtension> extensionClass, GriverExtension extensionImpl) {
        this.extensionClass = extensionClass;
        this.extensionImpl = extensionImpl;
    }

    public Class<? extends GriverExtension> getExtensionClass() {
        return extensionClass;
    }

    public GriverExtension getExtensionImpl() {
        return extensionImpl;
    }
}
