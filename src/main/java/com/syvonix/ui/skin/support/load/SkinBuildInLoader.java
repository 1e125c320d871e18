package com.syvonix.ui.skin.support.load;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.syvonix.ui.skin.support.SkinCompatManager;
import com.syvonix.ui.skin.support.content.res.SkinCompatResources;

/** A skin built into the app's own resources: each resource of the skin carries the skin name as suffix (name_skin). */
public class SkinBuildInLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String getSkinPath(Context context, String skinName) {
        SkinCompatResources.getInstance().setupSkin(context.getResources(), context.getPackageName(), skinName, this);
        return skinName;
    }

    @Override
    public Drawable getDrawable(Context context, String pkgName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String pkgName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateListOrDefault(Context context, String pkgName, int resId) {
        return null;
    }

    @Override
    public String getString(Context context, String pkgName, int resId) {
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }
}
