package com.syvonix.ui.skin.support.load;

import android.content.Context;

/** No skin: the default skin, the app's own resources. */
public class SkinNoneLoader extends SkinBuildInLoader {

    @Override
    public String getSkinPath(Context context, String skinName) {
        return "";
    }

    @Override
    public int getType() {
        return -1;
    }
}
