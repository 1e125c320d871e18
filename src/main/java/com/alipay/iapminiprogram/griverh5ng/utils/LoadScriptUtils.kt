/*
 * Reads the h5_bridge.js asset, fills in its placeholders and runs the result in a WebView through
 * a javascript: URL. The page context's resources are needed to read the asset. The container
 * helper's customer parameters and the render's id are written into the script text. Both the id
 * placeholder and the bridge token use that render id.
 */
package com.alipay.iapminiprogram.griverh5ng.utils

import android.text.TextUtils
import android.webkit.WebView
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render

class LoadScriptUtils {

  companion object {

    const val TAG = "LoadScriptUtils"

    fun getBridgeToken(renderId: String): String {
      return "bridge_token_$renderId"
    }

    /**
     * get AlipayJSBridge.js content, and replace params to pass to js logic
     */
    fun loadAlipayBridge(
      view: WebView?,
      containerHelper: PelnevanH5NGUIContainerHelper,
      renderView: Render
    ) {
      val context = containerHelper.pageContext?.context
      val res = context?.resources

      // Without a page context or resources nothing is loaded or logged.
      if (null != res) {
        var bridgeData = IOUtils.readAsset(res, "h5_bridge.js")
        val params = StringBuilder()
        containerHelper.customerParams?.let { customerParams ->
          customerParams.keys.forEach { key ->
            val value = customerParams[key]
            // Each entry becomes a statement, for example key a with value 1 gives
            // ;AlipayJSBridge.a=1;, and the value is inserted as it stands.
            params.append(";AlipayJSBridge.").append(key).append("=").append(value).append(";")
          }
        }
        // The startupParams placeholder is replaced only when at least one parameter was added;
        // otherwise it stays in the script as it is.
        if (!TextUtils.isEmpty(params.toString())) {
          bridgeData = bridgeData?.replace(
            "AlipayJSBridge.startupParams='{startupParams}'",
            params.toString()
          )
        } else {
          GriverH5NGLogUtils.d(TAG, "no params data defined!")
        }
        // Each replace is skipped through the safe call when the asset could not be read.
        bridgeData = bridgeData?.replace(
          "console.log(\"begin load AlipayJSBridge\");",
          "console.log(\"begin load AlipayJSBridge from core raw\");"
        )

        // The same render id also forms the bridge token, for example bridge_token_5 for id 5.
        bridgeData = bridgeData?.replace("'{APVIEWID}'", renderView.renderId.toString())
        bridgeData = bridgeData?.replace(
          "{bridge_token}",
          getBridgeToken(renderView.renderId.toString())
        )

        view?.loadUrl("javascript:$bridgeData")

        GriverH5NGLogUtils.d(TAG, "bridge data loaded!")
      }
    }

  }
}
