package com.syvonix.profile.bean.result

import androidx.annotation.Keep

@Keep
class CustomerInfoDTO {

    var accountId: String? = null

    var accountNumber: String? = null

    var email: String? = null

    var embossingName: String? = null
}
