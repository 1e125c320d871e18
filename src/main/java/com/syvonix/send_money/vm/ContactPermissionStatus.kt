/*
 * Closed set of contact permission states that view models post.
 */
package com.syvonix.send_money.vm

sealed class ContactPermissionStatus {
    object Default : ContactPermissionStatus()
    object Granted : ContactPermissionStatus()
    object Setting : ContactPermissionStatus()
}
