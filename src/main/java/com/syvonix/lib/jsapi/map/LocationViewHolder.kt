/*
 * Fills one row of a nearby-merchant list from a MerchantNearDTO and from flags passed in by the
 * caller. Every visibility and the background are set on each bind, so a reused holder keeps no
 * state from its previous row.
 */
package com.syvonix.lib.jsapi.map

import android.view.View
import com.syvonix.base.ext.applyTextViewDirection
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setVisible
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ItemMapAgentBinding
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocationViewHolder(val binding: ItemMapAgentBinding) :
    BaseViewHolder(binding.root) {

    fun bind(location: MerchantNearDTO, hasLocation: Boolean, inBounds: Boolean, hasLocationPermission: Boolean, selected: Boolean) {
        binding.mapAgentName.text = location.merchantName
        binding.mapAgentName.applyTextViewDirection()
        // The distance text and its separator line share the hasLocation flag, so they appear and
        // disappear together.
        binding.mapAgentDistance.visibility = if (hasLocation) View.VISIBLE else View.GONE
        binding.mapAgentDistance.text = location.distanceToCurrentLocation
        binding.mapAgentDistance.applyTextViewDirection()
        binding.mapAgentDistanceLine.visibility = if (hasLocation) View.VISIBLE else View.GONE
        // The direction action hides only when the point is out of bounds and permission is
        // granted. For example, inBounds false with no permission still shows it.
        binding.mapAgentActionDirection.visibility = if (inBounds || !hasLocationPermission) View.VISIBLE else View.GONE
        // Selected rows get the yellow background, and all other rows are reset to white.
        binding.mapAgentLayout.setBackgroundResource(if (selected) R.color.adw_ref_yellow_yellow_1 else R.color.white)
        setupPhoneAction()
    }

    private fun setupPhoneAction() {
        // Checked on every bind: the first lambda shows the call action and the second hides it,
        // depending on what the feature control decides.
        AMCSEntranceControl.runIfFeatureEnabled(
            AMCSFeatureEnum.DISABLE_AGENT_PHONE_NUMBER,
            { showActionCall(this) },
            { hideActionCall(this) }
        )
    }

    companion object {
        private fun showActionCall(holder: LocationViewHolder) {
            holder.binding.mapAgentActionCall.setVisible()
        }

        private fun hideActionCall(holder: LocationViewHolder) {
            holder.binding.mapAgentActionCall.setGone()
        }
    }

}
