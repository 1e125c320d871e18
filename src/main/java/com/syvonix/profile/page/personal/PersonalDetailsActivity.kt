/*
 * Shows the user's personal details in a list fed by the view model's details LiveData. Tapping
 * the mobile-number row asks the view model to start a phone change. Its changeState result either
 * opens ChangePhoneActivity to verify the old phone or routes to the common error page. The
 * details are loaded in initView and reloaded on each UpdateUserInfoEvent, which is received
 * between EventBus registration in onCreate and unregistration in onDestroy.
 */
package com.syvonix.profile.page.personal

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnItemClickWithDelay
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.profile.R
import com.syvonix.profile.adapter.PersonalDetailsAdapter
import com.syvonix.profile.bean.result.ChangeUiState
import com.syvonix.profile.databinding.ActivityPersonalDetailsBinding
import com.syvonix.profile.event.UpdateUserInfoEvent
import com.syvonix.profile.page.reset.phone.ChangePhoneActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@DeepLink(pageId = "profile", usecase = "personalDetails")
@Route(path = "/adw_profile/PersonalDetailsActivity")
class PersonalDetailsActivity : BaseMVVMActivity<ActivityPersonalDetailsBinding, PersonalDetailsViewModel>() {
    /**
     * Created in initIntentData; the safe calls elsewhere make list updates and clicks no-ops
     * while it is still null.
     */
    private var adapter: PersonalDetailsAdapter? = null

    override fun initIntentData() {
        binding.rvPersonalDetail.layoutManager = LinearLayoutManager(this)
        adapter = PersonalDetailsAdapter(mutableListOf())
        binding.rvPersonalDetail.adapter = adapter
        adapter?.setOnItemClickWithDelay(listener = itemClickListener)
    }

    private val itemClickListener = OnItemClickListener { _, _, position ->
        val mData = adapter?.getItem(position)
        // The row is recognised by comparing its display title with the localized string, so only
        // the mobile-number row reacts, and its content is passed on as the current number.
        if (mData?.title == getString(R.string.user_profile_personal_mobile_no_title)) {
            viewModel.changePhoneInit(mData.content)
        }
    }

    override fun initData() {
        viewModel.details.observe(this) {
            // A null list is ignored; otherwise the new list replaces the adapter's rows.
            it?.let { adapter?.setList(it) }
        }

        viewModel.changeState.observe(this) {
            if (it?.success == true) {
                openVerifyOldPhone(it.securityId, it.verifyMethods)
                // Returning here keeps a successful result from also opening the error page.
                return@observe
            }

            // A null state reaches the else branch, because both success and errorCode read as
            // null, and opens the error page without extras.
            when (it?.errorCode) {
                "RISK_REJECT" -> ARouter.getInstance()
                    .build("/adw_common/CommonErrorActivity")
                    .withString("errorMsg", getString(com.syvonix.profile.R.string.user_profile_common_error_msg))
                    .withString("btnMsg", getString(com.syvonix.profile.R.string.user_profile_common_error_back))
                    .withBoolean("backToHome",  true)
                    .navigation()
                else ->ARouter.getInstance()
                    .build("/adw_common/CommonErrorActivity")
                    .navigation()
            }
        }
    }

    private fun openVerifyOldPhone(securityId: String?, verifyMethods: ArrayList<String>?) {
        val intent = Intent(this, ChangePhoneActivity::class.java)
        intent.putExtra("keyScenario", "VERIFY_OLD_PHONE")
        intent.putExtra("securityId", securityId)
        intent.putExtra("verificationMethods", verifyMethods)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePersonalEvent(event: UpdateUserInfoEvent) {
        // Re-fetches the details so edits made on other screens show up here.
        viewModel.init()
    }

    override fun initView() {
        viewModel.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
