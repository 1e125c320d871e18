/*
 * Holds the document type strings used for KYC, with passportType returning PASSPORT_TYPE.
 */
package com.syvonix.common.constants

object KycDocumentType {

  val NATIONAL_ID_TYPE = "NATIONAL_ID"

  val PASSPORT_TYPE = "PASSPORT"

  val passportType: String
    get() = PASSPORT_TYPE
}
