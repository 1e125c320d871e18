/*
 * Serves as the base for transfer entries: firstName, phoneNumber, secondName and userId keep the
 * value as set, and their getters run it through decrypt on every read. avatarUrl and registered
 * are returned unchanged. Java serialization writes the backing fields, so it carries the stored
 * values rather than the decrypted ones.
 */
package com.syvonix.send_money.bean.result

import com.syvonix.common.utils.StringAesUtils
import java.io.Serializable

open class TransferItem : Serializable {



    var avatarUrl: String? = null

    var firstName: String? = null
        get() = StringAesUtils.decrypt(field)

    var phoneNumber: String? = null
        get() = StringAesUtils.decrypt(field)

    var registered: Boolean = false

    var secondName: String? = null
        get() = StringAesUtils.decrypt(field)

    var userId: String? = null
        get() = StringAesUtils.decrypt(field)



}
