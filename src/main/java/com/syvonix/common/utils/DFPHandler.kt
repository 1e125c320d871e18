/*
 * The singleton's init does nothing. runRequest only invokes onNext, and never calls onError.
 * getDfpType reads a stored string. The repository is built once, on its first access.
 */
package com.syvonix.common.utils

import android.app.Application
import com.syvonix.util.KvUtils

object DFPHandler {

    fun init(application: Application) {
    }

    val repository: DfpRepository by lazy {
        createRepository()
    }


    fun createRepository() : DfpRepository {
        return DfpRepository()
    }
    suspend fun runRequest(onError: suspend (String, Boolean) -> Unit, onNext: suspend () -> Unit){
        onNext.invoke()
    }

    fun getDfpType() : String {
      return KvUtils.getString("qicard_key_dfp_type")
    }
}
