/*
 * Shows the outcome of an account migration in one of two ways. It either uses a result passed in
 * the fragment arguments, or, when the "result_hide" flag is set, keeps the page hidden and asks
 * the view model to query by an "orderId" argument. initView picks the path, and
 * showMigrationResult lays out one of three result types. onStateChanged either feeds query
 * results back into that layout or navigates to the processing or error destinations. Loading and
 * result LiveData are observed on the view lifecycle, and progressDialog2 holds the progress
 * dialog that the loading flag opens and closes.
 */
package com.syvonix.kyc.etb.migration.pages.migrationresult

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentMigrationResultListBinding
import com.syvonix.kyc.etb.bean.result.QueryMigrationListResult
import com.syvonix.kyc.etb.migration.pages.migrationresult.adapter.MigrationResultListAdapter
import com.syvonix.kyc.etb.migration.state.MigrationResultState
import com.syvonix.kyc.etb.migration.state.MigrationResultType
import com.syvonix.kyc.etb.migration.viewmodel.MigrationResultViewModel
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MigrationResultListFragment :
    BaseFragment<FragmentMigrationResultListBinding>() {

    private val logTag = MigrationResultListFragment::class.java.simpleName

    /**
     * Resolved lazily through getViewModel, so the view model is created on first use, which only
     * happens on the deep-link path.
     */
    private val viewModelDelegate: Lazy<MigrationResultViewModel> = viewModels()
    /**
     * Holds the most recently built progress dialog; onLoadingChanged(false) dismisses only this
     * instance.
     */
    private var progressDialog2: AdwProgressDialog? = null

    override fun initView() {
        // Runs on lifecycleScope, so the keyboard is hidden 50 ms after initView, and the
        // coroutine is cancelled if the lifecycle ends first.
        lifecycleScope.launch {
            delay(50)
            KeyboardHelper.hideKeyboardForActivity(requireActivity())
        }
        // Back press starts as a no-op and the activity's own back handling is turned off; the
        // show_toolbar branch below is the only place that turns it back on.
        addOnBackPressedAction { doNothing() }
        if(activity is MigrationResultActivity) {
            (activity as MigrationResultActivity).setBackPressEnabled(false)
        }

        bindClickListeners()
        // Reads the "result_hide" flag; true hides the whole page until a deep-link query result
        // arrives.
        val showToolbar = arguments?.getBoolean("result_hide", false)
        if (showToolbar == true) {
            binding.root.setGone()
            tryDealDeepLink()
        } else {
            binding.root.setVisible()
            val migrationType = arguments?.getString("migration_result")
            val migrationData =
                arguments?.getSerializable("migration_result_data") as? QueryMigrationListResult
            showMigrationResult(migrationType, migrationData)
        }
        // Checked after either path. When set, both back press and the toolbar start action finish
        // the hosting activity.
        if(arguments?.getBoolean("show_toolbar", false) == true) {
            (activity as MigrationResultActivity).setBackPressEnabled(true)
            addOnBackPressedAction { finishActivityFromBack() }
            binding.toolbar.setStartAction(::onNavigationClick)
            binding.toolbar.setVisible()
        } else {
            binding.toolbar.setGone()
        }

    }

    private fun showMigrationResult(
        migrationType: String?,
        migrationData: QueryMigrationListResult?
    ) {
        // Accounts are split by linkedStatus, and any status other than SUCCESS or FAILED lands in
        // neither list. For example, statuses [SUCCESS, FAILED, PENDING] give one succeeded row,
        // one failed row, and the PENDING account is not shown.
        val accountListSucceed = migrationData?.accountDtoList?.filter { it.linkedStatus == "SUCCESS"}
        val accountListFailed = migrationData?.accountDtoList?.filter { it.linkedStatus == "FAILED"}
        // A null or unrecognised type matches no branch, so the views keep whatever state they
        // already had.
        when (migrationType) {
            "ALL_SUCCESS" -> {
                binding.llMigrationResultTip.setGone()
                binding.root.setVisible()
                binding.tvContactUs.setGone()
                binding.tvGoToFaq.setGone()
                binding.ivResultIcon.setImageResource(R.drawable.icon_migration_success)
                binding.tvResultTitle.setText(R.string.migration_successful)
                binding.tvResultTip.setGone()
                binding.tvFailedTitle.setGone()
                binding.accountListFailed.setGone()
                binding.tvSucceedTitle.setVisible()
                binding.accountListSucceed.setVisible()
                binding.accountListSucceed.layoutManager = LinearLayoutManager(context)
                // The adapter is set only when data was supplied; null data leaves the list
                // without an adapter.
                accountListSucceed?.let{
                    binding.accountListSucceed.adapter = MigrationResultListAdapter(it.toMutableList())
                }

            }

            "PART_SUCCESS" -> {
                // Uses the same icon and title as ALL_SUCCESS, but also shows the partial-link
                // tip, the FAQ link and both account lists.
                binding.llMigrationResultTip.setGone()
                binding.root.setVisible()
                binding.tvContactUs.setGone()
                binding.tvGoToFaq.setVisible()
                binding.ivResultIcon.setImageResource(R.drawable.icon_migration_success)
                binding.tvResultTitle.setText(R.string.migration_successful)
                binding.tvResultTip.setVisible()
                binding.tvResultTip.setText(R.string.migration_partial_linked_successfully)
                binding.tvFailedTitle.setVisible()
                binding.accountListFailed.setVisible()
                binding.tvSucceedTitle.setVisible()
                binding.accountListSucceed.setVisible()
                binding.accountListSucceed.layoutManager = LinearLayoutManager(context)
                accountListSucceed?.let {
                    binding.accountListSucceed.adapter= MigrationResultListAdapter(it.toMutableList())
                }
                binding.accountListFailed.layoutManager = LinearLayoutManager(context)
                accountListFailed?.let {
                    binding.accountListFailed.adapter= MigrationResultListAdapter(it.toMutableList())
                }
            }

            "ALL_FAILED" -> {
                // The only case that shows the contact-us action and the failed icon; the
                // succeeded section is hidden.
                binding.llMigrationResultTip.setGone()
                binding.root.setVisible()
                binding.tvContactUs.setVisible()
                binding.tvGoToFaq.setVisible()
                binding.ivResultIcon.setImageResource(R.drawable.icon_migration_failed)
                binding.tvResultTitle.setText(R.string.migration_unsuccessful)
                binding.tvResultTip.setVisible()
                binding.tvResultTip.setText(R.string.migration_account_link_failed)
                binding.tvFailedTitle.setVisible()
                binding.accountListFailed.setVisible()
                binding.tvSucceedTitle.setGone()
                binding.accountListSucceed.setGone()
                binding.accountListFailed.layoutManager = LinearLayoutManager(context)
                accountListFailed?.let {
                    binding.accountListFailed.adapter=MigrationResultListAdapter(it.toMutableList())
                }
            }
        }
    }

    private fun tryDealDeepLink() {
        // toString turns a missing argument into the text "null", which is why the check below
        // rejects that string as well as blank values.
        val orderId = arguments?.getString("orderId").toString()
        LogUtil.logVerbose(logTag, "tryDealDeepLink orderId = $orderId")
        if (orderId.isNotBlank() && orderId != "null") {
            // Observers are attached before the query starts, so the loading flag and the result
            // both reach this view.
            observeLoading()
            observeResultState()
            getViewModel().queryMigrationList(orderId)
        }
    }

    private fun doNothing() {
        // do nothing
    }

    private fun observeResultState() {
        getViewModel().result.observe(viewLifecycleOwner) {

            onStateChanged(it)
        }
    }

    private fun onStateChanged(it: MigrationResultState) {

        when (it.action) {
            MigrationResultType.SUCCESS -> {
                // The returned migrateStatus is used as the layout type, so a result with
                // PART_SUCCESS renders the partial layout. A SUCCESS state with a null result
                // shows nothing.
                it.result?.let { result ->
                    showMigrationResult(result.migrateStatus, result)
                }
            }

            MigrationResultType.UNSUCCESS -> {
                val migrateStatusList = listOf("PROCESSING", "INIT")

                // A status of PROCESSING or INIT goes to the processing page with this fragment's
                // arguments. Any other status goes to the error page, and so does a null result,
                // because contains(null) is false.
                if (migrateStatusList.contains(it.result?.migrateStatus)) {
                    findNavController().navigate(R.id.migrationProcessingFragment, arguments)
                } else {
                    navigateToError(it.errorMsg)
                }

            }
        }

    }

    private fun navigateToError(msg: String?) {
        // The error page receives the message under "msg"; it may be null.
        val bundle = Bundle().apply {
            putString("msg", msg)
        }
        findNavController().navigate(R.id.migrationErrorFragment, bundle)
    }

    private fun getViewModel() = viewModelDelegate.value

    private fun bindClickListeners() {
        binding.tvGoToHome.setOnClickWithDelay(listener = ::goToHome)
        binding.tvContactUs.setOnClickWithDelay(listener = ::showCallPhoneDialog)
        binding.tvGoToFaq.setOnClickWithDelay(listener = ::openFaq)
    }

    /**
     * go to home page
     */
    private fun goToHome(view: View) {
        // Starts the home route, then finishes the hosting activity.
        ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
        requireActivity().finish()
    }

    /**
     * showCallPhoneDialog
     * @param view
     */
    private fun showCallPhoneDialog(view: View) {
        activity?.let {
            // Only shown while the fragment is attached to an activity.
            val callPhoneDialog = CallPhoneDialog(it)
            callPhoneDialog.setupContent()
            callPhoneDialog.show()
        }
    }

    /**
     * 进入FAQ
     * @param view
     */
    private fun openFaq(view: View) {
        WalletH5.getInstance().openByUrl(WalletH5Url.getMigrationFaqUrl())
    }

    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }
    private fun finishActivityFromBack() {
        requireActivity().finish()
    }
    private fun observeLoading() {
        getViewModel().loading.observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
    }

    private fun onLoadingChanged(b: Boolean) {
        if (b) {
            // Passes an empty message, so the dialog shows without text.
            showProgressDialog("")
        } else {
            progressDialog2?.dismiss()
        }
    }

    private fun showProgressDialog(msg: String?) {
        // Returns early while a dialog is already showing, so repeated loading=true updates do not
        // stack dialogs.
        if (progressDialog2?.isShowing == true) return
        // Replaces the held reference with a new non-cancelable dialog; the loading flag turning
        // false is what closes it.
        progressDialog2 = AdwProgressDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(msg)
            .build()
        if (progressDialog2?.isShowing == true) {
            return
        } else {
            progressDialog2?.show()
        }
    }

}
