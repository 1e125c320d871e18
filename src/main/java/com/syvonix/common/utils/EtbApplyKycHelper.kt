/*
 * Keeps registration and KYC state in companion fields and opens the KYC and register screens
 * through ARouter. The save methods for face photo, face photo guid and KYC info session write
 * both the field and KvUtils. Their getters read KV whenever the field is null or empty.
 * Safe-verify session, phone number and account number are saved in memory only. clearAll resets
 * both layers.
 */
package com.syvonix.common.utils

import android.app.Activity
import com.syvonix.lib.bizapi.service.IKycService
import com.syvonix.util.KvUtils
import com.alibaba.android.arouter.launcher.ARouter

class EtbApplyKycHelper {

    companion object {
        //kv key
        val facePhotoDataKey = "tempFacePhotoDataKey"
        val facePhotoGuidDataKey = "tempFacephotoguidDataKey"
        val kycInfoSessionDataKey = "tempKycinfosessionDataKey"
        /**
         * The getters below read these two keys, but savePhoneNumber and saveSafeVerifySession
         * never write them.
         */
        val safeVerifySessionDataKey = "TEMP_SAFE_VERIFY_SESSION"
        val phoneNumberDataKey = "TEMP_PHONE_NUMBER"

        /**
         * Held in memory only, with no KV fallback. Set by saveAccountNo and nulled by clearAll.
         */
        var accountNo: String? = null
        /**
         * Both temp strings are cleared by resetTempStrings, not by clearAll.
         */
        var tempRegisterData: String = ""
        var tempRegisterExtra: String = ""

        // Each getter falls back to the stored KV value when the in-memory value is empty
        var facePhoto: String? = null
            get() {
                // Assigning null does not clear KV. After saveFacePhoto("a") followed by facePhoto
                // = null, this getter still returns "a".
                return if (field.isNullOrEmpty()) {
                    KvUtils.getString(facePhotoDataKey,"")
                } else {
                    field
                }
            }
        var facePhotoGuid: String? = null
            get() {
                return if (field.isNullOrEmpty()) {
                    KvUtils.getString(facePhotoGuidDataKey,"")
                } else {
                    field
                }
            }
        var kycInfoSession: String? = null
            get() {
                return if (field.isNullOrEmpty()) {
                    KvUtils.getString(kycInfoSessionDataKey,"")
                } else {
                    field
                }
            }

        var safeVerifySession: String? = null
            get() {
                return if (field.isNullOrEmpty()) {
                    KvUtils.getString(safeVerifySessionDataKey,"")
                } else {
                    field
                }
            }

        var phoneNumber: String? = null
            get() {
                return if (field.isNullOrEmpty()) {
                    KvUtils.getString(phoneNumberDataKey,"")
                } else {
                    field
                }
            }

        /**
         * Both branches open the same route with page 1, scene AFTER_REGISTER and the account
         * number. Because activity defaults to null, the else branch runs even though
         * withoutTransition defaults to true.
         */
        fun openApplyKyc(  accountNumber: String,withoutTransition : Boolean = true, activity: Activity? = null,) {
          if(withoutTransition && activity != null){
              // Nulls only the field, so the phoneNumber getter may still return a value stored in
              // KV.
              savePhoneNumber(null)
              ARouter.getInstance().build("/adw_kyc/EtbApplyKycActivity")
                  .withInt("page", 1)
                  .withString("scene_key", "AFTER_REGISTER")
                  .withString("accountNumber", accountNumber)
                  .withTransition(0,0)
                  .navigation(activity)

          }else {
              ARouter.getInstance().build("/adw_kyc/EtbApplyKycActivity").withInt("page", 1)
                  .withString("scene_key", "AFTER_REGISTER")
                  .withString("accountNumber", accountNumber).navigation()

          }
        }

        suspend fun startKycAndCheck( ){
            // The as cast throws if navigation returns anything other than an IKycService, so
            // checkEtbKyc is never reached in that case.
            var kycEntry = ARouter.getInstance().build("/adw_onboarding/StartKyc").navigation() as IKycService
            kycEntry.checkEtbKyc(3000,10)
        }

        /**
         * isFromHome must be non-null because both branches apply !!. The account extra is added
         * only for a non-empty accountNumber, so both "" and null leave it out.
         */
        fun openRegister(accountNumber: String?,isFromHome : Boolean?) {
            if (!accountNumber.isNullOrEmpty()) {
                 ARouter.getInstance().build("/adw_kyc/EtbRegisterActivity").withString("scene_key", "AFTER_REGISTER")
                     .withString("account_number_key", accountNumber)
                     .withBoolean("isFromHome", isFromHome!!).navigation()
            } else
                ARouter.getInstance().build("/adw_kyc/EtbRegisterActivity").withString("scene_key", "AFTER_REGISTER")
                    .withBoolean("isFromHome", isFromHome!!).navigation()

        }


        /**
         * Unlike openRegister, this sends no scene_key or isFromHome, and it passes accountNumber
         * even when it is null.
         */
        fun openRegisterWithAccount(accountNumber: String?) {
            ARouter.getInstance().build("/adw_kyc/EtbRegisterActivity").withString("account_number_key", accountNumber)
                .navigation()
        }

         fun clearAll(){
            facePhoto = null
            facePhotoGuid = null
            kycInfoSession = null
            accountNo = null
            safeVerifySession = null
            phoneNumber = null
            KvUtils.put(facePhotoDataKey,"")
            KvUtils.put(facePhotoGuidDataKey,"")
            KvUtils.put(kycInfoSessionDataKey,"")
            KvUtils.putStringSet(safeVerifySessionDataKey,null)
            KvUtils.putStringSet(phoneNumberDataKey,null)
        }

        fun resetTempStrings(){
            tempRegisterData = ""
            tempRegisterExtra = ""
        }

        /**
         * Writes the field and KV together, so the getter returns the value from either one.
         */
        fun saveFacePhoto(facePhoto: String){
            EtbApplyKycHelper.facePhoto = facePhoto
            KvUtils.put(facePhotoDataKey,facePhoto)
        }

        fun saveFacePhotoGuid(faceGuId : String?){
            EtbApplyKycHelper.facePhotoGuid = faceGuId
            KvUtils.put(facePhotoGuidDataKey,faceGuId)
        }

        fun saveKycInfoSession(kycInfoSessionKey: String?){
            EtbApplyKycHelper.kycInfoSession = kycInfoSessionKey
            KvUtils.put(kycInfoSessionDataKey,kycInfoSessionKey)
        }

        /**
         * Sets memory only. Passing null or an empty string makes the getter fall back to KV.
         */
        fun savePhoneNumber(phoneNumber: String?){
            EtbApplyKycHelper.phoneNumber = phoneNumber
        }

        fun saveSafeVerifySession(safeVerifySession: String?){
            EtbApplyKycHelper.safeVerifySession = safeVerifySession
        }

        fun saveAccountNo(accountNo: String?){
            EtbApplyKycHelper.accountNo = accountNo
        }

    }



}
