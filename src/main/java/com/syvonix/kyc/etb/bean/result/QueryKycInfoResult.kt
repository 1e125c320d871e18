/*
 * KYC info query result holding nested profile details along with face photo and session
 * identifiers.
 */
package com.syvonix.kyc.etb.bean.result

import com.syvonix.common.utils.StringAesUtils
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class QueryKycInfoResult : BaseRpcNetworkResult() {
    var userProfileDetails: UserProfileDetails? = null
    var facePhotoSessionId: String? = ""
    var facePhotoGuid: String? = ""
    var kycInfoSessionKey: String? = ""
    /**
     * The field holds ciphertext: the getter decrypts it on every read, and the setter stores what
     * it is given.
     */
    var mobileNo: String? = ""
        get() = StringAesUtils.decrypt(field)
    var recaptureDoc: Boolean? = false
}
