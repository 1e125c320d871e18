// Stand-in for the Griver container SDK: the menu entry that shows the mini program's "about" page.
package com.alibaba.griver.core.ui.menu;

import com.alibaba.griver.api.common.menu.GriverMenuItem;

public class AboutMenu extends GriverMenuItem {
}
