/*
 * Looks up an emergency config as JSON, and any exception yields null. On API 24 or lower it reads
 * the ANDROID_LOW_API entry whatever is asked for. For example, CASHIER_PAGE on SDK 24 returns
 * emergency_android_low_version.
 */
@file:JvmName("AMCSFeatureEnumKt")

package com.syvonix.common.constants

import android.os.Build

import com.syvonix.service.WalletService

import org.json.JSONObject

fun getEmergencyJson(emergency: AMCSEmergency): JSONObject? {
  return try {
    if (Build.VERSION.SDK_INT <= 24) {
      WalletService.getConfigFromSection(
        AMCSEmergency.ANDROID_LOW_API.section,
        AMCSEmergency.ANDROID_LOW_API.key,
        JSONObject::class.java
      )
    } else {
      WalletService.getConfigFromSection(
        emergency.section,
        emergency.key,
        JSONObject::class.java
      )
    }
  } catch (e: Exception) {
    null
  }
}
