/*
 * A closed set of send-money pre-check outcomes, where each subclass carries only a message
 * string.
 */
package com.syvonix.cscanb.pages

sealed class SendMoneyPreCheckStatus {


    class AccountNotValid(val message: String) : SendMoneyPreCheckStatus()

    class UserNotKyc(val message: String) : SendMoneyPreCheckStatus()

    class PhoneNumberError(val message: String) : SendMoneyPreCheckStatus()
    class ToMySelf(val message: String) : SendMoneyPreCheckStatus()
}
