/*
 * Runs the map screen's server calls and reports their outcomes through status. queryLocationInfo
 * cancels any earlier query, sends the GPS point as a geocode request and posts ByDragMap only
 * when the returned country is Iraq. A failure or an out-of-country result produces a toast
 * instead. updateMerchantLocation sends a chosen location to the server and posts UpdateSuccess.
 * The repository is created lazily on first use.
 */
package com.syvonix.lib.jsapi.map

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.map.bean.GpsInfo
import com.syvonix.lib.jsapi.map.bean.LocationDTO
import com.syvonix.lib.jsapi.map.bean.QueryUserGeocodeResponse
import com.syvonix.lib.jsapi.map.bean.toLocationDTO
import com.syvonix.lib.jsapi.map.bean.toQueryUserGeocodeRequest
import com.syvonix.lib.jsapi.map.bean.toMerchantDetailInfo
import com.syvonix.lib.jsapi.map.bean.toUpdateMerchantLocationRequest
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class KybMapVm(application: Application) : BaseViewModel(application) {
    private val repositoryLazy = lazy { createRepository() }
    private val repository get() = repositoryLazy.value

    private fun createRepository() = MapRepository()

    private val statusLiveData = MutableLiveData<MapViewStatus>()
    /**
     * This exposes the same mutable object, so outside callers can also post values to it.
     */
    val status: MutableLiveData<MapViewStatus> = statusLiveData

    /**
     * Holds only the latest geocode query, so a new query can cancel it.
     */
    private var job: Job? = null
    private var location: LocationDTO? = null

    fun cancelJob() {
        job?.cancel()
        // Clearing location also drops the stored result of the previous query.
        location = null
    }

    fun queryLocationInfo(gps: GpsInfo) {
        cancelJob()
        launchWithoutLoading {
            job = launch {
                val cmd = gps.toQueryUserGeocodeRequest()
                val resp = repository.queryGeocode(cmd)

                // Drops a response whose job was cancelled while the request was in flight, so it
                // posts neither a status nor a toast.
                if (job?.isCancelled == true) {
                    return@launch
                }

                if (!resp.isSuccess()) {
                    ToastUtil.postErrorToast(resp.errorMsg)
                    return@launch
                }

                applyGeocode(gps, resp.data as QueryUserGeocodeResponse)
            }
        }
    }

    /**
     * Exact, case-sensitive match on the code, the English name or the Arabic name. "Iraq" passes,
     * while "iraq" or null does not.
     */
    private fun isInIraq(countryName: String?): Boolean {
        return countryName == "IQ" || countryName == "Iraq" || countryName == "العراق"
    }

    private fun applyGeocode(gps: GpsInfo, resp: QueryUserGeocodeResponse) {
        val location = resp.toLocationDTO(true)
        // The location is stored before the country check, so an out-of-country result is still
        // kept.
        this.location = location

        if (!isInIraq(location.country)) {
            ToastUtil.postShortToast(getApplication<Application>().getString(R.string.location_should_be_within_iraq))
            return
        }

        statusLiveData.postValue(
            MapViewStatus.ByDragMap(
                resp,
                gps,
            )
        )
    }

    fun updateMerchantLocation(locationInfo: JSONObject?, gps: GpsInfo, isRetailer: Boolean) {
        launchWithLoading {
            // A null locationInfo ends the launch without sending any request or posting any
            // status.
            val location = locationInfo?.toJSONString() ?: return@launchWithLoading
            // Round-trips through a JSON string so the generic object maps onto LocationDTO
            // fields.
            val locationDTO = JSON.parseObject(location, LocationDTO::class.java)
            val cmd = locationDTO.toMerchantDetailInfo(gps).toUpdateMerchantLocationRequest(isRetailer)
            val resp = repository.updateMerchantLocation(cmd)
            if (!resp.isSuccess()) {
                ToastUtil.postErrorToast(resp.errorMsg)
                return@launchWithLoading
            }

            statusLiveData.postValue(MapViewStatus.UpdateSuccess)
        }
    }

}
