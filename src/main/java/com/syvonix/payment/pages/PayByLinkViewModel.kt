/*
 * Resolves a short URL through PayRepository while a loading indicator is shown, then either opens
 * the original URL or posts a status for the screen. NORMAL opens the URL in WalletH5 and posts
 * dismissEvent. EXPIRED and NOT_FOUND are posted as received. A failed or errored call is posted
 * as NOT_FOUND, which the screen offers to retry.
 */
package com.syvonix.payment.pages

import android.app.Application
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.container.WalletH5
import com.syvonix.payment.PayRepository
import com.syvonix.payment.request.RestoreOriginalUrlRequest
import com.syvonix.payment.result.RestoreOriginalUrlResult

class PayByLinkViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Lazy, so one repository serves every retry from this view model.
     */
    private val repository: PayRepository by lazy { createRepository() }
    val statusEvent = SingleLiveEvent<String>()

    fun decodeUrl(shortUrl: String) {
        launchWithLoadingAndCollect("loading", {
            repository.fetchOriginalUrl(RestoreOriginalUrlRequest().apply {
                this.shortUrl = shortUrl
            })
        }, listenerBuilder = {
            onSuccess = {
                when (it.shortUrlStatus) {
                    "NORMAL" -> {
                        openOriginalUrl(it)
                    }

                    "EXPIRED",
                    "NOT_FOUND" -> {
                        // Statuses other than the three matched fall through without posting,
                        // which leaves the screen as it is.
                        statusEvent.postValue(it.shortUrlStatus)
                    }
                }
            }
            onFailed = { action, errorCode, error ->
                statusEvent.postValue("NOT_FOUND")
            }
            onError = {
                statusEvent.postValue("NOT_FOUND")
            }
        })
    }

    private fun openOriginalUrl(result: RestoreOriginalUrlResult) {
        WalletH5.getInstance().openByUrl(result.originalUrl)
        // dismissEvent comes from BaseViewModel. It is posted after the URL is opened.
        dismissEvent.postValue(true)
    }

    private fun createRepository(): PayRepository {
        return PayRepository()
    }
}
