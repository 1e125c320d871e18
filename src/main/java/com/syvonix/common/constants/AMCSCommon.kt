/*
 * Names common remote switch keys, each constant holding its lookup string in featureName. Callers
 * read the string, not the constant name, so changing a string points the constant at another
 * config entry.
 */
package com.syvonix.common.constants

/**
 * Common switch configs in AMCS project.
 */
enum class AMCSCommon(val featureName: String) {

  /**
   * This key is in camel case while the rest are in snake case, so keys are used exactly as
   * written.
   */
  DOWNGRADE_DFP(featureName = "downgradeDFPEnable"),

  HOMEPAGE_CDP_ENABLE(featureName = "homepage_cdp_enable"),
  LIVENESS_QUALITY_ATTRIBUTE_THRESHOLDS(featureName = "liveness_quality_attribute_thresholds"),
  PAYMENT_PREFERENCE_DOWNGRADE(featureName = "payment_preference_downgrade"),
  NON_ISC_CARD_HOME_POP_ENABLE(featureName = "non_isc_card_home_pop_enable"),
  HOME_MINI_APP_MAX_SIZE(featureName = "home_mini_app_max_size"),
  HOME_MINI_APP_BO_DATA(featureName = "home_mini_app_bo_data"),
  HOME_MINI_APP_BO_CODE(featureName = "home_mini_app_bo_code"),

}
