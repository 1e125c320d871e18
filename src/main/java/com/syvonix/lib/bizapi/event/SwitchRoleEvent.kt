/*
 * Event carrying an optional role string, null by default.
 */
package com.syvonix.lib.bizapi.event

data class SwitchRoleEvent(val role: String? = null)
