// Stand-in for the Griver container SDK: extension point: the entries of the container's "more" menu for a page.
package com.alibaba.griver.api.common.menu;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.common.GriverExtension;

import java.util.List;

public interface GriverMenuExtension extends GriverExtension {
    List<GriverMenuItem> getMenuList(Page page);

    List<GriverMenuItem> getAppendMenuList(Page page);
}
