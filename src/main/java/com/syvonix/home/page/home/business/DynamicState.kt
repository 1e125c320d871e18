/*
 * Immutable success flag with an optional error message; generated equality compares both fields.
 */
package com.syvonix.home.page.home.business

data class  DynamicState(val isSuccess:Boolean, val errorMsg:String?) {
}
