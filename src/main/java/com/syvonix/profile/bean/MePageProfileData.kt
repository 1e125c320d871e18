/*
 * Pairs an optional header text with an optional entry configuration, and both can be changed.
 */
package com.syvonix.profile.bean

class MePageProfileData(
    var header: String? = null,
    var item: ItemConfigModel? = null
)
