/*
 * ARouter provider, keyed by nullable strings, that sets actual versions, answers remote-use
 * checks and saves remote version info.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IH5VersionService : IProvider {
    fun setActual(key: String?, version: String?)
    fun actualUseRemote(key: String?): Boolean
    fun needUseRemote(key: String?): Boolean
    fun saveRemoteVersion(versionInfo: String?)
}
