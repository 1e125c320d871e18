/*
 * Opens a native date dialog for a page and reports the chosen day back through the bridge
 * callback. openDatePicker reads the initial, minimum and maximum times in epoch milliseconds from
 * the request. It hands them to showDataPic, which builds the dialog on the page's activity. Each
 * dialog sends exactly one response: the picked date, a cancel result with errorCode 1001, or
 * errorCode 1002 when setup throws. When the page has no activity, no dialog is shown and no
 * response is sent.
 */
package com.syvonix.lib.jsapi.util

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import com.syvonix.util.LogUtil
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject
import java.util.Calendar
import java.util.Date

class DatePickerExtension : BridgeExtension {

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun openDatePicker(
        @BindingNode(Page::class) page: Page,
        @BindingParam(name = ["event"]) eventName: String,
        @BindingRequest params: JSONObject,
        @BindingCallback bridgeCallback: BridgeCallback

    ) {

        try {
            // Each value is read as a Long, so an absent key reaches showDataPic as null and the
            // default for that value applies.
            val currentDate = params.getLong("currentDate")
            val startDate = params.getLong("startDate")
            val endDate = params.getLong("endDate")
            LogUtil.logDebug("csl","currentDate : ${currentDate} " +
                    ",startDate:${startDate}" +
                    ",endDate:${endDate}")
            showDataPic(page.pageContext?.activity
                , currentDate
                , startDate
                , endDate
                , bridgeCallback)

        }catch (e : Exception){
            e.printStackTrace()
            val jsonObject = JSONObject()
            jsonObject.put("success", false)
            jsonObject.put("errorCode",1002)
            bridgeCallback.sendJSONResponse(jsonObject)
        }

    }

    fun showDataPic(activity: Activity? ,currentDate : Long?,startDate : Long?,endDate:Long ?,bridgeCallback: BridgeCallback?){
        try {
            val calendar = Calendar.getInstance()
            // A null currentDate opens the dialog on today; the Calendar month read here is
            // zero-based, which is the form DatePickerDialog expects.
            calendar.time = Date(currentDate ?:System.currentTimeMillis())
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            LogUtil.logDebug("csl","showDataPic: year-${year} , month-${month} , dayOfMonth-${dayOfMonth} ")
            if (activity!=null){
                val datePickerDialog = DatePickerDialog(activity, { view, year, month, dayOfMonth ->
                    // 处理选择的日期
                    LogUtil.logDebug("csl","result: year-${year} , month-${month} , dayOfMonth-${dayOfMonth} ")
                    if (bridgeCallback!=null){
                        val jsonObject = JSONObject()
                        jsonObject["success"] = true
                        // A fresh Calendar starts at the current moment, so only the date fields
                        // are replaced; the returned millis keep the hour, minute, second and
                        // millisecond of the moment of selection, in the device time zone.
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        jsonObject["date"] = calendar.timeInMillis
                        bridgeCallback?.sendJSONResponse(jsonObject)
                    }


                }, year, month, dayOfMonth)
                // Bounds are applied only when given; a null leaves the picker open-ended on that
                // side.
                if (startDate!=null){
                    datePickerDialog.getDatePicker().minDate = startDate;
                }
                if (endDate!=null){
                    datePickerDialog.getDatePicker().maxDate = endDate;
                }
                // Fires on back-press or outside-touch cancellation but not when a date is chosen,
                // so the two responses never both fire for one dialog.
                datePickerDialog.setOnCancelListener(DialogInterface.OnCancelListener {
                    if (bridgeCallback!=null){
                        val jsonObject = JSONObject()
                        jsonObject.put("success", false)
                        jsonObject.put("errorCode",1001)
                        bridgeCallback.sendJSONResponse(jsonObject)
                    }

                })
                datePickerDialog.show()
            }
        }catch (e : Exception){
            e.printStackTrace()
            if (bridgeCallback!=null){
                val jsonObject = JSONObject()
                jsonObject.put("success", false)
                jsonObject.put("errorCode",1002)
                bridgeCallback.sendJSONResponse(jsonObject)
            }

        }

    }
}
