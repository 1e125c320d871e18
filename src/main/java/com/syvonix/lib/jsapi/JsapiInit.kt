/*
 * Builds the three registration lists for a Griver container: event handlers, extension
 * implementations, and JS bridge classes with the API names each one answers. JsapiInit is a
 * stateless singleton reached through getInstance, and each getter builds a fresh collection on
 * every call, so callers can change the results or call again without affecting this object. Event
 * manifests name a handler class by its class-name string, together with the event and target
 * types it serves. Extension manifests pair a Griver interface with a live object, while bridge
 * manifests pair a class reference with a list of JS method names.
 */
package com.syvonix.lib.jsapi

import com.syvonix.lib.jsapi.addaccount.BindCardExtension
import com.syvonix.lib.jsapi.adjust.AdjustExtension
import com.syvonix.lib.jsapi.amcs.AmcsExtension
import com.syvonix.lib.jsapi.bar.TopBarExtension
import com.syvonix.lib.jsapi.contact.ContactSelectExtension
import com.syvonix.lib.jsapi.deviceInfo.GetDeviceInfo
import com.syvonix.lib.jsapi.dialog.NativeInputDialogExtension
import com.syvonix.lib.jsapi.error.DefaultErrorExt
import com.syvonix.lib.jsapi.event.SendEventExtension
import com.syvonix.lib.jsapi.extension.GriverActivityHelper
import com.syvonix.lib.jsapi.extension.GriverBackButtonExtension
import com.syvonix.lib.jsapi.extension.GriverBanqiAccountExtension
import com.syvonix.lib.jsapi.extension.LanguageExtension
import com.syvonix.lib.jsapi.file.FileExtension
import com.syvonix.lib.jsapi.getUserInfo.GetUserInfoExtension
import com.syvonix.lib.jsapi.kyc.KycCheckExtension
import com.syvonix.lib.jsapi.kyc.extension.CallDocumentExtension
import com.syvonix.lib.jsapi.kyc.extension.CallLivenessExtension
import com.syvonix.lib.jsapi.kyc.extension.CaptureAddressDocumentExtension
import com.syvonix.lib.jsapi.kyc.extension.OnlyLivenessDataExtension
import com.syvonix.lib.jsapi.loading.CustomLoadingExtensionImpl
import com.syvonix.lib.jsapi.loading.NativeLoadingExtension
import com.syvonix.lib.jsapi.logout.LogoutExtension
import com.syvonix.lib.jsapi.map.MapExtension
import com.syvonix.lib.jsapi.map.NewMapExtension
import com.syvonix.lib.jsapi.map.QicardGriverMapCustomAPIKeyExtension
import com.syvonix.lib.jsapi.menu.CustomMenuExtensionImpl
import com.syvonix.lib.jsapi.merchant.extension.KybLicenseExtension
import com.syvonix.lib.jsapi.merchant.extension.KybMapExtension
import com.syvonix.lib.jsapi.miniapp.MiniAppDataSourceExtension
import com.syvonix.lib.jsapi.page.BackHomeExtension
import com.syvonix.lib.jsapi.page.ToExpandWalletExtension
import com.syvonix.lib.jsapi.pay.PayExtension
import com.syvonix.lib.jsapi.pdf.QicardOpenDocumentExtension
import com.syvonix.lib.jsapi.phoneCall.MakePhoneCallExtension
import com.syvonix.lib.jsapi.qrcode.QRcodeExtension
import com.syvonix.lib.jsapi.rpc.H5RpcExtension
import com.syvonix.lib.jsapi.screenshot.ScreenshotExtension
import com.syvonix.lib.jsapi.securityData.AesDataExtension
import com.syvonix.lib.jsapi.securityData.GetSecurityDataExtension
import com.syvonix.lib.jsapi.securityData.SetSecurityDataExtension
import com.syvonix.lib.jsapi.share.CustomSharePanelExtension
import com.syvonix.lib.jsapi.share.ShareAppMessageExtension
import com.syvonix.lib.jsapi.signContract.SignContractExtension
import com.syvonix.lib.jsapi.splash.CustomSplashViewExtension
import com.syvonix.lib.jsapi.toast.NativeToastExtension
import com.syvonix.lib.jsapi.urlNavigation.PelnevanUrlNavigationEventHandler
import com.syvonix.lib.jsapi.util.DatePickerExtension
import com.syvonix.lib.jsapi.util.GriverAppLifeCycleExtensionImpl
import com.syvonix.lib.jsapi.util.GriverUserAgentExtensionImpl
import com.syvonix.lib.jsapi.util.WebImageExtension
import com.syvonix.lib.jsapi.verify.VerifyExtension
import com.syvonix.lib.jsapi.web.LiveChatExtension
import com.alibaba.ariver.app.api.Page
import com.alibaba.griver.api.common.GriverExtensionManifest
import com.alibaba.griver.api.common.account.GriverAccountExtension
import com.alibaba.griver.api.common.activity.ActivityHelperExtension
import com.alibaba.griver.api.common.menu.GriverMenuExtension
import com.alibaba.griver.api.common.page.GriverUrlNavigationEvent
import com.alibaba.griver.api.common.webview.GriverUserAgentExtension
import com.alibaba.griver.api.ui.loadingview.GriverLoadingViewExtension
import com.alibaba.griver.api.ui.share.GriverSharePanelExtension
import com.alibaba.griver.api.ui.splash.GriverSplashFragmentExtension
import com.alibaba.griver.api.ui.titlebar.GriverBackButtonStyleExtension
import com.alibaba.griver.api.webview.GriverWebViewReceivedErrorExtension
import com.alibaba.griver.base.common.bridge.GriverAppLanguageExtension
import com.alibaba.griver.core.bridge.GriverBridgeManifest
import com.alibaba.griver.core.point.GriverEventManifest
import com.alibaba.griver.h5.api.AppLifeCycleExtension
import com.alibaba.griver.map.GriverMapCustomAPIKeyExtension

/**
 * Pelnevan 事件、扩展与 JSAPI 桥接的注册清单
 */
class JsapiInit private constructor()  {
    /**
     * Holds the only instance; the private constructor keeps other code from creating more. The
     * JVM creates this object once, on first access, with thread-safe initialization.
     */
    object JsapiInitInstance{
        val instance = JsapiInit()
    };

    companion object {
        /**
         * Reading JsapiInitInstance here creates the singleton when the companion is first
         * initialized, and getInstance then returns that same object on every call.
         */
        private val instance = JsapiInitInstance.instance
        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * A new ArrayList is built on each call, so a caller may add its own manifests to the result
     * without changing what later calls return. Class names come from class references rather than
     * string literals, so the compiler checks them after a rename or package move.
     */
    fun  getEventManifests():MutableList<GriverEventManifest>{
        val mutableList = ArrayList<GriverEventManifest>()
        // This registers PelnevanUrlNavigationEventHandler as the handler for
        // GriverUrlNavigationEvent, with Page as the target class.
        mutableList.add(
            GriverEventManifest(
                PelnevanUrlNavigationEventHandler::class.java.name,
                listOf(GriverUrlNavigationEvent::class.java.name),
                Page::class.java
            )
        )
        return mutableList;
    }




    /**
     * Each entry binds a Pelnevan extension interface to a local implementation. New implementation
     * objects are created on every call, so the sets from two calls never share extension
     * instances.
     */
    fun getExtensionManifests():HashSet<GriverExtensionManifest>{
        // Entries live in a HashSet, so iteration order is unspecified and need not follow the
        // order of the add calls below. Whether two entries count as equal is decided by
        // GriverExtensionManifest's own equality, not by this code.
        val mutableSetOf = HashSet<GriverExtensionManifest>()
        // This first group replaces container UI behaviour: app language, back button style,
        // loading view, menu, share panel and splash screen.
        mutableSetOf.add(
            GriverExtensionManifest(
                GriverAppLanguageExtension::class.java, LanguageExtension()
            )
        )
        mutableSetOf.add(
            GriverExtensionManifest(
                GriverBackButtonStyleExtension::class.java,GriverBackButtonExtension()
            )
        )
        mutableSetOf.add(GriverExtensionManifest(GriverLoadingViewExtension::class.java,CustomLoadingExtensionImpl()))
        mutableSetOf.add(GriverExtensionManifest(GriverLoadingViewExtension::class.java, CustomLoadingExtensionImpl()))
        // Each add call constructs its implementation right away, so every extension object in the
        // set exists before this method returns.
        mutableSetOf.add(GriverExtensionManifest(GriverMenuExtension::class.java, CustomMenuExtensionImpl()))
        mutableSetOf.add(GriverExtensionManifest(GriverSharePanelExtension::class.java, CustomSharePanelExtension()))
        mutableSetOf.add(GriverExtensionManifest(GriverSplashFragmentExtension::class.java, CustomSplashViewExtension()))
        // The remaining entries cover account data, web view load errors, activity handling, the
        // map API key, the user agent and app lifecycle events.
        mutableSetOf.add(GriverExtensionManifest(GriverAccountExtension::class.java,GriverBanqiAccountExtension()));
        mutableSetOf.add(GriverExtensionManifest(GriverWebViewReceivedErrorExtension::class.java,DefaultErrorExt()))
        mutableSetOf.add(GriverExtensionManifest(ActivityHelperExtension::class.java,GriverActivityHelper()))
        mutableSetOf.add(GriverExtensionManifest(GriverMapCustomAPIKeyExtension::class.java, QicardGriverMapCustomAPIKeyExtension()))
        mutableSetOf.add(GriverExtensionManifest(GriverUserAgentExtension::class.java,GriverUserAgentExtensionImpl()))
        mutableSetOf.add(GriverExtensionManifest(AppLifeCycleExtension::class.java, GriverAppLifeCycleExtensionImpl()))
        return mutableSetOf;
    }

    /**
     * Unlike extensions, bridges are given as class references rather than objects, each paired
     * with the JS method names it answers. The set has 40 entries covering 45 names.
     * CallDocumentExtension, AesDataExtension, LiveChatExtension, PayExtension and
     * WebImageExtension each answer two names, and every other class answers one. No name and no
     * class appears in more than one entry.
     */
    fun getBridgeManifests(): HashSet<GriverBridgeManifest> {
        val mutableSetOf =  HashSet<GriverBridgeManifest>()
        // The name strings must match what page scripts call; unlike the class references, the
        // compiler does not check them.
        mutableSetOf.add(GriverBridgeManifest(H5RpcExtension::class.java, listOf("rpc")))
        mutableSetOf.add(GriverBridgeManifest(BackHomeExtension::class.java, listOf("backToHome")))
        mutableSetOf.add(GriverBridgeManifest(VerifyExtension::class.java, listOf("verify")))
        mutableSetOf.add(GriverBridgeManifest(SendEventExtension::class.java, listOf("sendEvent")))
        mutableSetOf.add(GriverBridgeManifest(GetUserInfoExtension::class.java, listOf("getUserInfo")))
        mutableSetOf.add(GriverBridgeManifest(GetSecurityDataExtension::class.java, listOf("getSecurityData")))
        mutableSetOf.add(GriverBridgeManifest(SetSecurityDataExtension::class.java, listOf("setSecurityData")))
        mutableSetOf.add(GriverBridgeManifest(ToExpandWalletExtension::class.java, listOf("toExpandWallet")))
        mutableSetOf.add(GriverBridgeManifest(MakePhoneCallExtension::class.java, listOf("makePhoneCall")))
        mutableSetOf.add(GriverBridgeManifest(MapExtension::class.java, listOf("openAgentMap")))
        mutableSetOf.add(GriverBridgeManifest(NewMapExtension::class.java, listOf("openNewAgentMap")))
        mutableSetOf.add(GriverBridgeManifest(CallDocumentExtension::class.java, listOf(
            "kycDocumentRecognitionlCall",
            "closeOCRLoading"
        )))
        mutableSetOf.add(GriverBridgeManifest(CallLivenessExtension::class.java, listOf("kycLivenessRecognitionlCall")))
        mutableSetOf.add(GriverBridgeManifest(KybLicenseExtension::class.java, listOf("kybUploadLicense")))
        mutableSetOf.add(GriverBridgeManifest(KybMapExtension::class.java, listOf("kybCallMap")))
        mutableSetOf.add(GriverBridgeManifest(SignContractExtension::class.java, listOf("qicardSignContract")))
        mutableSetOf.add(GriverBridgeManifest(ShareAppMessageExtension::class.java, listOf("qicardShareAppMessage")))
        mutableSetOf.add(GriverBridgeManifest(GetDeviceInfo::class.java, listOf("getDeviceInfo")))
        mutableSetOf.add(GriverBridgeManifest(AmcsExtension::class.java, listOf("amcs")))
        mutableSetOf.add(GriverBridgeManifest(AdjustExtension::class.java, listOf("adjustTrackEvent")))
        mutableSetOf.add(GriverBridgeManifest(LogoutExtension::class.java, listOf("logout")))
        mutableSetOf.add(GriverBridgeManifest(CaptureAddressDocumentExtension::class.java, listOf("captureAddressDocument")))
        mutableSetOf.add(GriverBridgeManifest(DatePickerExtension::class.java, listOf("openDatePicker")))
        mutableSetOf.add(GriverBridgeManifest(BindCardExtension::class.java, listOf("bindCardFaceVerification")))
        mutableSetOf.add(GriverBridgeManifest(TopBarExtension::class.java, listOf("setQicardTopBarColor")))
        mutableSetOf.add(GriverBridgeManifest(ContactSelectExtension::class.java, listOf("getPhoneNumber")))
        mutableSetOf.add(GriverBridgeManifest(ScreenshotExtension::class.java, listOf("allowScreenshot")))
        mutableSetOf.add(GriverBridgeManifest(OnlyLivenessDataExtension::class.java, listOf("getFacePhotoData")))
        mutableSetOf.add(GriverBridgeManifest(FileExtension::class.java, listOf(
            "saveToDownloadFolder"
        )))
        mutableSetOf.add(GriverBridgeManifest(NativeToastExtension::class.java, listOf("showNativeToast")))
        mutableSetOf.add(GriverBridgeManifest(QRcodeExtension::class.java, listOf("callDynamicQRCode")))
        // The trailing comma after the second name is valid Kotlin and adds no element.
        mutableSetOf.add(GriverBridgeManifest(AesDataExtension::class.java, listOf(
           "getPenetrationAesKey",
           "getPenetrationDecryptAES",
        )))
        mutableSetOf.add(GriverBridgeManifest(LiveChatExtension::class.java, listOf("getLiveChatPageInfo","openWebPage")))
        mutableSetOf.add(GriverBridgeManifest(
            QicardOpenDocumentExtension::class.java,
            listOf("qicardOpenDocument")
        ))
        mutableSetOf.add(GriverBridgeManifest(
            NativeInputDialogExtension::class.java,
            listOf("showNativePopup")
        ))
        mutableSetOf.add(GriverBridgeManifest(
            NativeLoadingExtension::class.java,
            listOf("showNativeLoading")
        ))
        mutableSetOf.add(GriverBridgeManifest(
            PayExtension::class.java,
            listOf("payWithTornefen","backToMerchantApp")
        ))
        mutableSetOf.add(GriverBridgeManifest(KycCheckExtension::class.java, listOf("kycCheck")))
        mutableSetOf.add(GriverBridgeManifest(MiniAppDataSourceExtension::class.java, listOf("queryMiniAppMainPageData")))
        mutableSetOf.add(GriverBridgeManifest(WebImageExtension::class.java, listOf("loadWebImage","loadWebImageCacheBatch")))

        // Returns a new set on each call. Only class references are stored, so building the set
        // creates no bridge objects.
        return mutableSetOf
    }

}
