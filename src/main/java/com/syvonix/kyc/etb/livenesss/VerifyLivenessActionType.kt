package com.syvonix.kyc.etb.livenesss

/**
 * Outcome categories for a liveness verification, held in VerifyLivenessUiState.action alongside
 * the raw error code, message and optional query result.
 */
enum class VerifyLivenessActionType {
    SUCCESS,
    KYC_NO_IDMS_ACCOUNT_FOUND,
    KYC_FACIAL_MATCHING_FAILED,
    KYC_FETCH_KYC_BY_FACE_ERROR,
    KYC_LIVENESS_CHECK_FAILED,
    KYC_FACE_NOT_EXIST,
    KYC_INFO_ILLEGAL,
    KYC_NATIONALITY_ILLEGAL,
    KYC_AGE_VERIFICATION_FAILED,
    CERTIFICATE_CERT_CONFLICT,
    TRUEID_SESSION_TOKEN_TIME_OUT,
    KYC_INFO_SESSION_INVALID,
    OTHER
}
