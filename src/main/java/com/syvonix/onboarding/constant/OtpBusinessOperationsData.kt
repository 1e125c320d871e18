/*
 * Keeps one process-wide record of the current OTP business operation. start stamps the current
 * time, the scene type and the cold time, and takes the registration phone number as the scene id.
 * reset clears these values.
 */
package com.syvonix.onboarding.constant

/**
 * 统计发送和校验 OTP 的业务操作的数据
 */
class OtpBusinessOperationsData {

    companion object{
        //发送短信预期
        val smsCodeScene = "SMS_CODE"
        //发送邮箱预期
        val emailCodeScene = "EMAIL_CODE"
        //注册场景
        val registerScene = "REGISTER"
        //AP 登录场景
        val apLoginScene = "AP_LOGIN"
        //业务操作开始时间
        var startTime:Long = 0
        //冷静时间
        var coldTime:Long = 0
        //场景id
        var scenesId:String = ""
        //场景类型
        var scenesType:String = ""

        /**
         * 开始一次业务操作
         */
        fun start(mScenesType : String,mColdTime:Long){
            startTime = System.currentTimeMillis()
            scenesType = mScenesType
            // Falls back to "" when RegisterInfoManager has no phone number yet.
            scenesId= RegisterInfoManager.phoneNumber?: ""
            coldTime=mColdTime
        }

        /**
         * coldTime is not cleared here, so it keeps the last value passed to start.
         */
        fun reset(){
            startTime = 0
            scenesId= ""
            scenesType = ""
        }
    }


}
