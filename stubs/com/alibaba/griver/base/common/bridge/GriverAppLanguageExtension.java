// Stand-in for the Griver container SDK: extension point: the language the container's pages are shown in.
package com.alibaba.griver.base.common.bridge;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverAppLanguageExtension extends GriverExtension {
    String getAppLanguage();
}
