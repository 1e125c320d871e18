/*
 * Shows a bottom sheet listing the accounts held by the activity-scoped AccountInfoViewModel, lets
 * the user pick one, reveal its balance and confirm the choice. The pending selection and the
 * balance visibility live in the dialog-scoped AccountListDialogViewModel: row clicks write
 * accountBalanceData, and observers of that and of balanceVisibility update the buttons and rebind
 * the rows. Loading events from both view models open a non-cancelable progress dialog, and their
 * navigateBackEvent closes it. When eyeOpenLive emits true, the outside callback runs and the
 * sheet is then dismissed.
 */
package com.syvonix.home.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.TextViewAutoSizeConfig
import com.syvonix.base.ext.prepareHiddenAutoSize
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.dialog.BaseBottomSheetDialogFragment
import com.syvonix.home.R
import com.syvonix.home.bean.data.AccountBalanceDTO
import com.syvonix.home.databinding.DialogAccountListLayoutBinding
import com.syvonix.home.databinding.ItemDialogAccountInfoBinding
import com.syvonix.home.page.home.AccountInfoViewModel
import com.syvonix.home.view.CommonRecycleViewDecorator
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.statusbar.SystemBarsUtil

class AccountListDialog :
    BaseBottomSheetDialogFragment() {

    // ViewBinding 对象，用于访问布局中的视图
    private var _binding: DialogAccountListLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so click handlers and posted work
     * must only run while the view exists.
     */
    val binding: DialogAccountListLayoutBinding
        get() = _binding!!
    /**
     * Shared with the host activity. It supplies the account list, receives the confirmed
     * selection and emits eyeOpenLive.
     */
    private val accountInfoViewModel: AccountInfoViewModel by activityViewModels()
    /**
     * Scoped to this dialog, so the selection and balance visibility start fresh for each new
     * dialog instance.
     */
    private val dialogViewModel: AccountListDialogViewModel by viewModels()

    // 进度对话框
    private var progressDialog: AdwProgressDialog? = null

    // 弹窗关闭前回调给外部
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * The callback is only invoked from onFinishedCallback; passing null clears it.
     */
    fun setOnDismissCallback(cb: (() -> Unit)?) {
        onDismissCallback = cb
    }

    /** 底部 sheet 的目标高度 */
    override fun getSheetHeight(): Int {
        // 以内容自适应
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onSheetShown() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAccountListLayoutBinding.inflate(layoutInflater, container, false)

        initView()
        observeViewModels()
        // Runs after the observers are registered. It clears the selection and hides balances,
        // which leaves both buttons disabled until a row is tapped.
        resetState()
        return binding.root
    }

    /**
     * 完成时回调外部，并关闭弹窗。
     */
    private fun onFinishedCallback(isCompleted: Boolean) {
        // A false emission is ignored and the sheet stays open.
        if (isCompleted) {
            onDismissCallback?.invoke()
            // 在视图消息队列中关闭弹窗
            binding.root.post {
                dismissDialog()
            }
        }
    }

    /**
     * 余额开关点击：已显示则隐藏，否则按账户类型查询或显示余额。
     */
    private fun onBalanceSwitchClick(view: View) {
        if (dialogViewModel.isBalanceShown()) {
            dialogViewModel.hideBalance()
        } else {
            // With no selected account nothing happens. ACCOUNT_NUMBER accounts ask the view model
            // to query using encAccountNumber, SOV accounts show the balance already carried in
            // the DTO, and any other type is ignored.
            dialogViewModel.accountBalanceData.value?.let { account ->
                when (account.accountType) {
                    "ACCOUNT_NUMBER" -> dialogViewModel.queryBalance(account.encAccountNumber)
                    "SOV" -> dialogViewModel.showBalance(account.balance)
                    else -> {}
                }
            }
        }
    }

    /**
     * 当选中账户变化时，更新 "Continue" 按钮的状态。
     */
    private fun updateButtonState(account: AccountBalanceDTO?) {
        // 根据是否选择了账户来启用或禁用 "Continue" 按钮
        setContinueEnabled(account != null)
    }

    /**
     * 余额可见性变化时，刷新开关文字和账户列表。
     */
    private fun refreshBalance(visibility: BalanceVisibility) {
        // The label comes from the view model's current state. The whole list is rebound so each
        // row re-resolves its own visibility through resolveVisibility.
        binding.dialogAccountBalanceSwitchBtn.text =
            dialogViewModel.getBalanceToggleText(requireActivity())
        (binding.dialogAccountRecyclerView.adapter as? AccountAdapter)?.notifyDataSetChanged()
    }

    /**
     * 处理来自 AccountListDialogViewModel 的加载事件，用于显示加载消息。
     */
    private fun onMessageReceived(it: String) {
        // Each message opens a fresh progress dialog carrying that text.
        showMessage(it)
    }

    /**
     * 处理来自 AccountInfoViewModel 的加载事件，用于显示加载消息。
     */
    private fun onErrorReceived(it: String) {
        showMessage(it)
    }

    /**
     * 隐藏加载对话框。
     */
    private fun onProgressHidden(isCompleted: Boolean) {
        // Any emission closes the progress dialog, whatever its value.
        dismissProgress()
    }

    /**
     * 加载状态隐藏
     */
    private fun hideProgressOnLoading(isCompleted: Boolean) {
        dismissProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is null until the dialog exists. Here the navigation bar is set to white with
        // light-bar styling.
        dialog?.window?.let { window ->
            window.navigationBarColor = Color.WHITE
            SystemBarsUtil.setLightNavigationBar(window, true)
        }
    }

    /**
     * 显示进度对话框
     */
    private fun showProgress(message: String) {
        // The previous progress dialog is closed before a new one is built, so repeated messages
        // replace it instead of stacking.
        progressDialog?.dismiss()
        progressDialog = AdwProgressDialog.Builder(requireContext())
            .setCancelable(false) // 设置进度对话框不可取消
            .setMessage(message)   // 设置消息
            .build()

        // 应用安全设置
        SecureUtils.applySecureFlag(progressDialog?.window)

        if (progressDialog?.isShowing == true) {
            return
        }
        progressDialog?.show()
    }

    /**
     * 显示消息
     */
    private fun showMessage(message: String) {
        showProgress(message)
    }

    /**
     * 隐藏进度对话框
     */
    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * 初始化观察者。
     */
    private fun observeViewModels() {
        // 观察 ViewModel 内部的加载事件
        dialogViewModel.loadingEvent.observe(viewLifecycleOwner) { onMessageReceived(it) }
        dialogViewModel.navigateBackEvent.observe(viewLifecycleOwner) { onProgressHidden(it) }
        accountInfoViewModel.loadingEvent.observe(viewLifecycleOwner) { onErrorReceived(it) }
        accountInfoViewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            hideProgressOnLoading(it)
        }
        // This is the only observer that closes the sheet on a view-model signal.
        accountInfoViewModel.eyeOpenLive.observe(viewLifecycleOwner) { onFinishedCallback(it) }
        // A null selection disables both the Continue button and the balance switch.
        dialogViewModel.accountBalanceData.observe(viewLifecycleOwner) { updateButtonState(it) }
        dialogViewModel.balanceVisibility.observe(viewLifecycleOwner) { refreshBalance(it) }
    }

    /**
     * 初始化视图和点击事件。
     */
    private fun initView() {
        // Copies are taken once here. Later changes to accountBalances do not reach this list.
        val accountList = accountInfoViewModel.accountBalances.map {
            it.copyWithDate()
        }.toMutableList()
        // Tapping outside the sheet closes it without confirming a choice.
        dialog?.setCanceledOnTouchOutside(true)
        binding.dialogAccountRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                CommonRecycleViewDecorator(
                    UiUtil.dpToPx(12f)
                )
            )
            adapter = AccountAdapter(accountList, dialogViewModel)
        }

        binding.dialogAccountContinueTbn.setOnClickWithDelay {

            // preferFlag marks the preferred account. If the view model reports that the current
            // selection is that same account, the sheet simply closes.
            val selectDTO = accountList.firstOrNull { it.preferFlag }
            if (selectDTO != null && dialogViewModel.isSameAccount(selectDTO)) {
                dismiss()
                return@setOnClickWithDelay
            }

            // Otherwise the selection is handed to the activity view model. ACCOUNT_NUMBER passes
            // its number, and every other type passes null with "SOV". This branch does not close
            // the sheet itself.
            dialogViewModel.accountBalanceData.value?.let { accountInfo ->
                when (accountInfo.accountType) {
                    "ACCOUNT_NUMBER" -> accountInfoViewModel.setSelectAccount(accountInfo.accountNumber, "ACCOUNT_NUMBER")
                    else -> accountInfoViewModel.setSelectAccount(null, "SOV")
                }
            }


        }

        binding.dialogAccountBalanceSwitchBtn.setOnClickWithDelay {
                onBalanceSwitchClick(it)
            }
    }

    /**
     * 设置 "Continue" 按钮和余额开关按钮的启用状态。
     * @param enable 是否启用按钮。
     */
    fun setContinueEnabled(enable: Boolean) {
        // The state is passed to setState as a string key.
        val state = if (enable) "filled_enabled" else "filled_disabled"
        binding.dialogAccountContinueTbn.setState(requireActivity(), state)
        // The switch is tied to the same flag, so a balance cannot be toggled without a selected
        // account.
        binding.dialogAccountBalanceSwitchBtn.setEnabled(enable)
    }

    fun resetState() {
        setContinueEnabled(false)
        // Setting these values triggers the observers above: the buttons are disabled and the rows
        // are rebound with balances hidden.
        dialogViewModel.accountBalanceData.value = null
        dialogViewModel.balanceVisibility.value = BalanceVisibility.Hide
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * 用于填充 RecyclerView 的 Adapter，展示账户列表。
     *
     * @param accountList 账户数据列表。
     * @param dialogViewModel ViewModel 实例，用于账户选择逻辑。
     */
    class AccountAdapter(
        var accountList: List<AccountBalanceDTO>,
        private val dialogViewModel: AccountListDialogViewModel,
    ) : RecyclerView.Adapter<AccountHolder>() {

        /**
         * 创建并返回新的 ViewHolder。
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): AccountHolder {
            val binding = ItemDialogAccountInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            // The row is drawn as selected when isSameAccount returns true for its account.
            return AccountHolder(binding) {
                // 使用 ViewModel 的共享逻辑
                dialogViewModel.isSameAccount(it)
            }
        }
        /**
         * 将数据绑定到 ViewHolder。
         */
        override fun onBindViewHolder(holder: AccountHolder, position: Int) {

            // 使用统一方法处理余额显示
            val account = accountList[position]
            // Each row asks the view model for its visibility rather than reading
            // balanceVisibility directly.
            val balanceVisibility = dialogViewModel.resolveVisibility(account)
            holder.bindAccount(accountList[position], balanceVisibility)
            // A new listener replaces the old one on every bind. The position captured here stays
            // valid because the list is never mutated and every change triggers a full rebind.
            holder.itemView.setOnClickWithDelay {
                // 更新选中的账户并刷新列表以同步选中状态，然后隐藏余额。
                dialogViewModel.accountBalanceData.value = accountList[position]
                // A full rebind is needed so the previously selected row loses its highlighted
                // background.
                notifyDataSetChanged()
                // Hiding after each pick means the switch must be pressed again to show the newly
                // selected account's balance.
                dialogViewModel.hideBalance()
            }
        }
        /**
         * 返回列表的项目数量。
         */
        override fun getItemCount(): Int = accountList.size

    }

    /**
     * RecyclerView 的 ViewHolder，负责展示单个账户的视图。
     *
     * @param binding 绑定的视图项。
     */
    class AccountHolder(val binding: ItemDialogAccountInfoBinding,  private val querySelected: (AccountBalanceDTO) -> Boolean)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Auto-sizes the balance text between 11 and 16 in steps of 1.
         */
        private val sizeConfig =
            TextViewAutoSizeConfig(
                defaultMinAutoSize = 11,
                defaultMaxAutoSize = 16,
                defaultAutoSizeStepGranularity = 1
            )


        /**
         * Each view is set explicitly on every branch, because holders are recycled and would
         * otherwise keep state from an earlier account.
         */
        fun bindAccount(account: AccountBalanceDTO, visibility: BalanceVisibility) {
            // ACCOUNT_NUMBER rows show the number fields, and every other type shows
            // itemAccountSuperQi instead. The asterisk starts visible and is hidden below when a
            // balance or error is shown.
            if (account.accountType == "ACCOUNT_NUMBER") {
                binding.itemAccountNoTitle.setVisible()
                binding.itemAccountNo.setVisible()
                binding.itemAccountNo.text = account.accountNumber
                binding.itemAccountSuperQi.setGone()
                binding.itemBalanceHideAsterisk.setVisible()
            } else {
                binding.itemAccountNoTitle.setGone()
                binding.itemAccountNo.setGone()
                binding.itemAccountSuperQi.setVisible()
                binding.itemBalanceHideAsterisk.setVisible()
            }

            when (visibility) {
                is BalanceVisibility.Show -> {
                    binding.itemBalance.setVisible()
                    binding.itemBalanceHideAsterisk.setGone()

                    // A null balanceData falls back to the error text. For example, Show(null)
                    // displays the same text as Error.
                    val formattedAmount = visibility.balanceData?.formattedAmount
                        ?: binding.itemBalance.context.getString(R.string.balance_error_text)

                    // Skipping unchanged text avoids rerunning the auto-size pass on every list
                    // refresh.
                    if (binding.itemBalance.text != formattedAmount) {
                        setBalanceText(formattedAmount)
                    }
                }

                is BalanceVisibility.Error -> {
                    binding.itemBalance.setVisible()
                    binding.itemBalanceHideAsterisk.setGone()
                    val errorText = binding.itemBalance.context.getString(R.string.balance_error_text)
                    // The error text is always reapplied, with no equality check.
                    setBalanceText(errorText)
                }

                else -> {
                    // This covers Hide and any other state: the amount is removed and the asterisk
                    // is shown.
                    binding.itemBalance.setGone()
                    binding.itemBalanceHideAsterisk.setVisible()
                }
            }

            // 设置选中状态的背景
            if (querySelected(account)) {
                // Both backgrounds are set explicitly so a recycled holder never keeps the
                // highlight from another account.
                binding.root.setBackgroundResource(R.drawable.bg_dialog_account_click)
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_dialog_account_unclick)
            }
        }

        /**
         * 通用的余额文本设置方法
         */
        fun setBalanceText(text: String) {
            // 统一处理自动调整大小逻辑
            binding.itemBalance.prepareHiddenAutoSize(text, sizeConfig)
        }
    }
}
