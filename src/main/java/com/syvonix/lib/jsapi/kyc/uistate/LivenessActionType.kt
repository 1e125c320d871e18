package com.syvonix.lib.jsapi.kyc.uistate

/**
 * Unlike DocumentActionType, adds a processing page and an error dialog.
 */
enum class LivenessActionType {
  // 跳转人证核身中页
  ACTION_GO_TO_PROCESSING_VERIFICATION,

  // 跳转h5错误页
  ACTION_GO_TO_H5_ERROR_PAGE,

  // 通过apply response 跳转h5
  ACTION_GO_TO_H5_BY_RESPONSE,

  // 显示错误dialog
  ACTION_SHOW_ERROR_DIALOG,
  SessionTokenFailed,
}
