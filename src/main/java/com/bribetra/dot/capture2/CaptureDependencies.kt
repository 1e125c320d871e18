/*
 * Groups one Handle, one ConditionsText and one ConditionsValidator into a single holder that is
 * passed as a unit.
 */
package com.bribetra.dot.capture2

internal class CaptureDependencies(
    val config: Handle,
    val state: ConditionsText,
    val options: ConditionsValidator,
)
