/*
 * Converts between ZonedDateTime and two string formats. The server format has no zone and is read
 * and written in the device's default zone; the storage format carries an offset and an optional
 * zone id. Card expiry is parsed from and formatted as MM/yy. Null receivers give null, except
 * serverToZonedDateTimeOrNow, which falls back to the current time.
 */
package tech.tornefen.payment.ui.utils

import java.time.ZoneId.systemDefault
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter.ofPattern

private val dbFormat = ofPattern("MM/dd/yyyy - HH:mm:ssSSS Z[VV]")

private val serverFormat = ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(systemDefault())

fun String?.serverToZonedDateTime(): ZonedDateTime? = this?.let { ZonedDateTime.parse(it, serverFormat) }

fun String?.serverToZonedDateTimeOrNow(): ZonedDateTime = this?.let { ZonedDateTime.parse(it, serverFormat) } ?: ZonedDateTime.now()

fun ZonedDateTime?.toDatetimeString(): String? = this?.format(dbFormat)

fun String?.toZonedDateTime(): ZonedDateTime? = this?.let { ZonedDateTime.parse(it, dbFormat) }

fun ZonedDateTime?.toServerStringFormat(): String? = this?.format(serverFormat)

/**
 * form: 04/21
 */
fun String.toExpireDate(): ZonedDateTime {
    val split = this.split("/")

    //Format: 05/27
    //05 - month, 27 - year

    val month = split[0]
    // A two-digit year is taken as 20xx, so "05/27" gives May 1, 2027 at midnight in the default
    // zone.
    val year = "20" + split[1]
    return ZonedDateTime.of(year.toInt(), month.toInt(), 1, 0, 0, 0, 0, systemDefault())
}

fun ZonedDateTime?.toCardExpire(): String? {
    return this?.format(ofPattern("MM/yy"))
}
