// Stand-in for the Griver container SDK: an extension point of the container that the app implements.
package com.alibaba.griver.api.common;

public interface GriverExtension {
}
