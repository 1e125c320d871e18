/*
 * ARouter provider contract that delivers the current device's push token asynchronously through a
 * callback.
 */
package com.syvonix.lib.bizapi.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 推送SDK初始化相关接口
 */
interface PushInitService : IProvider {

    companion object

    // 获取当前设备pushtoken
    fun getToken(context: Context?, call: (String) -> Unit)
}
