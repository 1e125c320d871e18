/*
 * Shows face liveness detection. It builds an auto-capture configuration from the thresholds in
 * LivenessObjet, with the detection layer shown, and passes it under "configuration" in the
 * arguments of a new EtbLivenessFragment that fills the content view.
 */
package com.syvonix.kyc.etb.livenesss

import android.os.Bundle

import androidx.core.os.bundleOf

import com.syvonix.base.basemvvm.BaseActivity
import com.syvonix.kyc.etb.livenesss.fragment.EtbLivenessFragment
import com.alibaba.android.arouter.facade.annotation.Route

import com.syvonix.common.utils.LivenessObjet

/**
 * 活体检测
 */
@Route(path = "/adw_kyc/VerifyLivenessActivity")
class EtbLivenessActivity : BaseActivity() {


    /**
     * This runs on every creation, including recreation, and each time it replaces any restored
     * fragment with a fresh one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 配置
        val faceAutoCaptureConfiguration = com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration.Builder()
            .setQualityAttributeThresholds(LivenessObjet.getThresholds())
            .setDetectionLayerVisible(true)
            .build()

        // 保存进bundle
        val bundle = bundleOf("configuration" to faceAutoCaptureConfiguration)

        // 开启活体
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, EtbLivenessFragment().apply {
                arguments = bundle    // 传递配置bundle
            })
            .commitAllowingStateLoss()
    }

    override fun isTransparentStatusBarEnabled(): Boolean = false

}
