/*
 * Defines the contract the extension helpers use to drive a message view: supply a config, which
 * shows it, and set its callbacks.
 */
package com.syvonix.emergency.message

import android.view.View

interface IEmergencyMessageView {
    fun updateConfig(config: EmergencyMessageConfig)
    fun setEmergencyClickListener(listener: ((View, EmergencyMessageConfig) -> Unit)?)
    fun setOperationClickListener(listener: ((View, EmergencyMessageConfig) -> Unit)?)
}
