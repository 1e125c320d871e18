/*
 * Bottom sheet where the user picks one of three ways to add a card: link an existing account,
 * apply for a new card, or bind another bank card. Tapping a row highlights it through the three
 * set...Selected helpers, clears the other two, records the choice in cardType and enables
 * Continue. Continue branches on cardType, and for a new card also on status, to open an H5 page,
 * show a minimum-age dialog or start a bind through ITornefenPayService. LiveData observers on
 * HomeViewModel drive the progress dialog. setApplyCardStatus must be called before the view is
 * created, because initView reads status then.
 */
package com.syvonix.home.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.BaseBottomSheetDialogFragment
import com.syvonix.home.R
import com.syvonix.home.databinding.DialogAddCardLayoutBinding
import com.syvonix.home.page.home.HomeViewModel
import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.SecureUtils
import com.syvonix.util.statusbar.SystemBarsUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch

class AddCardDialog : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView; the selection helpers return early while it is null.
     */
    private var binding: DialogAddCardLayoutBinding? = null
    private var onDismiss: (() -> Unit)? = null
    private var title: String = ""
    /**
     * Read once in initView to hide the apply row, and again on each Continue tap to pick the
     * branch.
     */
    private var status: String? = null
    /**
     * Starts as NONE, so Continue does nothing until a row is tapped.
     */
    private var cardType: AddCardType = AddCardType.NONE

    /**
     * Built directly rather than through a provider, on first access in initView, so an attached
     * activity is needed by then.
     */
    val viewModel by lazy {
        HomeViewModel(requireActivity().application)
    }

    private var progressDialog: AdwProgressDialog? = null

    /**
     * A call made after the view exists still changes the Continue branch, but not whether the
     * apply row is shown.
     */
    fun setApplyCardStatus(status: String?) {
        this.status = status
    }

    /**
     * The sheet takes the height of its content.
     */
    override fun getSheetHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onSheetShown() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogAddCardLayoutBinding.inflate(layoutInflater, container, false)
        // Runs before the root is returned, so the rows, click handlers and observers are in place
        // before the view is attached.
        initView()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the dialog or its window is null.
        dialog?.window?.let { window ->
            window.navigationBarColor = Color.WHITE
            SystemBarsUtil.setLightStatusBar(window, true)
        }
    }

    private fun initView() {
        val binding = binding
        if (binding != null) {
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)

            // All rows start unselected and Continue starts disabled, so the user must choose
            // before going on.
            setExistingAccountSelected(false)
            setNewCardSelected(false)
            setOtherCardSelected(false)
            binding.dialogBtnContinue.setState(context, "filled_disabled")

            val userBean = UserInfoHelper.getCurrentUserBean()
            // The other-bank row and the "or" divider appear only when a current user exists and
            // allowBindNonQiCard is true; otherwise both are gone.
            if (userBean != null && userBean.allowBindNonQiCard) {
                binding.addOtherBankCardItem.root.setVisible()
                binding.dialogKycUpdateTitleOr.setVisible()
            } else {
                binding.addOtherBankCardItem.root.setGone()
                binding.dialogKycUpdateTitleOr.setGone()
            }
            // A "CLOSE" status hides the apply row, and Continue has a matching no-op branch for
            // it.
            binding.applyForNewCardItem.root.visibility =
                if ("CLOSE" == status) View.GONE else View.VISIBLE

            // Each row tap selects itself and clears the others. For example, tapping this row and
            // then the other-bank row leaves cardType as ADD_OTHER_BANK_CARD, with only that row
            // highlighted.
            binding.addExistingAccountItem.root.setOnClickListener {
                setExistingAccountSelected(true)
                setNewCardSelected(false)
                setOtherCardSelected(false)
                binding.dialogBtnContinue.setState(context, "filled_enabled")
                cardType = AddCardType.ADD_EXISTING_ACCOUNT
            }

            binding.applyForNewCardItem.root.setOnClickListener {
                setExistingAccountSelected(false)
                setNewCardSelected(true)
                setOtherCardSelected(false)
                binding.dialogBtnContinue.setState(context, "filled_enabled")
                cardType = AddCardType.APPLY_NEW_CARD
            }

            binding.addOtherBankCardItem.root.setOnClickListener {
                setExistingAccountSelected(false)
                setNewCardSelected(false)
                setOtherCardSelected(true)
                binding.dialogBtnContinue.setState(context, "filled_enabled")
                cardType = AddCardType.ADD_OTHER_BANK_CARD
            }

            binding.dialogBtnContinue.setOnClickWithDelay {
                when (cardType) {
                    AddCardType.ADD_EXISTING_ACCOUNT -> {
                        // The block runs only through runIfFeatureEnabled for
                        // PERSONAL_ADD_ACCOUNT; it opens the account input page for "CONSUMER" and
                        // closes the sheet.
                        com.syvonix.common.constants.AMCSEntranceControl.runIfFeatureEnabled(
                            com.syvonix.common.constants.AMCSFeatureEnum.PERSONAL_ADD_ACCOUNT
                        ) {
                            WalletH5.getInstance()
                                .openByUrl(WalletH5Url.getCardInputAccountUrl("CONSUMER"))
                            dismiss()
                        }
                    }

                    AddCardType.APPLY_NEW_CARD -> {
                        // "PROCESS" shows the issuing result page, an age failure shows the
                        // min-age dialog, and "OPEN" or no status shows the issue guide. Any other
                        // value does nothing and leaves the sheet open.
                        when (status) {
                            "PROCESS" -> {
                                WalletH5.getInstance().openByUrl(WalletH5Url.getIssuingResultUrl())
                                dismiss()
                            }

                            "NOT_REACH_SPECIFIED_AGE" -> {
                                // The age dialog is built and shown before the sheet is dismissed,
                                // so it stays on screen after the sheet closes.
                                showMinAgeDialog()
                                dismiss()
                            }
                            "CLOSE" -> {
                                // The sheet stays open and nothing happens.
                                return@setOnClickWithDelay
                            }

                            // No status yet behaves like an open application
                            "OPEN", null -> {
                                WalletH5.getInstance().openByUrl(WalletH5Url.getIssueGuideUrl())
                                dismiss()
                            }

                            else -> {}
                        }

                    }

                    AddCardType.ADD_OTHER_BANK_CARD -> {
                        com.syvonix.common.constants.AMCSEntranceControl.runIfFeatureEnabled(
                            com.syvonix.common.constants.AMCSFeatureEnum.NON_ISC_CARD_ENABLE
                        ) {
                            // The sheet is not dismissed here; it closes only when the bind
                            // callback fires.
                            bindTornefenCard()
                        }
                    }

                    else -> {}
                }
            }
        }

        // true opens the issue guide and closes the sheet; false only shows the card-on-route
        // toast.
        viewModel.balanceLoading.observe(viewLifecycleOwner) {
            if (it) {
                WalletH5.getInstance().openByUrl(WalletH5Url.getIssueGuideUrl())
                dismiss()
            } else {
                ToastUtil.showShortToast(getString(R.string.home_card_delivery_on_route))
            }
        }

        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            // The event value is the progress message, and passing false makes the dialog
            // non-cancelable.
            showProgress(it, false)
        }

        // A back-navigation event and a balance error both just close the progress dialog.
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            dismissProgress()
        }

        viewModel.balanceError.observe(viewLifecycleOwner) {
            dismissProgress()
        }
    }

    /**
     * The selected flag picks only the icon and background; the title and tip are set to the same
     * strings every time.
     */
    fun setExistingAccountSelected(selected: Boolean) {
        val binding = binding ?: return

        binding.addExistingAccountItem.cardItemIcon.setImageResource(
            if (selected) R.drawable.ic_non_add_card_on else R.drawable.ic_non_add_card_off
        )

        binding.addExistingAccountItem.root.setBackgroundResource(
            if (selected) R.drawable.bg_common_group_selected else R.drawable.bg_common_group_white
        )

        binding.addExistingAccountItem.cardItemTitle.setText(R.string.add_account_exist_qi_title)

        binding.addExistingAccountItem.cardItemTip.setText(R.string.add_account_exist_qi_subtitle)
    }

    /**
     * Same pattern for the new-card row, with its own on/off icons.
     */
    fun setNewCardSelected(selected: Boolean) {
        val binding = binding ?: return

        binding.applyForNewCardItem.cardItemIcon.setImageResource(
            if (selected) R.drawable.ic_non_new_card_on else R.drawable.ic_non_new_card_off
        )

        binding.applyForNewCardItem.root.setBackgroundResource(
            if (selected) R.drawable.bg_common_group_selected else R.drawable.bg_common_group_white
        )

        binding.applyForNewCardItem.cardItemTitle.setText(R.string.add_account_new_qi_title)

        binding.applyForNewCardItem.cardItemTip.setText(R.string.add_account_new_qi_subtitle)

    }

    /**
     * Same pattern for the other-bank row.
     */
    fun setOtherCardSelected(selected: Boolean) {
        val binding = binding ?: return

        binding.addOtherBankCardItem.cardItemIcon.setImageResource(
            if (selected) R.drawable.ic_non_other_card_on else R.drawable.ic_non_other_card_off
        )

        binding.addOtherBankCardItem.root.setBackgroundResource(
            if (selected) R.drawable.bg_common_group_selected else R.drawable.bg_common_group_white
        )

        binding.addOtherBankCardItem.cardItemTitle.setText(R.string.add_account_other_qi_title)

        binding.addOtherBankCardItem.cardItemTip.setText(R.string.add_account_other_qi_subtitle)

    }

    fun showProgress(message: String, cancelable: Boolean?) {
        showProgressDialog(message, cancelable)
    }

    /**
     * A null cancelable becomes true. Each call builds a new dialog and replaces progressDialog,
     * so the isShowing check looks at that fresh instance.
     */
    private fun showProgressDialog(message: String, cancelable: Boolean?) {
        val builder = AdwProgressDialog.Builder(requireActivity())
            .setCancelable(cancelable ?: true)
            .setMessage(message)
        progressDialog = builder.build().apply {
            // The same SecureUtils flag is applied here as on the min-age dialog window.
            SecureUtils.applySecureFlag(window)
        }
        progressDialog?.setMessage(message)
        progressDialog?.setCancelable(cancelable ?: true)
        if (progressDialog?.isShowing == true) return
        progressDialog?.show()
    }

    override fun dismiss() {
        // The optional onDismiss callback runs after the sheet's own dismissal.
        super.dismiss()
        onDismiss?.invoke()
    }

    private fun showMinAgeDialog() {
        val builder =
            AdwDialog.Builder(context).setCancelable(true)
                .setTitle(getString(R.string.card_issuance_mini_age_title))
                .setBackgroundColor(
                    getFragmentColor(
                        R.color.adw_color_foundation_white,
                    )
                )
                .setContent(getString(R.string.card_issuance_mini_age_content))
                .setButtonOrientation(LinearLayout.VERTICAL)
                .setPrimaryText(getString(R.string.close_kyb_prompt_btn))
        val dialog = builder.build().apply {
            SecureUtils.applySecureFlag(window)
        }
        dialog.show()
    }

    private fun bindTornefenCard() {
        // The service is looked up by its ARouter path; the cast throws if navigation returns null
        // or another type.
        val tornefenPayProvider = ARouter.getInstance()
            .build("/adw_profile/Service_tornefen")
            .navigation() as ITornefenPayService
        // The coroutine runs in the activity's lifecycleScope, so it is tied to the activity
        // rather than this sheet. The callback's three arguments are ignored and only the sheet is
        // dismissed.
        requireActivity().lifecycleScope.launch {
            tornefenPayProvider.bindCard(requireActivity(), null) { _, _, _ ->
                dismiss()
            }
        }
    }

    fun dismissProgress() {
        // Only the most recently built progress dialog is closed.
        progressDialog?.dismiss()
    }
}
