package com.syvonix.ui.skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.syvonix.ui.skin.support.SkinCompatManager;

/**
 * Resolves the app's resource ids against the current skin. The default skin is the app's own resources; a
 * loaded skin maps each id by its entry name to the skin's counterpart: built-in skins by the skin name as suffix
 * (strategy 1: name_skin) or prefix (strategy 2: skin_name), a skin package from assets by the same name (strategy 0).
 * An id the skin has no counterpart for resolves as the app's own.
 */
public class SkinCompatResources {
    private static volatile SkinCompatResources sInstance;

    private Resources mResources;
    private String mSkinPkgName = "";
    private String mSkinName = "";
    private SkinCompatManager.SkinLoaderStrategy mStrategy;
    private boolean isDefaultSkin = true;

    public static SkinCompatResources getInstance() {
        if (sInstance == null) {
            synchronized (SkinCompatResources.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatResources();
                }
            }
        }
        return sInstance;
    }

    /** Back to the default skin, with no loader strategy. */
    public void reset() {
        setupSkin((SkinCompatManager.SkinLoaderStrategy) null);
    }

    /** The default skin (the app's own resources), served through the given strategy. */
    public void setupSkin(SkinCompatManager.SkinLoaderStrategy strategy) {
        mResources = null;
        mSkinPkgName = "";
        mSkinName = "";
        mStrategy = strategy;
        isDefaultSkin = true;
    }

    /** A named skin: the resources and package to look its counterparts up in. */
    public void setupSkin(Resources resources, String pkgName, String skinName, SkinCompatManager.SkinLoaderStrategy strategy) {
        mResources = resources;
        mSkinPkgName = pkgName;
        mSkinName = skinName;
        mStrategy = strategy;
        isDefaultSkin = false;
    }

    public boolean isDefaultSkin() {
        return isDefaultSkin;
    }

    /** The skin's id for the app's resId, or 0 when the default skin is on or the skin has none. */
    public int getTargetResId(Context context, int resId) {
        if (isDefaultSkin || resId == 0) return 0;
        try {
            Resources appResources = context.getResources();
            String entryName = appResources.getResourceEntryName(resId);
            String typeName = appResources.getResourceTypeName(resId);
            int type = mStrategy != null ? mStrategy.getType() : -1;
            if (type == 1) {
                entryName = entryName + "_" + mSkinName;
            } else if (type == 2) {
                entryName = mSkinName + "_" + entryName;
            }
            return mResources.getIdentifier(entryName, typeName, mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        return getInstance().getSkinColorStateList(context, resId).getDefaultColor();
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return getInstance().getSkinColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return getInstance().getSkinDrawable(context, resId);
    }

    private ColorStateList getSkinColorStateList(Context context, int resId) {
        if (mStrategy != null) {
            ColorStateList colorStateList = mStrategy.getColorStateList(context, mSkinName, resId);
            if (colorStateList != null) return colorStateList;
        }
        int targetResId = getTargetResId(context, resId);
        if (targetResId != 0) {
            return mResources.getColorStateList(targetResId, null);
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    private Drawable getSkinDrawable(Context context, int resId) {
        if (mStrategy != null) {
            Drawable drawable = mStrategy.getDrawable(context, mSkinName, resId);
            if (drawable != null) return drawable;
        }
        int targetResId = getTargetResId(context, resId);
        if (targetResId != 0) {
            return mResources.getDrawable(targetResId, context.getTheme());
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
