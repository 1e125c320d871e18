package com.syvonix.lib.jsapi.map.bean

/**
 * An agent's marker: who and where. Equal when all three are equal, so a set of them drops repeats.
 */
data class AgentSimpleInfo(
    var merchantId: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0
) : java.io.Serializable
