/*
 * Keeps one ConditionsText instance together with a reference to ConditionsValidator.
 */
package com.bribetra.dot.capture2

internal class ServiceHolder {

    val conditionsText = ConditionsText()

    val helper = ConditionsValidator
}
