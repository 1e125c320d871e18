package com.syvonix.profile.bean.request

/**
 * Plain String, not an enum, so nothing restricts walletType values.
 */
val WALLET_TYPE_BUSSINESS = "BUSSINESS"

val WALLET_TYPE_CONSUMER = "CONSUMER"
