/*
 * Presents a bottom sheet that lists either the navigation apps that can open a location or a
 * single phone number, and acts on the row the user taps. Both show methods reuse the same sheet
 * and inflated layout. Each one sets that layout as the sheet's content, fills the list through
 * setupOptionList with a click handler, wires the close button and then shows the sheet. Map rows
 * are plain label strings, so a tap is routed by comparing the tapped text with the stored labels,
 * and every handled tap dismisses the sheet.
 */
package com.syvonix.lib.jsapi.map

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.BidiFormatter
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.BaseBottomSheetDialog
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.DialogQiAgentBinding
import com.syvonix.lib.jsapi.map.bean.GpsInfo
import com.syvonix.util.wrapWithLeftToRightEmbedding

class QiAgentDialog(private val activity: Activity) {

    private val bottomSheet: BaseBottomSheetDialog = BaseBottomSheetDialog(activity)
    private val binding: DialogQiAgentBinding = DialogQiAgentBinding.inflate(LayoutInflater.from(activity))

    /**
     * These labels are read once and serve both as row text and as the keys matched in
     * showMapOptions. They must differ from each other, because if two were equal the first
     * matching when branch would take every tap.
     */
    private val googleLabel = activity.getString(R.string.map_google)
    private val wazeLabel = activity.getString(R.string.map_waze)
    private val browserLabel = activity.getString(R.string.map_browser)

    private fun setupOptionList(
        options: Array<String>,
        onItemClick: (String) -> Unit
    ) {
        with(binding.list) {
            layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
            addItemDecoration(
                DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
                    .apply {
                        // If the drawable cannot be loaded, the decoration keeps its default
                        // divider.
                        ResourcesCompat.getDrawable(resources, R.drawable.agent_detail_item_divider, null)?.let { setDrawable(it) }
                    }
            )
            adapter = AgentDialogAdapter(options.toList()).apply {
                itemClickListener = onItemClick
            }
        }
    }

    /**
     * Rows appear in the order Google Maps, Waze, browser, and only for the apps the checks find.
     * If none are found the sheet still opens, showing an empty list and the close button.
     */
    private fun getAvailableMapApps(): List<String> {
        return mutableListOf<String>().apply {
            if (MapUtils.isGoogleMapsInstalled(activity)) add(googleLabel)
            if (MapUtils.isWazeInstalled(activity)) add(wazeLabel)
            if (MapUtils.isBrowserAvailable(activity)) add(browserLabel)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. Any failure
     * to start it, such as no app handling the intent, is caught and printed, so the caller still
     * goes on to dismiss the sheet.
     */
    private fun dialPhone(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showMapOptions(latLng: GpsInfo) {
        with(bottomSheet) {
            setContentView(binding.root)
            setupOptionList(getAvailableMapApps().toTypedArray()) { selected ->
                when (selected) {
                    googleLabel -> MapUtils.openGoogleMaps(
                        activity, latLng.latitude, latLng.longitude
                    )
                    wazeLabel -> MapUtils.openWaze(
                        activity, latLng.latitude, latLng.longitude
                    )
                    browserLabel -> MapUtils.openInBrowser(
                        activity, latLng.latitude, latLng.longitude
                    )
                }
                dismiss()
            }
            binding.close.setOnClickWithDelay {
                dismiss()
            }
            show()
        }
    }

    fun showPhoneOptions(phone: String) {
        with(bottomSheet) {
            setContentView(binding.root)
            // The wrapped text is only what the row shows; dialPhone receives the plain number, so
            // the tel: URI carries none of the direction marks added here and below.
            val phoneNumber = BidiFormatter.getInstance().unicodeWrap(phone)
            setupOptionList(arrayOf(wrapWithLeftToRightEmbedding(phoneNumber))) { selected ->
                dialPhone(phone)
                dismiss()
            }
            binding.close.setOnClickWithDelay {
                dismiss()
            }
            show()
        }
    }
}
