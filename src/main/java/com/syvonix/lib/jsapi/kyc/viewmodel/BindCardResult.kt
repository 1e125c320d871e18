/*
 * Bind-card outcome where every field defaults to null, so callers may set any subset.
 */
package com.syvonix.lib.jsapi.kyc.viewmodel

data class BindCardResult(
  val requestId: String? = null,
  val resultCode: String? = null,
  val displayMessage: String? = null,
  val errorState: BindCardErrorViewState? = null,
  val extendInfo: Any? = null
)
