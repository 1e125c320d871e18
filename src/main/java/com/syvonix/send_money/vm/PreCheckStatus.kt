/*
 * Failure outcomes of a payee pre-check, each carrying the message to show; UserNotRegister also
 * keeps the phone number that was checked.
 */
package com.syvonix.send_money.vm

sealed class PreCheckStatus {
    //用户未注册
    class UserNotRegister(val message: String, val phoneNumber: String): PreCheckStatus()
    //用户账号不可用
    class AccountNotValid(val message: String): PreCheckStatus()
    //手机号码格式有误
    class PhoneNumberError(val message: String): PreCheckStatus()
    //用户未 Kyc
    class UserNotKyc(val message: String) : PreCheckStatus()
    //不能给自己转账
    class ToMySelf(val message: String): PreCheckStatus()
}
