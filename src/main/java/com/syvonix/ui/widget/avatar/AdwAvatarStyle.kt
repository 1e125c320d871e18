/*
 * Avatar styles, each tied to the integer the avatar_style attribute stores.
 */
package com.syvonix.ui.widget.avatar

enum class AdwAvatarStyle(val value: Int) {
    DEFAULT_OUTLINE(0),
    DEFAULT_FILLED(1),
    MERCHANT_OUTLINE(2),
    MERCHANT_FILLED(3),
    INITIALS(5),
    PHOTO(4)
}
