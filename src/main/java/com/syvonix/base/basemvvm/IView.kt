package com.syvonix.base.basemvvm

/**
 * What the base pages offer their view models' loading events: a progress dialog shown with a
 * message (null cancelable means cancelable) and dismissed again.
 */
interface IView {

    fun showLoading(msg: String, cancelable: Boolean? = null)

    fun dismissLoading()
}
