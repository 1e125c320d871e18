/*
 * Holds the current OTP operation's start time, cool-down value, scene type and verification info
 * as process-wide statics in a companion object, so every caller shares one copy. start() fills
 * all four at once. The getters and setters let callers read or override single values afterwards.
 * Calling start() again overwrites the previous operation's data.
 */
package com.syvonix.lib.verify.constant

import com.syvonix.lib.verify.VerityInfoManger

class OtpBusinessOperationsData {

    companion object {
        /**
         * Wall-clock milliseconds from the last start() call; 0 until start() or setTimestamp()
         * runs.
         */
        private var timestamp: Long = 0L
        private var coldTime: Long = 0L
        private var scenesType: String = ""
        private var verifyInfo: String = ""

        fun setTimestamp(timestamp: Long) {
            OtpBusinessOperationsData.timestamp = timestamp
        }

        fun getColdTime(): Long {
            return coldTime
        }

        fun setColdTime(coldTime: Long) {
            OtpBusinessOperationsData.coldTime = coldTime
        }

        fun getScenesType(): String {
            return scenesType
        }

        fun setScenesType(scenesType: String) {
            OtpBusinessOperationsData.scenesType = scenesType
        }

        fun getVerifyInfo(): String {
            return verifyInfo
        }

        fun setVerifyInfo(verifyInfo: String) {
            OtpBusinessOperationsData.verifyInfo = verifyInfo
        }

        /**
         * Sets all four fields together; verifyInfo is the flow's email, or "" when none is set.
         */
        fun start(mScenesType: String, coldTime: Long) {
            // Uses wall-clock time, so the value moves if the device clock is changed.
            setTimestamp(System.currentTimeMillis())
            setScenesType(mScenesType)
            setVerifyInfo(VerityInfoManger.name.orEmpty())
            setColdTime(coldTime)
        }
    }
}
