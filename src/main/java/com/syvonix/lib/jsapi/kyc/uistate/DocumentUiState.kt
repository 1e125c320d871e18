/*
 * Pairs a document action with an optional error code, message and OCR result.
 */
package com.syvonix.lib.jsapi.kyc.uistate

import com.syvonix.lib.jsapi.kyc.bean.result.DocumentOrcResult

class DocumentUiState(
  var action: DocumentActionType,
  var errorCode: String?,
  var errorMsg: String?,
  // ocrResult
  val result: DocumentOrcResult?,
)
