// Stand-in for the Griver container SDK: extension point: the map API key the container's map component uses.
package com.alibaba.griver.map;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverMapCustomAPIKeyExtension extends GriverExtension {
    String getGoogleMapAPIKey();
}
