/*
 * Backs the profile ("Me") screen. On creation it shows the cached user and builds the grouped
 * item list: a remote JSON config, falling back to bundled asset files, supplies the groups and
 * items, and local resources supply their titles and icons. Later calls refresh the user from the
 * server, load the lucky-draw banner, upload a compressed avatar and log out. Each result goes out
 * through a SingleLiveEvent behind a read-only LiveData. The cached user is loaded before the item
 * list because item filtering reads the current user value.
 */
package com.syvonix.profile.page.mePage

import android.app.Application
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.network.entity.RpcFailedResponse
import com.syvonix.base.network.launchAndCollect
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.profile.R
import com.syvonix.profile.bean.ItemConfigModel
import com.syvonix.profile.bean.MePageItemConfig
import com.syvonix.profile.bean.MePageItemType
import com.syvonix.profile.bean.MePageProfileData
import com.syvonix.profile.bean.UpdateBiometricState
import com.syvonix.profile.bean.promotion.ContentInfoDTO
import com.syvonix.profile.bean.request.LogoutRpcRequest
import com.syvonix.profile.bean.request.QueryBannerSpaceRequest
import com.syvonix.profile.bean.request.QueryUserInfoRequest
import com.syvonix.profile.bean.request.UpdateUserInfoRequest
import com.syvonix.profile.bean.result.UpdateUserInfoState
import com.syvonix.profile.bean.result.covertToUserBean
import com.syvonix.profile.repository.MeRepository
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.util.CompressUtils
import com.syvonix.util.JSONUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class MeFragmentViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Created lazily, so the first network call or logout builds it, not construction.
     */
    private val repository by lazy { MeRepository() }

    /**
     * The only space code that queryBannerSpace ever requests.
     */
    val luckyDrawBannerCode = "LUCKY_DRAW_BANNER"

    //登录用户信息
    private val userInfoLiveData = SingleLiveEvent<UserBean>()

    //登录用户信息
    val userInfo: LiveData<UserBean> = userInfoLiveData

    //个人信息分组条目
    private val itemConfigsLiveData = SingleLiveEvent<List<MePageItemConfig>>()

    //个人信息分组条目
    val itemConfigs: LiveData<List<MePageItemConfig>> = itemConfigsLiveData

    /**
     * Nothing shown here posts to this event, so observers get values only if something else posts
     * them.
     */
    private val biometricStateLiveData = SingleLiveEvent<UpdateBiometricState>()
    val biometricState: LiveData<UpdateBiometricState> = biometricStateLiveData

    //登出
    private val logoutLiveData = SingleLiveEvent<Boolean>()
    /**
     * Carries true once the logout request has been launched and 200 ms have passed.
     */
    val logoutEvent: LiveData<Boolean> = logoutLiveData

    //上传，更新头像
    private val updateUserInfoLiveData = SingleLiveEvent<UpdateUserInfoState>()
    /**
     * Carries the local path on a successful upload, or the error code and message on failure.
     */
    val updateUserInfoState: LiveData<UpdateUserInfoState> = updateUserInfoLiveData

    /**
     * Banner states in order: Loading when the request starts, then Normal or EmptyOrError.
     */
    private val bannerPromotionLiveData = SingleLiveEvent<MeBannerPromotionStatus>()
    val bannerPromotionEvent: LiveData<MeBannerPromotionStatus> = bannerPromotionLiveData

    /**
     * The order matters: parseProfileItems reads userInfoLiveData.value to decide whether the
     * merchant entry is shown, so the cached user must be set first.
     */
    init {
        loadCachedUser()
        loadMePageItems()
    }

    //从缓存拿用户数据
    fun loadCachedUser() {
        // Uses setValue, so it must run on the main thread. If there is no cached user, the
        // previous value is left unchanged.
        UserInfoHelper.getCurrentUserBean()?.let {
            userInfoLiveData.value = it
        }
    }

    //是否认证成功
    fun isKycCertified() = userInfoLiveData.value?.kycCertified ?: false

    //发起登出接口
   fun logout() {
        // The logout request runs on IO, and its result is not read here.
        viewModelScope.launch(Dispatchers.IO) {
            repository.logout(LogoutRpcRequest())
        }
        // A separate coroutine emits the logout event after a fixed 200 ms delay. It does not wait
        // for the request above, so the event fires whether or not the server call succeeds.
        viewModelScope.launch {
            delay(200)
            logoutLiveData.postValue(true)
        }
    }

     /**
      * Builds the whole list in this order: parse, drop the profile group if it is empty, append
      * logout, then apply feature switches. It posts the result, which is null if the config could
      * not be parsed.
      */
     fun loadMePageItems() {
        val key = "amcs-mepage-items"
        val defaultItems = run {
            val json = JSONUtil.loadJsonFromAsset(getApplication(), "amcs-mepage-items.json")
            JSONObject(json)
        }
        // The remote config under this key wins. The bundled asset is used when the config is
        // absent or the call returns null.
        val joItems=WalletService.getJsonConfigWithDefault(key, defaultItems) ?: defaultItems
        val defaultItemConfigs = run {
            val json = JSONUtil.loadJsonFromAsset(getApplication(), "amcs-mepage-item-configs.json")
            JSONObject(json)
        }
        // Only the item config uses the bundled asset. No remote override is read for it.
        val itemConfigs = parseItemConfigs(joItems, defaultItemConfigs)
        // Runs before addLogoutItem, so the logout entry never counts toward keeping the profile
        // header.
        ensureProfileHeader(itemConfigs)
        addLogoutItem(itemConfigs)
        // One of the two callbacks removes every MY_CARD entry by action, and the other does
        // nothing. Because removal happens after the headers are placed, a group can be left with
        // its header and no items.
        AMCSEntranceControl.runIfFeatureEnabled(
            AMCSFeatureEnum.PERSONAL_MY_CARD,
            {
                itemConfigs?.removeAll { config ->
                    val item = config.data.item
                    item?.action == MePageItemType.MY_CARD.action
                }
            },
            { }
        )
        AMCSEntranceControl.runIfFeatureEnabled(
            AMCSFeatureEnum.PERSONAL_PAYMENT_PREFERENCE,
            {
                itemConfigs?.removeAll { config ->
                    val item = config.data.item
                    item?.action == MePageItemType.PAYMENT_PREFERENCE.action
                }
            },
            { }
        )
        // Uses postValue, so the list is delivered on the main thread even when called from
        // elsewhere.
        itemConfigsLiveData.postValue(itemConfigs)
    }

    /**
     * Only these four group keys get a title. Any other key returns null, and addItemsForHeader
     * then drops that whole group, header and items alike.
     */
    fun getHeaderTitle(headerKey: String): String? {
        return when (headerKey) {
            MePageItemType.MY_PROFILE.key -> ContextProvider.getInstance().getContext()
                .getString(R.string.user_profile_my_profile_title)

            MePageItemType.PAYMENTS.key -> ContextProvider.getInstance().getContext()
                .getString(R.string.user_profile_payments_title)

            MePageItemType.OTHERS.key -> ContextProvider.getInstance().getContext()
                .getString(R.string.user_profile_others_title)

            MePageItemType.APP_SETTING.key -> ContextProvider.getInstance().getContext()
                .getString(R.string.user_profile_app_setting_title)

            else -> null
        }
    }

    /**
     * The config JSON must hold an array value and an object value. The first array gives the
     * group order as objects whose keys are group keys, and the first object maps item keys to
     * item settings. The items JSON maps each group key to an array of item keys. If any of these
     * is missing, the result is null.
     */
    fun parseItemConfigs(
        items: JSONObject,
        configs: JSONObject
    ): MutableList<MePageItemConfig>? {
        val item1 = JSONUtil.jsonObjectToMap(items)
        val profileData = mutableListOf<MePageItemConfig>()
        val v = JSONUtil.jsonObjectToMap(configs)
        // Takes the first JSONArray among the values. With two arrays, which one is "first"
        // depends on the order of the map jsonObjectToMap returns.
        val array = v?.values?.filterIsInstance<JSONArray>()?.firstNotNullOfOrNull {
            it
        }?.let { JSONUtil.jsonArrayToList(it) }
        val item2 = v?.values?.filterIsInstance<JSONObject>()?.firstOrNull()?.let {
            JSONUtil.jsonObjectToMap(it)
        }
        if (item1 == null || array == null || item2 == null) {
            return null
        }
        // Example: with order [{"A":…},{"B":…}] and items {"A":["x"],"B":["y"]}, the result is
        // header A, item x, header B, item y. Non-object entries in the order array are skipped.
        for (itemValue in array.filterIsInstance<JSONObject>()) {
            for (headerKey in itemValue.keys()) {
                addItemsForHeader(item1, headerKey, item2, profileData)
            }
        }

        return profileData
    }

    /**
     * Appends the header and its items for one group key. The item values for that key must be a
     * JSONArray. If the same group key appears in two order objects, the group is added twice.
     */
    fun addItemsForHeader(
        itemValues: MutableMap<Any?, Any?>,
        headerKey: String,
        itemConfigs: Map<Any?, Any?>,
        itemConfigList: MutableList<MePageItemConfig>
    ) {
        for ((key, value) in itemValues) {
            // Scans every entry but only acts on the one matching headerKey, so the work grows
            // with the number of groups.
            if (key is String &&value is JSONArray) {
                val items = JSONUtil.jsonArrayToList(value)
                if (items!=null&&key == headerKey) {
                    val headerTitle = getHeaderTitle(headerKey)
                    headerTitle?.let {
                        itemConfigList.add(
                            MePageItemConfig(
                                isHeader = true,
                                data = MePageProfileData(header = it),
                            )
                        )
                        // Items are parsed only when the header has a title, so an untitled group
                        // is dropped as a whole.
                        parseProfileItems(items, itemConfigs, itemConfigList)
                    }
                }
            }
        }
    }

    /**
     * Turns each item key into a parsed ItemConfigModel and appends it. Keys with no matching
     * JSONObject in itemConfigs produce nothing, and non-string entries are ignored.
     */
    fun parseProfileItems(
        itemValue: List<Any>,
        itemConfigs: Map<Any?, Any?>,
        itemConfigList: MutableList<MePageItemConfig>
    ) {
        // Falls back to the cache when the LiveData is still empty.
        val user = userInfoLiveData.value ?: UserInfoHelper.getCurrentUserBean()
        val strings = itemValue.filterIsInstance<String>()
        for (key in strings) {
            itemConfigs.filter { (k, `object`) ->
                k == key && `object` is JSONObject
            }.values.filterIsInstance<JSONObject>().flatMap { jsonObject ->
                val t = object : TypeToken<ItemConfigModel>() {}
                val jsonString = jsonObject.toString()
                // Each item is deserialized with a fresh Gson through the raw type of the
                // TypeToken.
                listOf(Gson().fromJson(jsonString, t.rawType) as ItemConfigModel)
            }.forEach { item ->
                val condition1 = (user?.kybCertified == true) || (user?.kycCertified == false)
                val condition2 = key == MePageItemType.BECOME_A_MERCHANT.key
                val condition = condition1 && condition2
                if (!condition) {
                    // Styling runs before the add, so the list always holds the localized title
                    // and icon.
                    applyItemStyle(key, item)
                    itemConfigList.add(MePageItemConfig(isHeader = false, data = MePageProfileData(item = item))
                    )
                }
            }
        }
    }

    /**
     * Overwrites any title and icon from the config with local resources for known keys. Unknown
     * keys keep whatever the config provided.
     */
    fun applyItemStyle(key: String,item: ItemConfigModel) {
        when (key) {
            MePageItemType.PROFILE_DETAILS.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_details_title)
                item.icon = R.drawable.user_profile_icon_profile_details
            }

            MePageItemType.PERSONAL_DETAILS.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_personal_details_title)
                item.icon = R.drawable.user_profile_icon_personal_details
            }

            MePageItemType.BECOME_A_MERCHANT.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_become_a_merchant_title)
                item.icon = R.drawable.user_profile_icon_become_a_merchant
            }

            MePageItemType.SCAN_TO_PAY.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_scan_to_pay_title)
                item.icon = R.drawable.user_profile_icon_scan_to_pay

            }

            MePageItemType.TRANSACTION_HISTORY.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_transaction_history_title)
                item.icon = R.drawable.user_profile_icon_transaction_history

            }

            MePageItemType.STATEMENT.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.profile_business_statement)
                item.icon = R.drawable.profile_icon_my_statement

            }

            MePageItemType.AUTO_DEBIT.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_auto_debit_title)
                item.icon = R.drawable.user_profile_icon_auto_debit

            }

            MePageItemType.POCKET.key -> {
                item.title =
                    ContextProvider.getInstance().getContext()
                        .getString(R.string.user_profile_pocket_title)
                item.icon = R.drawable.user_profile_icon_pocket

            }

            MePageItemType.MY_CARD.key -> {
                item.title =
                    ContextProvider.getInstance().getContext()
                        .getString(R.string.user_profile_my_card_title)
                item.icon = R.drawable.home_icon_my_card_personal
            }

            MePageItemType.PAYMENT_PREFERENCE.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_payment_preference_title)
                item.icon = R.drawable.profile_icon_payment_preference
            }

            MePageItemType.CHANGE_MOBILE_NUMBER.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_change_mobile_number_title)
                item.icon = R.drawable.profile_ic_change_mobile_number
            }

            MePageItemType.CHANGE_PIN_DETAILS.key -> {
                item.title =
                    ContextProvider.getInstance().getContext()
                        .getString(R.string.user_profile_change_pin_title)
                item.icon = R.drawable.user_profile_icon_change_pin
            }

            MePageItemType.NOTIFICATION_SETTINGS_DETAILS.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_notification_settings_title)
                item.icon = R.drawable.user_profile_icon_notification_settings
            }

            MePageItemType.UPDATE_BIOMETRICS.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_biometrics_title)
                item.icon = R.drawable.user_profile_icon_biometrics
            }

            MePageItemType.LANGUAGES.key -> {
                item.title =
                    ContextProvider.getInstance().getContext()
                        .getString(R.string.user_profile_languages_title)
                item.icon = R.drawable.user_profile_icon_languages
            }

            MePageItemType.TERMS_AND_CONDITIONS_DETAILS.key -> {
                item.title = ContextProvider.getInstance().getContext()
                    .getString(R.string.user_profile_terms_and_conditions_title)
                item.icon = R.drawable.user_profile_icon_terms_and_conditions
            }

            MePageItemType.APP_VERSION.key -> {
                item.title =
                    ContextProvider.getInstance().getContext()
                        .getString(R.string.user_profile_app_version_title)
                item.icon = R.drawable.user_profile_icon_app_version
            }

            MePageItemType.SUPPORT.key -> {
                item.title =ContextProvider.getInstance().getContext()
                        .getString(R.string.user_profile_support_title)
                item.icon = R.drawable.user_profile_icon_support
            }
        }
        // Always set, even for unknown keys. ensureProfileHeader relies on this key to find the
        // merchant and profile entries.
        item.key=key
    }

    fun queryBannerSpace(){
        val spaceCodes = arrayListOf<String>()
        // Defaults to shown. When turned off, EmptyOrError is posted and no request is made.
        val showBanner=WalletService.getBoolConfig2("enable_profile_luckydraw_banner",true)
        if (showBanner){
            spaceCodes.add(luckyDrawBannerCode)
        }else{
            bannerPromotionLiveData.postValue(MeBannerPromotionStatus.EmptyOrError)
        }
        // The list can only be empty when the banner is disabled, so this is the early exit for
        // that case.
        if (spaceCodes.isEmpty()) return
        launchAndCollect(
            requestBlock = {
                bannerPromotionLiveData.postValue(MeBannerPromotionStatus.Loading)
                repository.queryBannerSpace(
                    QueryBannerSpaceRequest().apply {
                        this.spaceCodes = spaceCodes
                    })
            },
        ) {
            // Content from all returned spaces is merged into one list. If spaces come back but
            // all of them have no content, the result is Normal with an empty list, not
            // EmptyOrError.
            onSuccess = { result ->
                val spaceInfos = result.spaceInfoDTOs
                if (!spaceInfos.isNullOrEmpty()) {
                    val promotionList: MutableList<ContentInfoDTO> = mutableListOf()
                    spaceInfos.forEach { item ->
                        promotionList.addAll(item.contentInfos)
                    }
                    bannerPromotionLiveData.postValue(MeBannerPromotionStatus.Normal(promotionList))
                } else {
                    bannerPromotionLiveData.postValue(MeBannerPromotionStatus.EmptyOrError)
                }
            }
            // Server-side failure and transport error both end in EmptyOrError, so the UI can hide
            // the banner the same way for either.
            onFailed = { _, _, _ ->
                bannerPromotionLiveData.postValue(MeBannerPromotionStatus.EmptyOrError)
            }

            onError = { e ->
               bannerPromotionLiveData.postValue(MeBannerPromotionStatus.EmptyOrError)
            }
        }
    }

    // 拉取用户信息
    fun queryUserInfo() {
        launchAndCollect(
            requestBlock = {
                repository.queryUserInfo(QueryUserInfoRequest())
            },
        ) {
            // The cache is updated after posting, so a later loadCachedUser or refreshAll returns
            // this newer user.
            onSuccess = { response ->
                val updated=response.covertToUserBean()
                userInfoLiveData.postValue(updated)
                UserInfoHelper.saveUser(updated)
            }

            // Failures are ignored, and the cached user stays on screen.
            onFailed = { errorCode, errorMsg, json ->

            }

            onError = {

            }
        }
    }

    /**
     * The item list is rebuilt from the cached user before queryUserInfo returns. Merchant
     * filtering therefore uses the cached KYC/KYB flags, and a change only shows on the next
     * rebuild.
     */
    fun refreshAll() {
        loadCachedUser()
        loadMePageItems()
        queryUserInfo()
        queryBannerSpace()
    }

    /**
     * First removes PROFILE_DETAILS entries by action. If no remaining entry has the merchant or
     * profile-details key, it also removes the My Profile header. The header is matched by its
     * localized title, so that title must match the one getHeaderTitle produced.
     */
    fun ensureProfileHeader(data: MutableList<MePageItemConfig>?) {
        data?.removeAll { config ->
            config.data.item?.action == MePageItemType.PROFILE_DETAILS.action
        }
        val condition = data?.any { config ->
            config.data.item?.key == MePageItemType.BECOME_A_MERCHANT.key ||
                    config.data.item?.key == MePageItemType.PROFILE_DETAILS.key
        } ?: false
        if (!condition) {
            data?.removeAll { config ->
                config.isHeader && config.data.header ==
                        ContextProvider.getInstance().getContext()
                            .getString(R.string.user_profile_my_profile_title)
            }
        }
    }

    /**
     * Expects a local file path. A missing file shows a toast and sends no request.
     */
    fun updateUserInfo(path:String){
        if (!File(path).exists()) {
            ToastUtil.showErrorToast(getApplication<Application>().getString(R.string.profile_file_not_exist))
            return
        }
        launchWithLoadingAndCollect(
            requestBlock = {
                //用户头像最大尺寸，单位KB
                val maxSize = runCatching {
                    // The limit is in KB. A missing key, a value of 0, or any exception while
                    // reading it gives 1536.
                    WalletService.getJsonConfig("image_upload_max_size")?.getLong("userAvatar")?.takeIf { it != 0L } ?: 1536
                }.getOrDefault(1536)
                val compressedAvatar = CompressUtils.compressFile(getApplication(), path,maxSize)
                val base64Avatar = "data:image/jpeg;base64,${Base64.encodeToString(compressedAvatar.readBytes(), Base64.NO_WRAP)}"
                if (base64Avatar.length > maxSize*1024 || base64Avatar.length<=23) {
                    // Returns a failure response locally instead of calling the server. The
                    // message is the "too large" text even when the cause is an empty image.
                    return@launchWithLoadingAndCollect RpcFailedResponse(
                        errorCode = "",
                        errorMsg = getApplication<Application>().getString(R.string.profile_image_too_large),
                        data = BaseRpcNetworkResult()
                    )
                }
                repository.updateUserInfo(UpdateUserInfoRequest(fileContent = base64Avatar))
            }
        ){
            // The local path, not a server URL, is what the UI receives on success.
            onSuccess = { result ->
                updateUserInfoLiveData.postValue(UpdateUserInfoState(path = path))
            }

            onFailed = { errorCode, errorMsg, json ->
                updateUserInfoLiveData.postValue(UpdateUserInfoState(code = errorCode, msg = errorMsg))
            }
            onCommonFailed = { errorCode, errorMsg, json ->
                updateUserInfoLiveData.postValue(UpdateUserInfoState(code = errorCode, msg = errorMsg))
            }
        }
    }

    /**
     * Always appended after the parsed items. The logout entry has no key, only an action, so the
     * key-based checks in ensureProfileHeader never match it, and the MY_CARD and
     * PAYMENT_PREFERENCE removals never match it either.
     */
    fun addLogoutItem(data: MutableList<MePageItemConfig>?) {
        data?.add(MePageItemConfig(
            isHeader = false,
            data = MePageProfileData(
                item =
                    ItemConfigModel().apply {
                        title =
                            ContextProvider.getInstance().getContext()
                                .getString(R.string.user_profile_logout_title)
                        action = MePageItemType.LOGOUT.action
                        icon = R.drawable.user_profile_icon_log_out
                    },
            ),
        ))
    }

    companion object {}

    /**
     * Normal carries the merged content list. Loading and EmptyOrError are singletons, so identity
     * comparison works for them.
     */
    sealed class MeBannerPromotionStatus{
        class Normal(val contentInfoDTO: List<ContentInfoDTO>) : MeBannerPromotionStatus()
        object Loading : MeBannerPromotionStatus()
        object EmptyOrError : MeBannerPromotionStatus()
    }

}
