package com.syvonix.ui.skin.support.load;

/** A skin built into the app's own resources: each resource of the skin carries the skin name as prefix (skin_name). */
public class SkinPrefixBuildInLoader extends SkinBuildInLoader {

    @Override
    public int getType() {
        return 2;
    }
}
