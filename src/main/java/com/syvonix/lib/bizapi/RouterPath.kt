/*
 * Builds route path strings as compile-time constants, grouped into one nested object per module.
 * Each object holds a private prefix made of a slash, the root ADW from the companion object, an
 * underscore and a module name, and every public constant appends one segment to that prefix, so
 * Scan.PAGE_SCAN is "/adw_scan/ScanActivity". Nested objects read ADW unqualified because the
 * companion's members are in scope inside the class. Constants with the same name in different
 * objects, such as PAGE_LOGIN, are distinct strings and must be reached through their object.
 */
package com.syvonix.lib.bizapi

/**
 * Holds no instance members; every route is reached through a nested object.
 */
class RouterPath {

    /**
     * ADW 根目录路径
     */
    companion object {
        /**
         * Every module prefix embeds this value, so changing it renames every route in the file at
         * once.
         */
        const val ADW = "adw"
    }

    /**
     * 扫码模块
     */
    object Scan {
        /**
         * Expands to "/adw_scan" and is private, so code outside Scan sees only the full page
         * routes.
         */
        private const val SCAN = "/${ADW}_scan"
        const val PAGE_SCAN = "$SCAN/ScanActivity"
        const val PAGE_SCAN_ERROR = "$SCAN/ScanErrorActivity"
        const val PAGE_SCAN_NEW = "$SCAN/ScanNewActivity"
    }

    /**
     * 面对面支付
     */
    object F2FPay {
        /**
         * Gives "/adw_f2f", so PAGE_F2F_PAY is "/adw_f2f/F2FPayActivity".
         */
        private const val F2F = "/${ADW}_f2f"
        const val PAGE_F2F_PAY = "$F2F/F2FPayActivity"
    }

    /**
     * Jsapi模块
     */
    object Jsapi {
        /**
         * Named KYC but expands to "/adw_jsapi"; being private to this object, it does not clash
         * with the KYC prefix inside Kyc, so KYC_MAIN_ACTIVITY is "/adw_jsapi/MainPage".
         */
        private const val KYC = "/${ADW}_jsapi"
        const val KYC_MAIN_ACTIVITY = "$KYC/MainPage"
        const val LIVE_CHAT_WEB = "$KYC/WebJumpActivity"
        const val ONLY_FACE_ACTIVITY = "$KYC/OnlyPhotoLivenessActivity"
        const val COMMON_CALLBACK = "$KYC/commonCallback"
        const val KYB_ONBOARDING = "$KYC/kybOnboarding"
        const val KYB_UPDATE_LOCATION = "$KYC/kybMapEdit"
        const val AGENT_SEARCH = "$KYC/QiAgentSearchActivity"
        const val AGENT_DERAIL = "$KYC/QiAgentDetailActivity"
    }

    /**
     * 首页
     */
    object Home {
        private const val HOME = "/${ADW}_home"
        const val PAGE_HOME = "$HOME/HomeActivity"

        /**
         * Service entries share the page prefix and differ from pages only in the last segment,
         * e.g. "/adw_home/HideRedDotImpl".
         */
        const val SERVICE_RED_DOT = "$HOME/HideRedDotImpl"

        const val SERVICE_CARD_DIALOG = "$HOME/CardDialogImpl"
        const val SERVICE_MINI_APP = "$HOME/MiniAppService"
    }

    /**
     * 桥接页
     */
    object Bridge {
        private const val BRIDGE = "/${ADW}_bridge"
    }

    object Pay3rd {
        /**
         * Inside this object the name Pay3rd refers to this private string rather than the object,
         * so TEST_ACTIVITY becomes "/adw_pay3rd/TEST_ACTIVITY".
         */
        private const val Pay3rd = "/${ADW}_pay3rd"
        const val TEST_ACTIVITY = "$Pay3rd/TEST_ACTIVITY"
        const val TEST_PAY_ACTIVITY = "$Pay3rd/TEST_PAY_ACTIVITY"
    }

    /**
     * 个人中心，我的钱包
     */
    object Profile {
        private const val PROFILE = "/${ADW}_profile"
        const val PAGE_ME_ACTIVITY = "$PROFILE/MePageActivity"
        const val PAGE_ME_FRAGMENT = "$PROFILE/MePageFragment"
        const val PAGE_PROFILE = "$PROFILE/HomeMineProfileActivity"
        const val PAGE_PROFILE_DETAILS = "$PROFILE/ProfileDetailsActivity"
        /**
         * Each _OLD constant is a separate route, e.g. "/adw_profile/ProfileDetailsOldActivity",
         * so the old and current variants never collide.
         */
        const val PAGE_PROFILE_DETAILS_OLD = "$PROFILE/ProfileDetailsOldActivity"
        const val PAGE_PERSONAL_DETAILS = "$PROFILE/PersonalDetailsActivity"
        const val PAGE_PROFILE_BUSINESS_DETAIL = "$PROFILE/BusinessProfileDetailActivity"
        const val PAGE_PROFILE_BUSINESS_DETAIL_OLD = "$PROFILE/BusinessProfileDetailOldActivity"
        /**
         * Wrapped over two lines, but the value is still one constant,
         * "/adw_profile/BusinessProfileDynamicDetailActivity".
         */
        const val PAGE_PROFILE_BUSINESS_DYNAMIC_DETAIL =
            "$PROFILE/BusinessProfileDynamicDetailActivity"
        const val PAGE_PROFILE_BUSINESS_DYNAMIC_DETAIL_OLD =
            "$PROFILE/BusinessProfileDynamicDetailOldActivity"
        const val PAGE_BUSINESS_PROFILE = "$PROFILE/BusinessProfileFragment"
        const val PAGE_FORGOT_PIN = "$PROFILE/ForgotPinActivity"
        const val PAGE_CHANGE_PIN = "$PROFILE/ChangePinActivity"
        const val PAGE_RESET_PIN_TIP = "$PROFILE/ResetPinTipActivity"

        const val PAYMENT_PREFERENCE_ACTIVITY = "$PROFILE/PaymentPreferenceActivity"
        const val SERVICE_TORNEFEN = "$PROFILE/Service_tornefen"
    }

    object Payment {
        /**
         * Named PATH rather than after its module, yet it still yields "/adw_payment", making
         * PAYMENT_SERVICE "/adw_payment/PAYMENT_SERVICE".
         */
        private const val PATH = "/${ADW}_payment"

        const val PAYMENT_SERVICE = "$PATH/PAYMENT_SERVICE"

    }

    /**
     * 返现活动
     */
    object Reward {
        private const val REWARD = "/${ADW}_reward"
        const val PAGE_HOME_REWARD = "$REWARD/RewardFragment"
        const val PAGE_ALL_REWARD = "$REWARD/AllRewardActivity"
        const val PAGE_CEDA = "$REWARD/CampaignEventDetailActivity"
        const val PAGE_REFER_LIST = "$REWARD/ReferFriendListActivity"
        const val PAGE_REFER_DETAIL = "$REWARD/ReferFriendDetailActivity"
        const val PAGE_REWARD_DETAIL = "$REWARD/RewardDetailActivity"
        const val PAGE_REWARD_TASK = "$REWARD/ReferralTaskActivity"
        const val PAGE_PICK_DATE = "$REWARD/PickDateActivity"
    }

    /**
     * Common Pages
     */
    object Common {
        private const val COMMON = "/${ADW}_common"

        /**
         * Constant names here do not always match the last segment: NET_WORK_ERROR points at
         * "/adw_common/CommonErrorActivity" and COMMON_CONTACT_US at
         * "/adw_common/CommonErrorCallActivity".
         */
        const val NET_WORK_ERROR = "$COMMON/CommonErrorActivity"
        const val MERCHANT_RESUBMIT = "$COMMON/CommonMerchantResubmitActivity"

        const val COMMON_CONTACT_US = "$COMMON/CommonErrorCallActivity"

        const val COUNTRY_CODE = "$COMMON/CountryCodeActivity"

        const val MERCHANT_FROZEN = "$COMMON/CommonMerchantFrozen"
        /**
         * Not interchangeable with Verify.USER_FROZEN, which is "/adw_verify/UserFrozen".
         */
        const val USER_FROZEN = "$COMMON/CommonUserFrozen"

        const val MOBILE_WALLET_CONFIG_SERVICE = "$COMMON/MobileWalletConfigService"

        // 异常弹框
        const val EXCEPTION_DIALOG = "$COMMON/CommonExceptionDialog"
    }

    /**
     * KYC
     */
    object Kyc {
        /**
         * Another private KYC, this one giving "/adw_kyc", so PAGE_ETB_KYC is
         * "/adw_kyc/EtbApplyKycActivity".
         */
        private const val KYC = "/${ADW}_kyc"
        const val PAGE_ETB_KYC = "$KYC/EtbApplyKycActivity"
        const val PAGE_ETB_REGISTER = "$KYC/EtbRegisterActivity"
        const val PAGE_ETB_KYC_RESULT = "$KYC/EtbKycResultActivity"
        const val PAGE_LIVENESS = "$KYC/VerifyLivenessActivity"
        const val PAGE_MIGRATION_LIVENESS = "$KYC/MigrationLivenessActivity"
        const val PAGE_MIGRATION_RESULT = "$KYC/MigrationResultActivity"
        const val PAGE_KYC_CHOOSE = "$KYC/EtbChoiceCardActivity"
        const val PAGE_ACCOUNT_ALREADY_LINKED_RESULT = "$KYC/AccountAlreadyLinkedActivity"
    }

    /**
     * On Boarding
     */
    object OnBoarding {
        private const val ON_BOARDING = "/${ADW}_onboarding"
        const val PAGE_START = "$ON_BOARDING/StartActivity"
        const val PAGE_WELCOME = "$ON_BOARDING/WelcomeActivity"
        /**
         * Same name as Login.PAGE_LOGIN but a different string: "/adw_onboarding/LoginActivity"
         * versus "/adw_login/challengeActivity".
         */
        const val PAGE_LOGIN = "$ON_BOARDING/LoginActivity"
        const val PAGE_AUTO_BIOMETRIC_LOGIN = "$ON_BOARDING/AutoBiometricLoginActivity"
        const val PAGE_GUIDE = "$ON_BOARDING/GuideActivity"
        const val PAGE_REGISTER = "$ON_BOARDING/RegisterActivity"
        const val PAGE_MIGRATE_REGISTER_WELCOME = "$ON_BOARDING/MigrateRegisterWelcomeActivity"

        /**
         * Likewise distinct from Login.SERVICE_USER_INFO, which is "/adw_login/getUserInfo".
         */
        const val SERVICE_USER_INFO = "$ON_BOARDING/UserInfo"
        const val SERVICE_LOGIN_STATE = "$ON_BOARDING/LoginState"
        const val SERVICE_KYC = "$ON_BOARDING/StartKyc"
        const val SERVICE_ETB_KYC = "$ON_BOARDING/StartETBKyc"
        const val SERVICE_LOGOUT = "$ON_BOARDING/LogoutHelper"
        const val SERVICE_PROFILE_WORK = "$ON_BOARDING/ProfilePeriodHelper"
        const val SERVICE_PRELOAD_PIC = "$ON_BOARDING/PreloadPic"
        const val SERVICE_H5_VERSION_INFO = "$ON_BOARDING/h5VersionInfo"
        const val ACCOUNT_EXCEPTION_ERROR = "$ON_BOARDING/AccountExceptionActivity"
    }

    /**
     * 登录模块
     */
    object Login {
        private const val LOGIN = "/${ADW}_login"

        /**
         * The segment begins in lower case, giving "/adw_login/challengeActivity".
         */
        const val PAGE_LOGIN = "$LOGIN/challengeActivity"

        const val SERVICE_USER_INFO = "$LOGIN/getUserInfo"
    }

    /**
     * 自定义推送
     */
    object Push {
        private const val PUSH = "/${ADW}_push"

        const val SERVICE_INBOX = "$PUSH/InboxMessageService"
        const val SERVICE_PUSH = "$PUSH/PushService"
    }

    /**
     * 华为地图与推送
     */
    @SuppressWarnings("ConstantLocale")
    object Huawei {
        /**
         * As in Pay3rd, the private string shadows the object's name here, so each route below is
         * this lowercase prefix plus one segment.
         */
        private const val Huawei = "/${ADW}_huawei"

        const val HW_KYB_MAP = "$Huawei/HW_KYB_MAP"
        const val HW_KYB_MAP_EDIT = "$Huawei/HW_KYB_MAP_EDIT"
        const val HW_KYB_MAP_EDIT_NEW = "$Huawei/HW_KYB_MAP_EDIT_NEW"
        /**
         * Unlike its neighbours, the segment drops the HW_ part and ends in "/AGENT_MAP".
         */
        const val HW_AGENT_MAP = "$Huawei/AGENT_MAP"
        const val HW_SEARCH_MAP_FRAG = "$Huawei/HW_SEARCH_MAP_FRAG"
        const val INIT_PUSH = "$Huawei/INIT_PUSH"
        const val HW_QI_AGENT_MAP = "$Huawei/QI_AGENT_MAP"
    }

    /**
     * 消息中心
     */
    object Notify {
        private const val NOTIFY = "/${ADW}_notify"

        /**
         * Shares its last segment with Notification.PAGE_NOTIFY, but the prefixes differ
         * ("/adw_notify" versus "/adw_notification"), so these are two separate routes.
         */
        const val PAGE_NOTIFY = "$NOTIFY/NotificationCenterActivity"
        const val PAGE_NOTIFY_SETTING = "$NOTIFY/NotificationCenterSettingActivity"

        /**
         * The same holds for Notification.SERVICE_NOTIFY: same segment, different prefix.
         */
        const val SERVICE_NOTIFY = "$NOTIFY/NotificationCenterService"
    }

    /**
     * 验证
     */
    object Verify {
        private const val VERIFY = "/${ADW}_verify"

        const val PAGE_VERIFY = "$VERIFY/VerifyActivity"

        const val SERVICE_VERIFY_MANAGER = "$VERIFY/VerifyManager"
        const val SERVICE_SESSION_TOKEN = "$VERIFY/getSessionToken"


        const val USER_FROZEN = "$VERIFY/UserFrozen"
    }

    /**
     * 发钱
     */
    object SendMoney {
        /**
         * Keeps the capital letters of the module name, so PAGE_SAND_MONEY is
         * "/adw_SendMoney/sendMoneyActivity".
         */
        private const val SAND_MONEY = "/${ADW}_SendMoney"

        const val PAGE_SAND_MONEY = "$SAND_MONEY/sendMoneyActivity"
        const val PAGE_CONTACTS = "$SAND_MONEY/contactListActivity"
    }

    /**
     * notification center
     */
    object Notification {
        /**
         * Shadows the object name as in Pay3rd, so NOTIFICATION_MAIN becomes
         * "/adw_notification/NotificationMainActivity".
         */
        private const val Notification = "/${ADW}_notification"
        const val PAGE_NOTIFY = "$Notification/NotificationCenterActivity"
        const val NOTIFICATION_SETTINGS = "$Notification/NotificationSettingsActivity"
        const val NOTIFICATION_MAIN = "$Notification/NotificationMainActivity"
        const val SERVICE_NOTIFY = "$Notification/NotificationCenterService"
    }

    object App {
        private const val APP = "/${ADW}_app"

        const val PAGE_SHORT_LINK_TRANSFER = "$APP/ShortLinkTransferActivity"

        /**
         * The segment is upper case with an underscore: "/adw_app/TALSEC_IMPL".
         */
        const val SERVICE_TALSEC_IMPL = "$APP/TALSEC_IMPL"

        const val SERVICE_APP_CONFIG = "$APP/AppConfig"
        const val SHORT_LINK_SERVICE = "$APP/ShortLinkService"
    }

    /**
     * flutter
     */
    object Flutter {
        /**
         * The capital F is kept, so FLUTTER_SERVICE is "/adw_Flutter/flutterService".
         */
        private const val FLUTTER = "/${ADW}_Flutter"

        const val FLUTTER_SERVICE = "$FLUTTER/flutterService"
    }
}
