package com.syvonix.common.constants

/**
 * Each entry pairs a config section with a key, and getEmergencyJson reads both together. Both
 * must match the served config.
 */
enum class AMCSEmergency(val section: String, val key: String) {

  /**
   * Onboarding page emergency.
   */
  ON_BOARDING(section = "emergency", key = "emergency_onboarding"),

  /**
   * Personal home page emergency.
   */
  HOME_PERSONAL(section = "emergency", key = "emergency_home_personal"),

  /**
   * Business home page emergency.
   */
  HOME_BUSINESS(section = "emergency", key = "emergency_home_business"),

  /**
   * Cashier page emergency.
   */
  CASHIER_PAGE(section = "emergency", key = "emergency_cashier_page"),

  /**
   * Low version support.
   */
  ANDROID_LOW_API(section = "emergency", key = "emergency_android_low_version"),

  /**
   * Upgrade info.
   */
  UPGRADE(section = "emergency", key = "upgrade_info"),

  /**
   * Forced upgrade info.
   */
  FORCED_UPGRADE(section = "emergency", key = "forced_upgrade_info"),

  /**
   * Mini app emergency.
   */
  H5_QICARD_MERCHANT(section = "apps", key = "qicard-merchant"),
  /**
   * These qicard entries live in the apps section, not the emergency section.
   */
  H5_QICARD_STATIC(section = "apps", key = "qicard-static"),
  H5_QICARD_SERVICE(section = "apps", key = "qicard-service"),
  H5_QICARD_WEB(section = "apps", key = "qicard-web"),

}
