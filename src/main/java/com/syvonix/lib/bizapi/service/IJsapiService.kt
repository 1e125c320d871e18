/*
 * ARouter provider that passes a key and a value string to a callback.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IJsapiService : IProvider {
    fun callback(key: String, value: String)
}
