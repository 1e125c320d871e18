/*
 * Runs the KYC document OCR request and turns its outcome into a DocumentUiState for observers.
 * documentOCR builds the request and hands it to KycRepository. Each result callback maps to an
 * action type: success to the OCR result, listed codes to the H5 error page, the session-token
 * timeout to SessionTokenFailed, and anything else to ACTION_GO_TO_H5_BY_RESPONSE.
 */
package com.syvonix.lib.jsapi.kyc.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.lib.jsapi.kyc.bean.request.DocumentOcrRequest
import com.syvonix.lib.jsapi.kyc.bean.result.DocumentOrcResult
import com.syvonix.lib.jsapi.kyc.repository.KycRepository
import com.syvonix.lib.jsapi.kyc.uistate.DocumentActionType
import com.syvonix.lib.jsapi.kyc.uistate.DocumentUiState

class DocumentViewModel(application: Application) : BaseViewModel(application) {

    // Result codes that send the user to the H5 error page
    private val errorCodes: ArrayList<String> = arrayListOf<String>().also {
        // Matched in onFailed by exact, case-sensitive string equality; any code not listed here
        // falls through to the later branches.
        it.add("KYC_OCR_ERROR")
        it.add("KYC_OCR_TRANSLATE_ERROR")
        it.add("KYC_DOC_TYPE_NOT_MATCH")
        it.add("KYC_OCR_NID_FRONT_BACK_SAME")
    }

    /**
     * Built on first use and reused for every later documentOCR call on this view model.
     */
    private val repository by lazy { KycRepository() }

    companion object

    private val uiStateEvent = SingleLiveEvent<DocumentUiState>()
    /**
     * Exposed as read-only LiveData so outside code can observe but not post; every state change
     * goes through the private event.
     */
    val uiStateLiveData: LiveData<DocumentUiState> = uiStateEvent

    fun documentOCR(
        typeOfDocument: String,
        frontPhoto: String?,
        backPhoto: String?,
        ocrType: String?,
        biometricCacheKey: String?,
        safeVerifySession: String?,
        verificationResponseGuid: String?
    ) {
        launchWithoutLoadingAndCollect({
            // A new request is made per call; checkKycInfo is always true, and the other fields
            // are copied as given, nulls included.
            var request = DocumentOcrRequest()
            request.typeOfDocument = typeOfDocument
            request.frontPhoto = frontPhoto
            request.backPhoto = backPhoto
            request.checkKycInfo = true
            request.type = ocrType
            request.biometricCacheKey = biometricCacheKey
            request.safeVerifySession = safeVerifySession
            request.verificationResponseGuid = verificationResponseGuid
            repository.documentOcr(request)
        }) {
            // Passes the repository result through as the payload, with empty strings for both
            // text fields.
            onSuccess { result ->
                uiStateEvent.postValue(
                    DocumentUiState(
                        DocumentActionType.ACTION_GO_TO_H5_OCR_RESULT,
                        "",
                        "",
                        result
                    )
                )
            }
            // Branches are checked in order, so a code listed in errorCodes wins over the timeout
            // check; the message is kept with the fixed KYC_DOCUMENT_INVALID label and no payload.
            onFailed { code, msg, _ ->
                if (errorCodes.contains(code)) {
                    uiStateEvent.postValue(
                        DocumentUiState(
                            DocumentActionType.ACTION_GO_TO_H5_ERROR_PAGE,
                            "KYC_DOCUMENT_INVALID",
                            msg,
                            null
                        )
                    )
                } else if (code == ITrueIdSessionTokenService.TRUEID_SESSION_TOKEN_TIME_OUT) {
                    // The session-token timeout gets its own SessionTokenFailed action, still
                    // labelled KYC_DOCUMENT_INVALID and without a payload.
                    uiStateEvent.postValue(
                        DocumentUiState(
                            DocumentActionType.SessionTokenFailed,
                            "KYC_DOCUMENT_INVALID",
                            msg,
                            null
                        )
                    )
                } else {
                    // For any other code, a fresh result carries the message and code, so they
                    // reach the observer inside the payload as well as in the text fields.
                    var result = DocumentOrcResult()
                    result.displayMessage = msg
                    result.resultCode = code
                    uiStateEvent.postValue(
                        DocumentUiState(
                            DocumentActionType.ACTION_GO_TO_H5_BY_RESPONSE,
                            msg,
                            code,
                            result
                        )
                    )
                }
            }
            // Builds the same kind of payload as the last onFailed branch, without checking
            // errorCodes or the timeout code.
            onCommonFailed { code, msg, _ ->
                var result = DocumentOrcResult()
                result.displayMessage = msg
                result.resultCode = code
                uiStateEvent.postValue(
                    DocumentUiState(
                        DocumentActionType.ACTION_GO_TO_H5_BY_RESPONSE,
                        code,
                        msg,
                        result
                    )
                )
            }
            // No code or message is available here, so both text fields are empty and the payload
            // is an empty DocumentOrcResult rather than null.
            onError {
                uiStateEvent.postValue(
                    DocumentUiState(
                        DocumentActionType.ACTION_GO_TO_H5_BY_RESPONSE,
                        "",
                        "",
                        DocumentOrcResult()
                    )
                )
            }
        }
    }

    /**
     * Posts the OCR-result action with a null payload, unlike onSuccess, which carries the
     * repository result.
     */
    fun postGoToOcrResult() {
        uiStateEvent.postValue(
            DocumentUiState(
                DocumentActionType.ACTION_GO_TO_H5_OCR_RESULT,
                "",
                "",
                null
            )
        )
    }
}
