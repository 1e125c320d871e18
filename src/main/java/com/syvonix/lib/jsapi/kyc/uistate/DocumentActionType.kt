package com.syvonix.lib.jsapi.kyc.uistate

/**
 * Each value names the next page or step the document UI takes.
 */
enum class DocumentActionType {
  // 通过ocrResult进入h5确认页
  ACTION_GO_TO_H5_OCR_RESULT,

  // 进入h5错误页
  ACTION_GO_TO_H5_ERROR_PAGE,

  // 通过apply response 跳转h5
  ACTION_GO_TO_H5_BY_RESPONSE,
  SessionTokenFailed,
}
