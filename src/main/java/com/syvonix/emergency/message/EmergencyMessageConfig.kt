/*
 * Holds mutable, nullable message text and a link; the view keeps a copy and passes that copy to
 * its click callbacks.
 */
package com.syvonix.emergency.message

data class EmergencyMessageConfig(
    var content: String? = null,
    var link: String? = null
)
