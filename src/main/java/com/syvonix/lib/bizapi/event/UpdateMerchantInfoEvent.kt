/*
 * Event carrying an optional event string, null by default.
 */
package com.syvonix.lib.bizapi.event

data class UpdateMerchantInfoEvent(val event: String? = null)
