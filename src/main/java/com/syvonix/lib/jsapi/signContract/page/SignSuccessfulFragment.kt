/*
 * Shows the sign-completed page. The back button reports success with no error through the
 * activity-scoped SignContractViewModel. The tip text embeds the view model's serverStartTime,
 * formatted as a day/month/year date.
 */
package com.syvonix.lib.jsapi.signContract.page

import android.text.BidiFormatter
import android.view.View
import androidx.fragment.app.activityViewModels
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.FragmentSignSuccessfulBinding
import com.syvonix.lib.jsapi.signContract.network.SignContractViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 授权完成页
 */
class SignSuccessfulFragment: BaseFragment<FragmentSignSuccessfulBinding>() {

    private val viewModel : SignContractViewModel by activityViewModels()

    fun onBackButtonClick(view: View) {
        viewModel.sendResultBroadcast(true, null)
    }

    override fun initView() {
        binding.btBack.setOnClickWithDelay {
            onBackButtonClick(it)
        }

        // This value is read as epoch milliseconds, because it is passed straight to Date(long).
        val timestamp = viewModel.serverStartTime

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The day is still
        // computed in the device's default time zone.
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val date = sdf.format(Date(timestamp))
        // 从右往左展示的语言需要加上这句，避免日期乱套
        val bidi = BidiFormatter.getInstance().unicodeWrap("$date.")

        // The wrapped date, ending in a period, is the single format argument for the
        // sign_start_time string.
        binding.authorizeTip.text = String.format(getString(R.string.sign_start_time), bidi)
    }

}
