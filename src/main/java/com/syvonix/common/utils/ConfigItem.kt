/*
 * Pairs a key with a default, and resolve passes both to the supplied provider.
 */
package com.syvonix.common.utils

class ConfigItem<T : Any>(
    val key: String,
    val defaultValue: T,
    val valueProvider: (key: String, defaultValue: T) -> T
) {
    fun resolve(): T = valueProvider(key, defaultValue)
}
