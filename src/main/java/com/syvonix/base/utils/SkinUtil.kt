/*
 * Persists the skin choice and applies it. ORANGE loads the skin named "business" through the skin
 * manager, and any other value restores the default skin.
 */
package com.syvonix.base.utils

import com.syvonix.base.skin.SkinCache
import com.syvonix.ui.skin.support.SkinCompatManager

object SkinUtil {
    fun getSkinColor(): String {
        return SkinCache.getSkinColor()
    }

    fun setSkin(skin: String) {
        SkinCache.setSkinColor(skin)
        if (skin == SkinCache.SkinColor.ORANGE.name) {
            SkinCompatManager.getInstance().loadSkin("business", 1)
        } else {
            SkinCompatManager.getInstance().restoreDefaultSkin()
        }
    }
}
