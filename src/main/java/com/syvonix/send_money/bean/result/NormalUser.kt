/*
 * Adds an id to TransferItem; its getter decrypts the stored value on each read and replaces a
 * null id first, so decrypt never receives null.
 */
package com.syvonix.send_money.bean.result

import com.syvonix.common.utils.StringAesUtils
import java.io.Serializable

class NormalUser : TransferItem(), Serializable {


    var id: String? = null
        get() {return StringAesUtils.decrypt(field?:"")}
         set

}
