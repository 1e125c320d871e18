/*
 * Lists the kinds of login identifier; only mobile numbers are defined.
 */
package com.syvonix.send_money.bean.request

enum class LoginType {
    MOBILE_NO,
}
