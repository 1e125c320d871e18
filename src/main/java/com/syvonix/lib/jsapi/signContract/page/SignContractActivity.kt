/*
 * Copies appId, clientId, authId and extParams from the launching intent into the
 * SignContractViewModel that fragments obtain through activityViewModels. A missing string extra
 * becomes an empty string.
 */
package com.syvonix.lib.jsapi.signContract.page

import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.lib.jsapi.databinding.ActivitySignContractBinding
import com.syvonix.lib.jsapi.signContract.network.SignContractViewModel

class SignContractActivity: BaseMVVMActivity<ActivitySignContractBinding,SignContractViewModel>() {

    override fun initIntentData() {
        viewModel.appId = intent.getStringExtra("appId") ?: ""
        viewModel.clientId = intent.getStringExtra("clientId") ?: ""
        viewModel.authId = intent.getStringExtra("authId") ?: ""
        try {
            // When extParams is absent, the nullable cast leaves null. A failure here is only
            // printed, and extraParams keeps its previous value.
            viewModel.extraParams = intent.getSerializableExtra("extParams") as HashMap<String, String>?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {}

    override fun initData() {}


	// Back navigation is disabled on this screen
	override fun onBackPressed() {

	}
}
