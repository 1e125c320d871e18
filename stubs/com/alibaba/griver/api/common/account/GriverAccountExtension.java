// Stand-in for the Griver container SDK: extension point: the signed-in user the container's pages run for.
package com.alibaba.griver.api.common.account;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverAccountExtension extends GriverExtension {
    String getUserId();
}
