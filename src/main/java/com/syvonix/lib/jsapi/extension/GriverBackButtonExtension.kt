package com.syvonix.lib.jsapi.extension

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.syvonix.base.context.ContextProvider
import com.syvonix.lib.jsapi.R
import com.alibaba.griver.api.ui.titlebar.GriverBackButtonStyleExtension
import com.hjq.language.MultiLanguages

class GriverBackButtonExtension : GriverBackButtonStyleExtension {

    override fun getType(): String {
        return "icon"
    }

    /**
     * Set the way to render icon drawable
     */
    override fun getIconDrawable(): Drawable {
        // The resource lookup goes through the context MultiLanguages gives the app language; the !! throws
        // if getDrawable returns null.
        return ResourcesCompat.getDrawable(
            MultiLanguages.attach(
                ContextProvider.getInstance().getContext()
            ).resources,
            R.drawable.pelnevan_ic_back_wrap, null
        )!!
    }

    /**
     * The back button content, left empty so only the icon is shown
     */
    override fun getContent(): String {
        return ""
    }
}
