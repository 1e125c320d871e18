/*
 * Shows the user's payment options as sections in a RecyclerView, lets them pick a default, delete
 * cards in edit mode, and add a card through a routed dialog. initData asks paymentViewModel for
 * the list, and initObserver sends each LiveData result to a handler that updates the adapter and
 * toasts. Selecting an option only changes flags on the adapter's sections and the Save button
 * state; tapping Save sends the selection back to the view model. A successful removal edits the
 * adapter list in place and then also removes the card through the routed pay service. One loading
 * dialog, found by its fragment tag, is shown or hidden as the main state changes.
 */
package com.syvonix.profile.page.payment

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.CommonLoadingDialogFragment
import com.syvonix.lib.bizapi.service.IDialogHelper
import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.syvonix.profile.R
import com.syvonix.profile.adapter.PaymentPreferenceAdapter
import com.syvonix.profile.adapter.PaymentType
import com.syvonix.profile.bean.PayOptionSection
import com.syvonix.profile.bean.PaymentOption
import com.syvonix.profile.databinding.FragmentPaymentPreferenceBinding
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentPreferenceFragment :
    BaseMVVMFragment<FragmentPaymentPreferenceBinding, BaseViewModel>() {
    /**
     * Created in initView; every other method reaches it with ?., so calls made before initView do
     * nothing.
     */
    var adapter: PaymentPreferenceAdapter? = null
    private val paymentViewModel: PaymentPreferenceViewModel by viewModels()
    /**
     * Flipped on each tap of the edit icon; setEditMode then passes the value to the adapter.
     */
    private var editMode: Boolean = false

    override fun initData() {
        // The request id comes from the fragment arguments and is null when there are no
        // arguments.
        paymentViewModel.queryPaymentPreference(arguments?.getString("REQUEST_ID"), false)
    }

    override fun initView() {
        binding.toolbar.setStartAction {
            onBackClick()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = PaymentPreferenceAdapter(mutableListOf())
        binding.recyclerView.adapter = adapter
        // Extra bottom spacing below the last item
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Only the last adapter position gets extra space: 16dp converted to pixels, for
            // example 32 px at a density of 2.0.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val adapter = parent.adapter ?: return
                val position = parent.getChildAdapterPosition(view)
                if (position == adapter.itemCount - 1) {
                    outRect.bottom = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        parent.context.resources.displayMetrics
                    ).toInt()
                }
            }
        })
        // Save-button state is refreshed first. Then every section's option is cleared and only
        // the tapped one is flagged default, so at most one option in the list carries the flag
        // locally, and the whole list is redrawn.
        adapter?.let { paymentAdapter ->
            paymentAdapter.selectListener = { selectedOption ->
                updateSaveButton()
                selectedOption?.let { option ->
                    adapter?.data?.let { currentList ->
                        currentList.forEach { section ->
                            section.paymentOption?.defaultOption = false
                        }
                        option.defaultOption = true
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            // The card is removed only after the user confirms with the primary button, and only
            // when the adapter supplied a non-null id.
            paymentAdapter.deleteListener = { cardStr, cardId ->
                showDeleteDialog(paymentAdapter.context, cardStr) {
                    cardId?.let { paymentViewModel.removeCard(it) }
                }
            }
        }
        binding.paymentEditCard.setOnClickWithDelay {
            editMode = !editMode
            setEditMode(editMode)
        }
        // The card dialog is resolved by its router path and cast to IDialogHelper, then shown
        // over the host activity.
        binding.paymentAddCard.setOnClickWithDelay {
            (ARouter.getInstance()
                .build("/adw_home/CardDialogImpl")
                .navigation() as IDialogHelper)
                .showCardDialog(requireActivity())
        }
        // Nothing is sent while the adapter has no selected option.
        binding.dialogBtnSave.setOnClickWithDelay {
            adapter?.selectedOption?.let {
                paymentViewModel.modifyPaymentPreference(it)
            }
        }
    }

    override fun initObserver() {
        // Observing with viewLifecycleOwner stops these handlers once the fragment's view is
        // destroyed.
        paymentViewModel.mainState.observe(viewLifecycleOwner) { state ->
            handleLoadingState(state)
        }
        paymentViewModel.cardList.observe(viewLifecycleOwner) { state ->
            handleCardListState(state)
        }
        paymentViewModel.modifyCard.observe(viewLifecycleOwner) { result ->
            handleModifyCardState(result)
        }
        paymentViewModel.removeCard.observe(viewLifecycleOwner) { result ->
            handleRemoveCardState(result)
        }
        paymentViewModel.loadingEvent.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }
        paymentViewModel.navigateBackEvent.observe(viewLifecycleOwner) { shouldShow ->
            handleDismissEvent(shouldShow)
        }
        paymentViewModel.processing.observe(viewLifecycleOwner) { finish ->
            handleFinishEvent(finish)
        }
    }

    /**
     * Save is enabled whenever the selection differs from the current default. For example,
     * default A with selection B gives true, A with A gives false, none with X gives true, and
     * none with none gives false, because null equals null in the second branch.
     */
    fun updateSaveButton() {
        val currentDefaultOption = adapter?.defaultOption
        val selectedOption = adapter?.selectedOption
        val enabled = when {
            currentDefaultOption == null && selectedOption != null -> true
            currentDefaultOption != selectedOption -> true
            else -> false
        }
        binding.dialogBtnSave.isEnabled = enabled
        val styleRes = if (enabled) {
            R.style.adw_button_filled_enabled
        } else {
            R.style.adw_button_filled_disabled
        }
        binding.dialogBtnSave.changeCustomStyle(context, styleRes)
    }

    fun showOptions(options: MutableList<PaymentOption>) {
        adapter?.setOptions(options)
    }

    fun loadPaymentOptions(requestId: String?) {
        paymentViewModel.queryPaymentPreference(requestId, true)
    }

    /**
     * Must run after the removed section is already out of the list. For example, [CARD header,
     * card1] minus card1 leaves [CARD header], a single header of that type, so the header is
     * dropped too.
     */
    fun removeHeaderIfEmpty(
        paymentList: MutableList<PayOptionSection>, delete: PayOptionSection
    ) {
        val listByPayment = paymentList.filter { it ->
            it.paymentType == delete.paymentType
        }
        if (listByPayment.size == 1 && listByPayment[0].isHeader) {
            paymentList.remove(listByPayment[0])
        }
    }

    /**
     * The title shows at most the last four characters of cardStr. Because the dialog is not
     * cancelable, only its buttons close it, and primaryClick runs only from the remove button.
     */
    fun showDeleteDialog(context: Context, cardStr: String?, primaryClick: () -> Unit) {
        val dialog = AdwDialog.Builder(context)
            .setCancelable(false)
            .setIcon(0, R.drawable.ic_dialog_card_delete)
            .setCornerRadius(UiUtil.dpToPx(16f))
            .setTitleAppearance(R.style.adw_title3_medium)
            .setTitleColor(context.getColor(R.color.adw_color_content_primary))
            .setContentColor(context.getColor(R.color.adw_color_content_primary))
            .setContentAppearance(R.style.adw_body_regular)
            .setBackgroundColor(context.getColor(R.color.adw_color_foundation_white))
            .setContent(context.getString(R.string.remove_card_tips))
            .setTitle(context.getString(R.string.remove_card_title, cardStr?.takeLast(4)))
            .setButtonOrientation(LinearLayout.HORIZONTAL)
            .setPrimaryText(context.getString(R.string.common_remove))
            .setSecondaryText(context.getString(R.string.common_call_dialog_cancel))
            .setPrimaryListener { primaryClick.invoke() }
            .build()
        // The secure flag is applied to the window before it is shown.
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
        // The header icon is looked up after show() and resized to a 68dp square. If no such view
        // exists, nothing changes.
        val imageView = dialog.findViewById<ImageView>(R.id.img_head_icon)
        imageView?.let {
            val layoutParams = it.layoutParams
            layoutParams?.width = UiUtil.dpToPx(68f)
            layoutParams?.height = UiUtil.dpToPx(68f)
            it.layoutParams = layoutParams
        }
    }

    /**
     * In edit mode the add button and the Save container are hidden and the edit icon is swapped.
     */
    fun setEditMode(editMode: Boolean) {
        binding.paymentEditCard.setImageResource(
            if (editMode) R.drawable.ic_payment_edit_mode
            else R.drawable.ic_payment_edit_card
        )
        binding.paymentAddCard.isVisible = !editMode
        binding.dialogBtnSaveContainer.isVisible = !editMode
        adapter?.editMode = editMode
    }

    private fun handleLoadingState(state: PaymentPreferenceViewModel.MainState) {
        // The dialog is looked up by tag so that a second processing state does not stack another
        // loading dialog.
        if (state.isProcessing) {
            val fragmentManager = this.requireActivity().supportFragmentManager
            val existingDialog = fragmentManager.findFragmentByTag("CommonLoadingDialogFragment")

            if (existingDialog is CommonLoadingDialogFragment && existingDialog.isAdded) {
                return
            }
            CommonLoadingDialogFragment().show(this.requireActivity().supportFragmentManager, "CommonLoadingDialogFragment")
        } else {
            // Hiding waits 300 ms and then dismisses with state loss allowed. The coroutine runs
            // in lifecycleScope, so it is cancelled if the fragment is destroyed first.
            lifecycleScope.launch {
                // Keep the loading dialog on screen briefly before dismissing it
                delay(300L)
                val existingDialog =
                    this@PaymentPreferenceFragment.requireActivity().supportFragmentManager
                        .findFragmentByTag("CommonLoadingDialogFragment")
                if (existingDialog is CommonLoadingDialogFragment && existingDialog.isAdded) {
                    existingDialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun handleCardListState(state: PaymentPreferenceViewModel.CardListState) {
        val currentList = state.list
        // A null list means the query failed. In that case the activity is closed and the common
        // error screen is opened; the error code and message are passed only when both are
        // non-empty. On success the main state is set to not processing, which hides the loading
        // dialog.
        if (currentList != null) {
            paymentViewModel.postMainState(false)
            showOptions(currentList.toMutableList())
        } else {
            this.requireActivity().finish()
            val build = ARouter.getInstance().build("/adw_common/CommonErrorActivity")
            if (!TextUtils.isEmpty(state.errorMsg) && !TextUtils.isEmpty(state.errorCode)) {
                build.withString("errorCode", state.errorCode)
                build.withString("errorMsg", state.errorMsg)
            }
            build.navigation()
        }
    }

    private fun handleModifyCardState(resultState: PaymentPreferenceViewModel.ModifyCardState) {
        if (resultState.modifySuccess) {
            ToastUtil.showShortToast(getString(R.string.default_payment_updated))
            adapter?.updateDefaultOption(resultState.cardBindingId)
            updateSaveButton()
        } else {
            ToastUtil.showErrorToast(getString(R.string.update_failed_retry))
        }
    }

    /**
     * In one pass over the list, the == null guards keep the first section whose option matches
     * the removed binding id and the first balance section that has an option.
     */
    private fun handleRemoveCardState(removeResult: PaymentPreferenceViewModel.RemoveCardState) {
        if (removeResult.removeSuccess) {
            ToastUtil.showShortToast(getString(R.string.card_remove_success))
            val currentList = adapter?.data
            if (currentList != null) {
                var removedItem: PayOptionSection? = null
                var balanceItem: PayOptionSection? = null
                currentList.forEach {
                    if (removedItem == null && it.paymentOption?.bindingId == removeResult.cardBindingId) {
                        removedItem = it
                    }
                    if (balanceItem == null && it.paymentType == PaymentType.BALANCE && it.paymentOption != null) {
                        balanceItem = it
                    }
                    if (removedItem != null && balanceItem != null) {
                        return@forEach
                    }
                }
                // If the removed card was the default, the balance option becomes the default
                // locally before the list is redrawn.
                removedItem?.let {
                    currentList.remove(it)
                    removeHeaderIfEmpty(currentList, it)
                    if (it.paymentOption?.defaultOption == true) {
                        balanceItem?.let { item ->
                            item.paymentOption?.defaultOption = true
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            // When the result carries a token, the card is also removed through the routed pay
            // service, whose callback is ignored. This happens whether or not the card was found
            // in the local list.
            val payService =
                ARouter.getInstance().build("/adw_profile/Service_tornefen").navigation() as ITornefenPayService
            removeResult.paymentToken?.token?.let {
                lifecycleScope.launch {
                    payService.removeCard(it) { }
                }
            }
        } else {
            ToastUtil.showErrorToast(getString(R.string.remove_card_failed_retry))
        }
    }

    private fun showMessage(message: String) {
        ToastUtil.showShortToast(message)
    }

    /**
     * The flag is ignored; every event calls dismissDialog.
     */
    private fun handleDismissEvent(shouldDismiss: Boolean) {
        dismissDialog()
    }

    /**
     * Every processing event closes the host activity, whatever its value, including null.
     */
    private fun handleFinishEvent(processing: Boolean?) {
        this.requireActivity().finish()
    }

    /**
     * Back closes the whole host activity, not just this fragment.
     */
    private fun onBackClick() {
        this.requireActivity().finish()
    }
}
