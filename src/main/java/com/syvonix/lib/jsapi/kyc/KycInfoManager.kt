/*
 * Holds KYC onboarding data in process-wide mutable companion fields: contact details, captured
 * document and selfie bitmaps, a face video path, OCR output and identity fields. All start as
 * null. Any caller can read or overwrite them, and values persist until reassigned.
 */
package com.syvonix.lib.jsapi.kyc

import android.graphics.Bitmap
import com.alibaba.fastjson.JSONObject

class KycInfoManager {
    companion object {
        var phone: String? = null
        var email: String? = null
        var frontImage: Bitmap? = null
        var backImage: Bitmap? = null
        var selfieImage: Bitmap? = null
        var faceVideoPath: String? = null
        var documentType: String? = null
        var ocrResult: JSONObject? = null

        var name: String? = null
        var gender: String? = null
        var nationality: String? = null
        var address: String? = null

        var idNumber: String? = null
        var issueDate: String? = null
        var expiryDate: String? = null
        var birthDate: String? = null
        var issuingAuthority: String? = null
    }
}
