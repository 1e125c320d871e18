/*
 * Backs a notification preferences screen. It loads a JSON profile document that maps each
 * notification type to its enabled delivery channels, turns it into display items held in a
 * StateFlow, and writes the whole document back when a user toggles an item.
 * getNotificationSettingsData must run first to fill settingsState; until then the map is empty
 * and toggleState has nothing to update. A toggle shows the new channel list at once, sends the
 * request, and restores the previous list if the server rejects it. One-off toasts go out through
 * the events SharedFlow, and any load failure replaces the settings with a fixed default set plus
 * a warning.
 */
package com.syvonix.notification.ui.setting

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.notification.bean.NotificationSettingsItem
import com.syvonix.notification.bean.NotificationSettingsItemOptionKey
import com.syvonix.notification.bean.NotificationSettingsKey
import com.syvonix.notification.bean.request.ModifyPreferenceRpcRequest
import com.syvonix.notification.bean.request.NotificationSettingsQueryRpcRequest
import com.syvonix.notification.repository.NotificationRepository
import com.syvonix.push.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(application: Application): BaseViewModel(application) {
    private val repository = NotificationRepository(false)

    /**
     * Keyed by NotificationSettingsKey name. Insertion order is the display order set by
     * generateModelByType, so every replacement value must stay a LinkedHashMap.
     */
    private val settingsState = MutableStateFlow<LinkedHashMap<String, NotificationSettingsItem>>(linkedMapOf())
    val settingsStateFlow = settingsState.asStateFlow()

    /**
     * Has no replay, so a toast emitted while nothing is collecting is lost rather than queued.
     */
    private val eventChannel = MutableSharedFlow<NotificationSettingEvent>()
    val events: SharedFlow<NotificationSettingEvent> = eventChannel.asSharedFlow()

    /**
     * Only written by updateEnabled; nothing in this class reads it.
     */
    private val enabledState = MutableStateFlow(true)
    val enabledStateFlow: StateFlow<Boolean> = enabledState.asStateFlow()

    /**
     * Every outcome of the query ends with settingsState set: parsed data on success, or the
     * defaults from setFault otherwise.
     */
    fun getNotificationSettingsData(){
         this.launchWithLoadingAndCollect(requestBlock = {
             repository.queryNotificationSettingsPreference(NotificationSettingsQueryRpcRequest(null, null))
         }){
             onSuccess = { response ->
                 viewModelScope.launch {
                     // A parse failure lands in the catch and also falls back to the defaults, for
                     // example an unknown channel name rejected by valueOf in toOptionKeys.
                     try {
                         // A null profile and an empty document both count as no data, so the
                         // server's display message is shown together with the defaults.
                         if (!response.profile?.profileDoc.isNullOrEmpty()) {
                             settingsState.value = parseSettingsJson(response.profile?.profileDoc!!)
                         } else {
                             setFault(response.displayMessage)
                         }
                     } catch (e: Exception) {
                         setFault(response.displayMessage)
                     }
                 }
             }
             onFailed = { _, errorMsg, _ ->
                 viewModelScope.launch {
                     setFault(errorMsg)
                 }
             }
             // No message is passed here, so the generic network error string is shown.
             onError = {
                 viewModelScope.launch {
                     setFault(null)
                 }
             }
             onCommonFailed = { _, _, _ -> }
         }
    }

    // Falls back to the default channels for every type and shows a warning.
    private suspend fun setFault(message: String?) {
        // MINI_APP is the only type limited to LETTER and PUSH. The order written here does not
        // matter, because generateModelByType re-sorts the entries.
        settingsState.value = generateModelByType(linkedMapOf("TRANSACTION" to listOf("SMS","MAIL","PUSH","LETTER"),
            "PROMOTION" to listOf("SMS","MAIL","PUSH","LETTER"), "MINI_APP" to listOf("LETTER","PUSH"),
            "OPERATION" to listOf("SMS","MAIL","PUSH","LETTER"),"FRAUD" to listOf("SMS","MAIL","PUSH","LETTER")))
        // Null and empty both yield the network error text: an empty string goes through ifEmpty,
        // and null goes through the elvis branch.
        val showMessage = message?.ifEmpty { getApplication<Application>().getString(R.string.base_network_error) }
            ?: getApplication<Application>().getString(R.string.base_network_error)
        eventChannel.emit(
            NotificationSettingEvent.WarnToast(showMessage)
        )
    }

    fun toggleState(item: NotificationSettingsItem) {
        this.launchWithLoading{
            // Captured before toggle() so that the toast wording describes the state the user
            // switched away from.
            val originalIsOn = item.isSelected
            val originalOptionKeys = item.optionList
            val originalKeyList = item.toggle()
            // The visible map is updated before the request is sent, so the UI shows the change
            // while the call is loading.
            val updatedMap = settingsState.value.mapValues { entry ->
                if (entry.key == item.itemKey.name) {
                    entry.value.copy(optionList = originalKeyList)
                } else {
                    entry.value
                }
            }
            settingsState.value = updatedMap as LinkedHashMap<String, NotificationSettingsItem>
            val rpcRequest = ModifyPreferenceRpcRequest()
            with(rpcRequest){
                val gson = Gson()
                // The document is rebuilt from every item, not just the toggled one, so the server
                // receives all types in one write.
                val preferenceDoc = settingsState.value.mapValues { entry ->
                    if(entry.value.itemKey == item.itemKey) {
                        originalKeyList
                    }else{
                        entry.value.optionList
                    }
                }.toMutableMap().apply {
                    // PROMOTION is also sent under the MARKETING key
                    this["PROMOTION"]?.let { this["MARKETING"] = it }
                }
                // For example, if PROMOTION toggles to a list holding only SMS, the serialized
                // body carries that same list under both PROMOTION and MARKETING, next to every
                // other type's current list.
                profileDoc = gson.toJson(preferenceDoc)
            }
            val modifyResultResponse = repository.modifyNotificationSettingsPreference(rpcRequest)
            // Rollback happens only on this branch. An exception thrown by the call leaves this
            // block before reaching it, and the map keeps the toggled list.
            if(modifyResultResponse.isSuccess()){
                val showMessage = if(originalIsOn){
                    getApplication<Application>().getString(R.string.notification_successful_close)
                }else{
                    getApplication<Application>().getString(R.string.notification_successful_open)
                }
                eventChannel.emit(
                    NotificationSettingEvent.SuccessfulToast(showMessage)
                )
            }else{
                // Restores the option list the item held before toggle() and leaves the other
                // entries as they now stand.
                val rollbackMap = settingsState.value.mapValues { entry ->
                    if (entry.key == item.itemKey.name) {
                        entry.value.copy(optionList = originalOptionKeys)
                    } else {
                        entry.value
                    }
                }
                settingsState.value = rollbackMap as LinkedHashMap<String, NotificationSettingsItem>

                val showMessage = if(originalIsOn) {
                    getApplication<Application>().getString(R.string.notification_failed_to_close)
                }else{
                    getApplication<Application>().getString(R.string.notification_failed_to_open)
                }
                eventChannel.emit(
                    NotificationSettingEvent.FailedToast(showMessage)
                )
            }
        }
    }

    fun updateEnabled(isEnabled: Boolean) {
        enabledState.value = isEnabled
    }

    // Parses the profile document and keeps only keys that name a NotificationSettingsKey.
    private fun parseSettingsJson(jsonString: String): LinkedHashMap<String, NotificationSettingsItem> {
        val gson = Gson()
        // Builds the runtime type LinkedHashMap<String, List<String>>, so Gson keeps the
        // document's key order and yields plain string lists.
        val listType = TypeToken.getParameterized(List::class.java, String::class.java).type
        val mapType = TypeToken.getParameterized(LinkedHashMap::class.java, String::class.java, listType).type
        val linkMap: Map<String, List<String>> = gson.fromJson(jsonString, mapType)
        // For example, {"FRAUD":["SMS"],"OTHER":["X"]} keeps only FRAUD, since OTHER names no
        // NotificationSettingsKey. This filtering also keeps enumValueOf in generateModelByType
        // from throwing on unknown keys.
        val filteredMap = linkMap.filterTo(LinkedHashMap<String, List<String>>()) { entry ->
            val validKeys = NotificationSettingsKey.values().map { it.name }
            entry.key in validKeys
        }
        return generateModelByType(filteredMap)
    }

    /**
     * A null list gives an empty option list. Any string that is not a
     * NotificationSettingsItemOptionKey name makes valueOf throw.
     */
    private fun List<String>?.toOptionKeys(): List<NotificationSettingsItemOptionKey> =
            this?.map { NotificationSettingsItemOptionKey.valueOf(it) } ?: emptyList()

    /**
     * Every key must be a NotificationSettingsKey name, because enumValueOf throws otherwise. The
     * callers either filter the keys first or pass fixed ones.
     */
    private fun generateModelByType(modelMap: LinkedHashMap<String, List<String>>) :LinkedHashMap<String,NotificationSettingsItem>{
        val settingsMap = modelMap.mapValues { entry ->
            val type = enumValueOf<NotificationSettingsKey>(entry.key)
            // Each key type picks its own title and description strings, while the options always
            // come straight from the map value.
            val item =when(type){
                NotificationSettingsKey.TRANSACTION-> {
                    NotificationSettingsItem(
                        type,
                        getApplication<Application>().getString(R.string.notification_transactions_title),
                        getApplication<Application>().getString(R.string.notification_transactions_description),
                        entry.value.toOptionKeys()
                    )
                }
                NotificationSettingsKey.PROMOTION-> {
                    NotificationSettingsItem( type,
                                              getApplication<Application>().getString(R.string.notification_promotion_title),
                                              getApplication<Application>().getString(R.string.notification_promotion_title_description),
                                              entry.value.toOptionKeys())
                }
                NotificationSettingsKey.MINI_APP-> {
                    NotificationSettingsItem( type,
                                              getApplication<Application>().getString(R.string.notification_mini_app_title),
                                              getApplication<Application>().getString(R.string.notification_mini_app_subtitle),
                                              entry.value.toOptionKeys())
                }
                NotificationSettingsKey.OPERATION-> {
                    NotificationSettingsItem( type,
                                              getApplication<Application>().getString(R.string.notification_operations_title),
                                              getApplication<Application>().getString(R.string.notification_operations_subtitle),
                                              entry.value.toOptionKeys())
                }
                NotificationSettingsKey.FRAUD-> {
                    NotificationSettingsItem( type,
                                              getApplication<Application>().getString(R.string.notification_fraud_title),
                                              getApplication<Application>().getString(R.string.notification_fraud_subtitle),
                                              entry.value.toOptionKeys())
                }
            }
            item
        }
        // Reorders the entries ascending by each key's sort value, so the display order ignores
        // the input order; associate keeps that sorted order in the resulting map.
        return settingsMap.entries.sortedBy { entry-> entry.value.itemKey.sort}.associate { it.toPair() } as LinkedHashMap<String, NotificationSettingsItem>
    }
}
