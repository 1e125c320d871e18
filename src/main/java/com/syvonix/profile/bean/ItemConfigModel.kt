/*
 * Mutable holder for one configurable page entry, where every field is optional and enable starts
 * false; the annotation limits icon to a drawable resource id.
 */
package com.syvonix.profile.bean

import androidx.annotation.DrawableRes

class ItemConfigModel {
    var enable = false
    var name: String? = null
    var key: String? = null
    @DrawableRes
    var icon: Int? = null
    var action: String? = null
    var deepLink: String? = null
    var redirectUrl: String? = null
    var subtitle: String? = null
    var subtitleType: String? = null
    var subtitleColor: String? = null
    var availablePoints: String? = null
    var collection: String? = null
    var title: String? = null
}
