/*
 * ARouter provider with a single no-argument setProfile call.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IProfilePeriodWorkHelper : IProvider {
    fun setProfile()
}
