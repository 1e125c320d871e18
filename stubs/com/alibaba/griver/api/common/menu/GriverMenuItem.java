// Stand-in for the Griver container SDK: an entry of the container's "more" menu.
package com.alibaba.griver.api.common.menu;

public class GriverMenuItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
