/*
 * Supplies a custom Google Maps info window built from one layout that is inflated once and reused
 * for every marker. Each call to getInfoWindow sets the layout direction from the current
 * configuration and, if the marker's tag is a MerchantNearDTO, writes its merchant name into the
 * view.
 */
package com.syvonix.lib.jsapi.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.syvonix.ui.widget.util.UiUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerInfoWindowAdapter(val context: Context) : GoogleMap.InfoWindowAdapter {
    /**
     * Inflated once with no parent, so every info window shares this same view, and values set for
     * one marker stay until they are overwritten.
     */
    val view: View = LayoutInflater.from(context).inflate(R.layout.layout_marker_info, null)
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        if (UiUtil.isRtl(view.context.resources.configuration)) {
            view.findViewById<View>(R.id.vg).layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            view.findViewById<View>(R.id.vg).layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        val textView = view.findViewById<TextView>(R.id.agent_window_info_name)
        val tag = marker.tag
        // A marker whose tag is null or another type leaves the name text as it was last set.
        if (tag != null && tag is MerchantNearDTO) {
            textView.text = tag.merchantName.toString()
        }

        return view
    }
}
