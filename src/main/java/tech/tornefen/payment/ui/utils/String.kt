/*
 * Provides string helpers: a name check allowing only Latin letters and whitespace (empty passes),
 * random UUID strings, and mapping empty or '*'-masked values to null. It also computes a
 * lowercase hex SHA-256 of the UTF-8 bytes, where null hashes to an empty string.
 */
package tech.tornefen.payment.ui.utils

import java.security.MessageDigest
import java.util.UUID
import java.util.regex.Pattern

private val USERNAME_PATTERN = Pattern.compile("[A-Za-z\\s]*")

fun String.checkName(): Boolean = USERNAME_PATTERN.matcher(this).matches()

fun createUuid(): String = UUID.randomUUID().toString()

fun String.nullIfMasked(): String? = if (isEmpty() || contains('*')) null else this

fun String?.sha256(): String = if (this == null) "" else MessageDigest
    .getInstance("SHA-256")
    .digest(toByteArray())
    .joinToString("") { "%02x".format(it) }
