/*
 * Exposes ValidatorHolder.rangeChecker through an instance property.
 */
package com.bribetra.dot.capture2

internal class SettingsHolder {

    val settings = ValidatorHolder.rangeChecker
}
