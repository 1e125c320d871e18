/*
 * Builds the rows of a personal-details screen and starts the change-phone flow. init() first
 * posts rows built from the locally held UserBean, then requests user info from the server and
 * posts a fuller list built from both the converted bean and the raw response. Each build walks a
 * JSON layout config of sections and action strings. addSectionItems emits a header per section
 * and, per action, a mobile row plus, for KYC-certified users only, a detail row from
 * addDetailItem. changePhoneInit asks the repository for a security id and hands it to the
 * verification flow; outcomes and errors from both requests arrive on changeState.
 */
package com.syvonix.profile.page.personal

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.common.constants.KycDocumentType
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.profile.R
import com.syvonix.profile.bean.PersonalActionType
import com.syvonix.profile.bean.PersonalAddress
import com.syvonix.profile.bean.PersonalDetailsData
import com.syvonix.profile.bean.PersonalIdentity
import com.syvonix.profile.bean.PersonalOthers
import com.syvonix.profile.bean.request.ChangeMobileRpcRequest
import com.syvonix.profile.bean.request.UserSimpleInfoRequest
import com.syvonix.profile.bean.result.ChangeUiState
import com.syvonix.profile.bean.result.QueryUserInfoResponse
import com.syvonix.profile.bean.result.covertToUserBean
import com.syvonix.profile.repository.PersonalDetailsRepository
import com.syvonix.service.WalletService
import com.syvonix.util.JSONUtil
import com.syvonix.util.isEmptyValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Application passed in is kept as app and used for every row title and for the gender labels.
 */
class PersonalDetailsViewModel(private val app: Application) : BaseViewModel(app) {
    companion object

    /**
     * Created on first access, so a view model that never issues a request never builds a
     * repository.
     */
    private val repository by lazy { PersonalDetailsRepository() }

    /**
     * Posted only by a successful queryUserInfo, with the bean converted from the server response;
     * nothing posts the locally read bean here.
     */
    private val mutableUserInfo = SingleLiveEvent<UserBean>()

    /**
     * Read only through .value in showVerify, so the phone number sent to verification is null
     * until queryUserInfo has succeeded and its post has been applied.
     */
    private val userInfo: LiveData<UserBean> = mutableUserInfo

    /**
     * Receives up to two lists per init(): the cached-only build from initUserInfo and the
     * server-backed build from queryUserInfo.
     */
    private val mutableDetails = SingleLiveEvent<List<PersonalDetailsData>>()

    val details: LiveData<List<PersonalDetailsData>> = mutableDetails

    /**
     * Carries the successful verification result and the error codes from both changePhoneInit and
     * queryUserInfo, so an observer must tell them apart by the success flag and error fields.
     */
    private val mutableChangeState = SingleLiveEvent<ChangeUiState>()

    val changeState: LiveData<ChangeUiState> = mutableChangeState

    /**
     * Passes a null response to buildPersonalDetails, so kycCertified reads as not true and every
     * section header and detail row is left out. The posted list holds only the mobile rows for
     * whatever mobile actions the layout config lists.
     */
    private fun initUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = UserInfoHelper.getCurrentUserBean()
            // postValue is used because this block runs on the IO dispatcher rather than the main
            // thread.
            buildPersonalDetails(userInfo, null).let { detailsList ->
                mutableDetails.postValue(detailsList)
            }
        }
    }

    /**
     * Runs the verification flow for a login-id update, using the security id and allowed methods
     * from changePhoneInit. Only a non-null callback bean with success true posts a state; a
     * failed or null result posts nothing, so observers see no change.
     */
    private fun showVerify(securityId: String?, verificationMethods: ArrayList<String>?) {
        val userBean = userInfo.value
        VerifyHelper.startVerify(
            "PersonalDetailsViewModel",
            securityId,
            sendStrategy = OtpSendStrategyEnum.UPDATE_LOGIN_ID.sendStrategy,
            serviceCode = OtpSendStrategyEnum.UPDATE_LOGIN_ID.serviceCode,
            mobileNumber = userBean?.phoneNumber,
            verifyMethods = verificationMethods
        ) { verifyCallbackBean: VerifyCallbackBean? ->
            verifyCallbackBean?.takeIf { it.success }?.let {
                // The same securityId and method list go back to the UI so the next step of the
                // phone change can reuse them.
                mutableChangeState.postValue(
                    ChangeUiState(
                        success = true,
                        securityId = securityId,
                        verifyMethods = verificationMethods
                    )
                )
            }
        }
    }

    /**
     * Sends the current phone number with the fixed scenario VERIFY_OLD_PHONE. A success whose
     * securityId is empty by isEmptyValue ends silently, with no state posted and no verification
     * started; a failure posts its code and message on changeState.
     */
    fun changePhoneInit(phoneNumber: String?) {
        launchWithLoadingAndCollect(
            requestBlock = {
                val requestBody = ChangeMobileRpcRequest().apply {
                    this.phoneNumber = phoneNumber
                    scenario = "VERIFY_OLD_PHONE"
                }
                repository.changePhoneInit(requestBody)
            },
            listenerBuilder = {
                onSuccess = {
                    if (!it.securityId.isEmptyValue()) {
                        // it is the repository's response; its verificationMethods list is
                        // forwarded unchanged and may be null.
                        showVerify(it.securityId, it.verificationMethods)
                    }
                }

                onFailed = { code, msg, _ ->
                    mutableChangeState.postValue(ChangeUiState(errorCode = code, errorMsg = msg))
                }
            }
        )
    }

    /**
     * initUserInfo only launches a coroutine and returns, so queryUserInfo starts without waiting
     * for the cached list to be built.
     */
    fun init() {
        initUserInfo()
        queryUserInfo()
    }

    /**
     * Returns true only when the type equals KycDocumentType.passportType; null, empty or any
     * other type return false. In addDetailItem a false result therefore picks the national-id
     * rows, so a response with no certType shows national-id rows and hides passport rows.
     */
    fun isDocumentType(typeOfDocument: String?): Boolean {
        if (typeOfDocument.isNullOrEmpty()) {
            return false
        }
        return typeOfDocument == KycDocumentType.passportType
    }

    /**
     * Reads the layout config named amcs-personal-default, falling back to the bundled asset of
     * the same name. Each top-level key is expected to map to an array of section objects, and
     * rows are appended in the order the keys and arrays are walked. The asset is read and parsed
     * on every call because the default argument is built before the lookup, and JSONObject throws
     * JSONException if that asset text is not a JSON object.
     */
    private fun buildPersonalDetails(
        userInfo: UserBean?,
        queryUserInfoResponse: QueryUserInfoResponse?
    ): List<PersonalDetailsData> {
        val personalDetailsDataList = mutableListOf<PersonalDetailsData>()

        val defaultJson = WalletService.getJsonConfigWithDefault(
            "amcs-personal-default",
            JSONObject(JSONUtil.loadJsonFromAsset(getApplication(), "amcs-personal-default.json"))
        )

        // A key whose value is not a JSONArray fails the as? cast and is skipped, as is an empty
        // key.
        defaultJson?.keys()?.forEach { action ->
            if (!action.isNullOrEmpty()) {
                (defaultJson.get(action) as? JSONArray)?.let {
                    // optJSONObject yields null for an entry that is not an object;
                    // addSectionItems then finds no type and no items and adds nothing.
                    for (i in 0 until it.length()) {
                        addSectionItems(it.optJSONObject(i), personalDetailsDataList, userInfo, queryUserInfoResponse)
                    }
                }
            }
        }

        return personalDetailsDataList
    }

    /**
     * Maps a section type to its localized header text; an unknown type gives an empty string, and
     * addSectionItems still adds a header row with that empty title.
     */
    private fun getSectionTitle(type: String): String {
        return when (type) {
            "demographics" -> app.getString(R.string.user_profile_personal_type_demographics)
            "identity" -> app.getString(R.string.user_profile_personal_type_identity)
            "address" -> app.getString(R.string.user_profile_personal_type_address)
            "others" -> app.getString(R.string.user_profile_personal_type_others)
            else -> ""
        }
    }

    /**
     * Appends one section: a header row with itemType 0, then rows for each action string in the
     * section's items array. Example: for an uncertified user a section with type identity and
     * three actions adds no header, and only a mobile action among the three yields a row. For a
     * certified user it adds the identity header plus up to one mobile row and one detail row per
     * action.
     */
    private fun addSectionItems(
        item: JSONObject?,
        personalDetailsDataList: MutableList<PersonalDetailsData>,
        userInfo: UserBean?,
        queryUserInfoResponse: QueryUserInfoResponse?
    ) {
        // optString returns an empty string for a missing type, so a missing type and a null item
        // both skip the header.
        val type = item?.optString("type")

        // The Elvis default keeps the header out when the response is null, as in the cached build
        // from initUserInfo.
        if (!type.isNullOrEmpty() &&
            (queryUserInfoResponse?.kycCertified ?: false)
        ) {
            personalDetailsDataList.add(
                PersonalDetailsData(title = getSectionTitle(type), itemType = 0)
            )
        }

        // A section with no items array, or an items value that is not an array, contributes at
        // most its header.
        val items = item?.optJSONArray("items")
        items?.let {
            for (i in 0 until it.length()) {
                // optString converts a non-string entry to its string form, which then matches an
                // action only if it equals one of the enum values.
                val action = it.optString(i)
                // Called for every action regardless of certification, which is why the mobile row
                // appears even in the cached build.
                addMobileItem(action, personalDetailsDataList, userInfo)
                // Unlike the header check, this compares against true directly; both reject a null
                // response or a null kycCertified.
                if (queryUserInfoResponse?.kycCertified == true) {
                    addDetailItem(action, personalDetailsDataList, userInfo, queryUserInfoResponse)
                }
            }
        }
    }

    /**
     * Appends a row only when the action equals the mobile action; the returned list is the same
     * one passed in, and addSectionItems ignores it.
     */
    private fun addMobileItem(
        action: String?,
        personalDetailsDataList: MutableList<PersonalDetailsData>,
        userInfo: UserBean?
    ): List<PersonalDetailsData>? {
        return action?.let {
            if (it == PersonalActionType.PERSONAL_MOBILE.value) {
                // The content joins country code and number with a hyphen, so countryCode 44 and
                // phoneNumber 123 display as 44-123.
                val mobileData = PersonalDetailsData(
                    title = app.getString(R.string.user_profile_personal_mobile_no_title),
                    content = "${userInfo?.countryCode}-${userInfo?.phoneNumber}"
                )
                personalDetailsDataList.add(mobileData)
            }

            personalDetailsDataList
        }
    }

    /**
     * Maps one action string to one display row, drawing from userInfo for the first to third
     * names, gender, birthday, nationality, address and email, and from the server response or its
     * kycProfileInfo for the other fields. An action matching no branch adds nothing. The returned
     * list is the one passed in and is unused by the caller.
     */
    private fun addDetailItem(
        action: String?,
        personalDetailsDataList: MutableList<PersonalDetailsData>,
        userInfo: UserBean?,
        queryUserInfoResponse: QueryUserInfoResponse?
    ): List<PersonalDetailsData>? {
        return action?.let {
            // Branches compare against values from four different enums; Kotlin takes the first
            // matching branch, so a string shared by two enums only ever produces the earlier row.
            when (action) {
                //Personal Details
                PersonalActionType.PERSONAL_FIRST_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_first_name_in_arabic_title),
                            content = userInfo?.firstNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_FIRST_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_first_name_in_english_title),
                            content = userInfo?.firstNameEnglish
                        )
                    )
                }

                PersonalActionType.PERSONAL_SECOND_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_second_name_in_arabic_title),
                            content = userInfo?.secondNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_SECOND_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_second_name_in_english_title),
                            content = userInfo?.secondNameEnglish
                        )
                    )
                }

                PersonalActionType.PERSONAL_THIRD_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_third_name_in_arabic_title),
                            content = userInfo?.thirdNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_THIRD_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_third_name_in_english_title),
                            content = userInfo?.thirdNameEnglish
                        )
                    )
                }

                PersonalActionType.PERSONAL_FOURTH_NAME_ARABIC.value -> {
                    // From the fourth name onward the name rows read the KYC profile in the
                    // response rather than the UserBean.
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_fourth_name_in_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.fourthNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_FOURTH_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_fourth_name_in_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.fourthNameEnglish
                        )
                    )
                }

                // The tribal-name rows show the profile's lastName fields.
                PersonalActionType.PERSONAL_TRIBAL_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_tribal_name_in_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.lastNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_TRIBAL_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_tribal_name_in_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.lastNameEnglish
                        )
                    )
                }

                PersonalActionType.PERSONAL_MOTHER_FIRST_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_mother_first_name_in_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.motherFirstNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_MOTHER_FIRST_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_mother_first_name_in_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.motherFirstNameEnglish
                        )
                    )
                }

                PersonalActionType.PERSONAL_MOTHER_SECOND_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_mother_second_name_in_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.motherSecondNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_MOTHER_SECOND_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_mother_second_name_in_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.motherSecondNameEnglish
                        )
                    )
                }

                PersonalActionType.PERSONAL_MOTHER_THIRD_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_mother_third_name_in_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.motherThirdNameArabic
                        )
                    )
                }

                PersonalActionType.PERSONAL_MOTHER_THIRD_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_mother_third_name_in_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.motherThirdNameEnglish
                        )
                    )
                }

                PersonalActionType.PERSONAL_GENDER.value -> {
                    // The stored gender is compared with the localized male label in the current
                    // app language. Any other value, null included, displays the female label, and
                    // either way the row is always added.
                    val gender =
                        if (userInfo?.gender == app.getString(R.string.user_profile_personal_gender_male)) {
                            app.getString(R.string.user_profile_personal_gender_male)
                        } else {
                            app.getString(R.string.user_profile_personal_gender_female)
                        }
                    val title = app.getString(R.string.user_profile_personal_gender_title)
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = title,
                            content = gender
                        )
                    )
                }

                PersonalActionType.PERSONAL_BIRTHDAY.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_date_of_birth_title),
                            content = userInfo?.birthday
                        )
                    )
                }

                //Identity
                PersonalIdentity.PERSONAL_PASSPORT_NUMBER.value -> {
                    // Passport number, issue date and expiry rows appear only for the passport
                    // type; the national-id rows below use the negated check, so exactly one set
                    // shows for any certType.
                    if (isDocumentType(queryUserInfoResponse?.certType)) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_passport_number_title),
                                content = queryUserInfoResponse?.certNumber
                            )
                        )
                    }
                }

                PersonalIdentity.PERSONAL_NATIONAL_NUMBER.value -> {
                    // The national-id number row shows the same certNumber field as the passport
                    // row; only the title differs.
                    if (!isDocumentType(queryUserInfoResponse?.certType)) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_national_id_number_title),
                                content = queryUserInfoResponse?.certNumber
                            )
                        )
                    }
                }

                PersonalIdentity.PERSONAL_PASSPORT_ISSUE_DATE.value -> {
                    if (isDocumentType(queryUserInfoResponse?.certType)) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_passport_issue_date_title),
                                content = queryUserInfoResponse?.kycProfileInfo?.passportIssueDate
                            )
                        )
                    }
                }

                // Both expiry rows read certExpireDate, and the passport or national-id check
                // decides which title it appears under.
                PersonalIdentity.PERSONAL_PASSPORT_EXPIRY_DATE.value -> {
                    if (isDocumentType(queryUserInfoResponse?.certType)) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_passport_expiry_date_title),
                                content = queryUserInfoResponse?.certExpireDate
                            )
                        )
                    }
                }

                PersonalIdentity.PERSONAL_NATIONAL_ID_ISSUE_DATE.value -> {
                    if (!isDocumentType(queryUserInfoResponse?.certType)) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_national_id_issue_date_title),
                                content = queryUserInfoResponse?.kycProfileInfo?.nationalIdIssueDate
                            )
                        )
                    }
                }

                PersonalIdentity.PERSONAL_NATIONAL_ID_EXPIRY_DATE.value -> {
                    if (!isDocumentType(queryUserInfoResponse?.certType)) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_national_id_expiry_date_title),
                                content = queryUserInfoResponse?.certExpireDate
                            )
                        )
                    }
                }

                // Nationality comes from the UserBean, not from the KYC profile.
                PersonalIdentity.PERSONAL_NATIONALITY.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_nationality_title),
                            content = userInfo?.nationality
                        )
                    )
                }

                PersonalIdentity.PERSONAL_BIRTHPLACE_IN_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_birth_place_in_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.birthPlaceArabic
                        )
                    )
                }

                PersonalIdentity.PERSONAL_BIRTHPLACE_IN_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_birth_place_in_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.birthPlaceEnglish
                        )
                    )
                }

                //Address
                PersonalAddress.PERSONAL_PROVINCE_NAME_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_province_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.provinceNameArabic
                        )
                    )
                }

                PersonalAddress.PERSONAL_PROVINCE_NAME_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_province_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.provinceNameEnglish
                        )
                    )
                }

                // Shown only when at least one of area code, street number or house number is
                // missing, and then it displays the UserBean address. Example: areaCode 12 with an
                // empty streetNum shows this row and hides the three part rows below.
                PersonalAddress.PERSONAL_ADDRESS_IN_ARABIC.value -> {
                    val areaCode = queryUserInfoResponse?.kycProfileInfo?.areaCode
                    val streetNum = queryUserInfoResponse?.kycProfileInfo?.streetNum
                    val houseNum = queryUserInfoResponse?.kycProfileInfo?.houseNum
                    if (areaCode.isNullOrEmpty() || streetNum.isNullOrEmpty() || houseNum.isNullOrEmpty()) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_address_in_arabic_title),
                                content = userInfo?.address
                            )
                        )
                    }
                }

                // The area code, street number and house number rows share the opposite
                // all-present condition, so they appear together or not at all and never alongside
                // the Arabic address row.
                PersonalAddress.PERSONAL_AREA_CODE.value -> {
                    val areaCode = queryUserInfoResponse?.kycProfileInfo?.areaCode
                    val streetNum = queryUserInfoResponse?.kycProfileInfo?.streetNum
                    val houseNum = queryUserInfoResponse?.kycProfileInfo?.houseNum
                    // An empty string counts as missing here just like null.
                    if (!areaCode.isNullOrEmpty() && !streetNum.isNullOrEmpty() && !houseNum.isNullOrEmpty()) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_area_code_title),
                                content = areaCode
                            )
                        )
                    }
                }

                PersonalAddress.PERSONAL_STREET_NUMBER.value -> {
                    val areaCode = queryUserInfoResponse?.kycProfileInfo?.areaCode
                    val streetNum = queryUserInfoResponse?.kycProfileInfo?.streetNum
                    val houseNum = queryUserInfoResponse?.kycProfileInfo?.houseNum
                    if (!areaCode.isNullOrEmpty() && !streetNum.isNullOrEmpty() && !houseNum.isNullOrEmpty()) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_street_number_title),
                                content = streetNum
                            )
                        )
                    }
                }

                PersonalAddress.PERSONAL_BUILDING_HOUSE_NUMBER.value -> {
                    val areaCode = queryUserInfoResponse?.kycProfileInfo?.areaCode
                    val streetNum = queryUserInfoResponse?.kycProfileInfo?.streetNum
                    val houseNum = queryUserInfoResponse?.kycProfileInfo?.houseNum
                    if (!areaCode.isNullOrEmpty() && !streetNum.isNullOrEmpty() && !houseNum.isNullOrEmpty()) {
                        personalDetailsDataList.add(
                            PersonalDetailsData(
                                title = app.getString(R.string.user_profile_personal_building_house_title),
                                content = houseNum
                            )
                        )
                    }
                }

                // Other
                PersonalOthers.PERSONAL_OCCUPATION_ARABIC.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_occupation_arabic_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.occupationArabic
                        )
                    )
                }

                PersonalOthers.PERSONAL_OCCUPATION_ENGLISH.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_occupation_english_title),
                            content = queryUserInfoResponse?.kycProfileInfo?.occupationEnglish
                        )
                    )
                }

                // Email is taken from the UserBean.
                PersonalOthers.PERSONAL_EMAIL.value -> {
                    personalDetailsDataList.add(
                        PersonalDetailsData(
                            title = app.getString(R.string.user_profile_personal_email_address_optional_title),
                            content = userInfo?.email
                        )
                    )
                }

                else -> {}
            }

            // Returned whether or not a row was added; only a null action makes this method return
            // null.
            personalDetailsDataList
        }
    }

    /**
     * Fetches the server profile. On success it converts the response to a UserBean, rebuilds the
     * rows with both the bean and the raw response so KYC-only fields and headers appear, posts
     * them, stores the bean and publishes it. On failure only changeState is posted, so the list
     * from initUserInfo stays on screen.
     */
    private fun queryUserInfo() {
        launchWithLoadingAndCollect(
            requestBlock = {
                repository.queryUserInfo(UserSimpleInfoRequest())
            },
            listenerBuilder = {
                onSuccess = {
                    withContext(Dispatchers.IO) {
                        // with makes the converted bean this, while it still refers to the raw
                        // response whose KYC fields addDetailItem reads.
                        with(it.covertToUserBean()) {
                            buildPersonalDetails(this, it).let { detailsList ->
                                mutableDetails.postValue(detailsList)
                            }

                            // The list is posted before the bean is saved and published, so
                            // observers of details may run before userInfo holds this bean.
                            UserInfoHelper.saveUser(this)
                            // From here showVerify can read this bean's phone number through
                            // userInfo.value once the post has been applied.
                            mutableUserInfo.postValue(this)
                        }
                    }
                }

                onFailed = { code, msg, _ ->
                    mutableChangeState.postValue(ChangeUiState(errorCode = code, errorMsg = msg))
                }
            }
        )
    }
}
