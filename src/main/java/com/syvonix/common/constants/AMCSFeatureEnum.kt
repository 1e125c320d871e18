/*
 * Lists the switch names that gate wallet features. AMCSEntranceControl.runIfFeatureEnabled reads
 * a constant's featureName through WalletService.getBoolConfig2 with a default of true, so an
 * absent switch leaves the feature open. When the switch reads false, the caller's closed callback
 * runs. If there is no callback, a short temporarily-closed toast is posted on the main thread
 * instead.
 */
package com.syvonix.common.constants

/**
 * Features which should be controlled by AMCS switch.
 *
 * @see AMCSEntranceControl
 */
enum class AMCSFeatureEnum(val featureName: String) {

  // Common features
  NOTIFICATION(featureName = "notification_enable"),
  /**
   * The key string is what the config is queried with. Renaming a constant changes nothing, but
   * editing its string reads a different entry, and that entry defaults to open if it is missing.
   */
  PERSONAL_CASH_IN(featureName = "personal_cash_in_enable"),
  PERSONAL_CASH_OUT(featureName = "personal_cash_out_enable"),
  BUSINESS_CASH_IN(featureName = "business_cash_in_enable"),
  BUSINESS_CASH_OUT(featureName = "business_cash_out_enable"),
  PERSONAL_RECENT_TRANSACTIONS(featureName = "personal_recent_transactions_enable"),
  BUSINESS_RECENT_TRANSACTIONS(featureName = "business_recent_transactions_enable"),
  PERSONAL_SEND_MONEY(featureName = "personal_send_money_enable"),
  PERSONAL_REQUEST_MONEY(featureName = "personal_request_money_enable"),
  PERSONAL_POCKET(featureName = "personal_pocket_enable"),
  OTC_CASH_IN(featureName = "otc_cash_in_enable"),
  OTC_CASH_OUT(featureName = "otc_cash_out_enable"),
  CONTRACTS(featureName = "contracts_enable"),
  SCAN(featureName = "scan_enable"),
  FORGOT_PIN(featureName = "forgot_pin_enable"),
  KYC(featureName = "kyc_enable"),
  FACE_VERIFY(featureName = "face_verify_enable"),
  PERSONAL_SERVICES(featureName = "personal_services_enable"),

  // Cards
  PERSONAL_MY_CARD(featureName = "personal_my_card_enable"),
  BUSINESS_MY_CARD(featureName = "business_my_card_enable"),
  PERSONAL_ADD_CARD(featureName = "personal_add_card_enable"),
  BUSINESS_ADD_CARD(featureName = "business_add_card_enable"),

  // Tabs
  PERSONAL_CARDS_TAB(featureName = "personal_cards_tab_enable"),
  BUSINESS_CARDS_TAB(featureName = "business_cards_tab_enable"),

  PERSONAL_PAYMENT_PREFERENCE(featureName = "personal_payment_preference_enable"),

  // Flows and accounts
  ETB_FLOW(featureName = "etb_enable"),
  /**
   * Keys here drop the _FLOW part of the constant names; for example, ETB_FLOW reads etb_enable.
   */
  NTB_FLOW(featureName = "ntb_enable"),
  PERSONAL_ADD_ACCOUNT(featureName = "personal_add_account_enable"),
  BUSINESS_ADD_ACCOUNT(featureName = "business_add_account_enable"),

  // Notification
  NOTIFICATION_SETTING_PROMOTIONS_VISIBLE(featureName = "notification_setting_promotions_visible"),

  // Pocket
  PERSONAL_POCKET_VISIBLE(featureName = "personal_pocket_visible"),

  // Agent phone number
  DISABLE_AGENT_PHONE_NUMBER(featureName = "disable_agent_phone_number"),

  // Pocket Detail
  PERSONAL_POCKET_DETAIL_VISIBLE(featureName = "personal_pocket_details_visible"),

  STATEMENT_ENABLE(featureName = "statement_enable"),
  IDMS_ENCRYPT_ENABLE(featureName = "idms_use_encrypt_enable"),
  NON_ISC_CARD_ENABLE(featureName = "non_isc_card_enable"),
  /**
   * Key strings are not built from constant names. This one has no _enable suffix and writes
   * miniapp, mainpage and listdata as single words.
   */
  PRELOAD_MINI_APP_MAIN_PAGE_LIST_DATA_ENABLE(featureName = "preload_miniapp_mainpage_listdata");
}
