/*
 * Lets sticky-header code ask which view types are letter or title headers.
 */
package com.syvonix.send_money.page.adapter

interface IStickyAdapter {

    fun isLetterViewType(viewType: Int): Boolean

    fun isTitleViewType(viewType: Int): Boolean
}
