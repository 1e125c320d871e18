/*
 * Wraps one VerifyMainAction for delivery as a single event; a null action is allowed.
 */
package com.syvonix.kyc.etb.livenesss

class VerifyMainUiState(val actionType: VerifyMainAction?){

}
