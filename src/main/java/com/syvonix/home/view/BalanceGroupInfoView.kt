/*
 * Shows either a KYC prompt or the preferred account's number and balance, with an eye icon that
 * switches between an asterisk mask and the balance text. Its state lives in hasError,
 * balanceVisible and currentAccount. setData picks and binds the preferred account, and the error
 * setters force the error text. toggleBalanceVisibility flips visibility, then either redraws from
 * the stored balance or asks the caller to query it. The eye, account and KYC clicks go only to
 * host-set callbacks, so the host decides when to toggle.
 */
package com.syvonix.home.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syvonix.base.ext.TextViewAutoSizeConfig
import com.syvonix.base.ext.prepareHiddenAutoSize
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.home.R
import com.syvonix.home.bean.data.AccountBalanceDTO
import com.syvonix.ui.widget.button.AdwCustomButton
import com.google.android.material.imageview.ShapeableImageView

class BalanceGroupInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val accountLayout: View
    private val accountContainer: View
    private val accountText: AppCompatTextView
    private val balanceText: AppCompatTextView
    private val hideAsteriskView: View
    private val eyeIcon: ShapeableImageView

    private val kycLayout: View
    private val containerView: View
    private val kycButton: AdwCustomButton

    private val copyIcon: ImageView

    /**
     * Set after an empty account list or showBalanceError; while true, eye clicks are ignored and
     * account clicks show an error toast instead of the callback.
     */
    private var hasError = false
    /**
     * True when the balance text is shown instead of the asterisks; it is flipped by
     * toggleBalanceVisibility and forced by the setters.
     */
    private var balanceVisible = false
    var onEyeCallback: (() -> Unit)? = null
    var onAccountCallback: (() -> Unit)? = null
    var onKycBtnCallback: (() -> Unit)? = null

    /**
     * Preferred account from the last setData that found one. An empty list or one with no
     * preferred entry leaves it unchanged, so copy and toggle still act on it.
     */
    private var currentAccount: AccountBalanceDTO? = null

    private val autoSizeConfig = TextViewAutoSizeConfig(12, 24, 1, 1)

    init {
        LayoutInflater.from(context).inflate(R.layout.banner_group_info_layout, this)

        accountLayout = findViewById(R.id.home_balance_group_account_layout)
        accountContainer = findViewById(R.id.home_balance_account_container)
        accountText = findViewById(R.id.home_balance_account)
        balanceText = findViewById(R.id.home_balance)
        hideAsteriskView = findViewById(R.id.item_balance_hide_asterisk)
        eyeIcon = findViewById(R.id.home_balance_eye)

        kycLayout = findViewById(R.id.home_balance_group_kyc_layout)
        kycButton = findViewById(R.id.home_balance_group_kyc_tbn)

        containerView = findViewById(R.id.container)

        copyIcon = findViewById<ImageView>(R.id.imgCopy)

        // Runs before the listeners are attached, so the view starts with the account layout
        // shown, KYC hidden and the balance masked.
        initState()

        eyeIcon.setOnClickWithDelay { onEyeClicked(it) }
        accountContainer.setOnClickWithDelay { onAccountClicked(context, it) }
        kycButton.setOnClickWithDelay { onKycClicked(it) }

        // The same 1000 value goes to the click helper and to the icon reset delay.
        copyIcon.setOnClickWithDelay(1000) { onCopyClicked(1000, it) }
    }

    private fun onEyeClicked(view: View) {
        if (hasError) {
            return
        }
        onEyeCallback?.invoke()
    }

    private fun onAccountClicked(context: Context, view: View) {
        if (hasError) {
            ToastUtil.showShortToast(context.getString(R.string.common_error_content))
            return
        }
        onAccountCallback?.invoke()
    }

    private fun onKycClicked(view: View) {
        onKycBtnCallback?.invoke()
    }

    private fun onCopyClicked(delayMillis: Long = 1000, view: View) {
        val clipboard =
            copyIcon.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // With no bound account, an empty string is copied.
        val accountNumber = currentAccount?.accountNumber ?: ""
        val clip = ClipData.newPlainText("label", accountNumber)
        clipboard.setPrimaryClip(clip)
        copyIcon.setImageResource(R.drawable.icon_account_copy_success)

        // Each click posts its own reset, which restores the normal copy icon after the delay.
        copyIcon.postDelayed({
                resetCopyIcon()
        }, delayMillis)
    }

    private fun initState() {
        accountLayout.visibility = View.VISIBLE
        kycLayout.visibility = View.GONE

        hasError = false
        balanceVisible = false

        hideAsteriskView.setVisible()
        balanceText.setGone()
        eyeIcon.setImageResource(R.drawable.ic_eye_off)
    }

    private fun resetCopyIcon() {
        copyIcon.setImageResource(R.drawable.icon_account_copy)
    }

    private fun setBalanceText(text: String) {
        balanceText.prepareHiddenAutoSize(text, autoSizeConfig)
    }

    fun setData(accountList: List<AccountBalanceDTO>, showBalance: Boolean) {
        // An empty list counts as an error: account and balance show the error string and the copy
        // icon is hidden.
        if (accountList.isEmpty()) {
            hasError = true
            showBalanceError()
            return
        }
        hasError = false
        balanceVisible = showBalance

        // Only the first preferFlag account is used. With none, both texts show the error string
        // and the balance text is visible, while hasError stays false and the eye shows off.
        val account = accountList.firstOrNull { it.preferFlag }
        if (null != account) {
            currentAccount = account
            bindAccount(account, balanceVisible)
        } else {
            accountText.setText(R.string.balance_error_text)
            balanceText.setVisible()
            setBalanceText(context.getString(R.string.balance_error_text))

            hideAsteriskView.setGone()
            eyeIcon.setImageResource(R.drawable.ic_eye_off)
        }
    }

    private fun bindAccount(account: AccountBalanceDTO, visible: Boolean) {
        // "SOV" accounts show a fixed label and hide the copy icon; any other type shows its
        // number with copying available.
        accountText.setText(
            if (account.accountType == "SOV") {
                context.getString(R.string.home_super_qi_account)
            } else {
                account.accountNumber
            }
        )

        if (account.accountType == "SOV") {
            copyIcon.setGone()
        } else {
            copyIcon.setVisible()
        }

        if (visible) {
            eyeIcon.setImageResource(R.drawable.ic_eye_on)
            hideAsteriskView.setGone()
            balanceText.setVisible()

            // A null balance or null formattedAmount shows the error string instead.
            var balance = account.balance
            setBalanceText(
                balance?.formattedAmount ?: context.getString(R.string.balance_error_text)
            )

        } else {
            eyeIcon.setImageResource(R.drawable.ic_eye_off)
            hideAsteriskView.setVisible()
            balanceText.setGone()
        }
    }

    /**
     * After a failed query, this shows the error string as a visible balance and sets
     * balanceVisible, so the next toggle masks it. It also clears hasError, so eye and account
     * clicks keep working.
     */
    fun setQueryBalanceFail() {
        hideAsteriskView.setGone()
        balanceText.setVisible()
        setBalanceText(context.getString(R.string.balance_error_text))
        hasError = false
        balanceVisible = true
        eyeIcon.setImageResource(R.drawable.ic_eye_on)
    }

    /**
     * Unlike setQueryBalanceFail, this leaves balanceVisible false while the error text is shown,
     * so a later updateBalanceDisplay would mask it.
     */
    fun showBalanceError() {
        hideAsteriskView.setGone()
        balanceText.setVisible()
        setBalanceText(context.getString(R.string.balance_error_text))

        accountText.setText(R.string.balance_error_text)
        hasError = true
        balanceVisible = false
        eyeIcon.setImageResource(R.drawable.ic_eye_off)
        copyIcon.setGone()
    }

    /**
     * The KYC and account layouts are never shown together, and the container background switches
     * to match.
     */
    fun setShowKyc(needKyc: Boolean) {
        kycLayout.visibility = if (needKyc) View.VISIBLE else View.GONE
        accountLayout.visibility = if (needKyc) View.GONE else View.VISIBLE
        if (needKyc) {
            containerView.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_balance_group_top_non_kyc
            )
        } else {
            containerView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_balance_group_top)
        }
    }

    /**
     * The flag flips first, so both branches see the new state. For example, a masked "SOV"
     * account becomes visible and shows its formatted amount. Any other type, or no account, only
     * flips the flag.
     */
    fun toggleBalanceVisibility(queryBalance: ((AccountBalanceDTO?) -> Unit)?) {
        balanceVisible = !balanceVisible
        if (currentAccount?.accountType == "SOV") {
            updateBalanceDisplay()
        } else if (currentAccount?.accountType == "ACCOUNT_NUMBER") {
            setBalanceVisibilityForAccountNumber(queryBalance)
        }
    }

    // AccountNumber 分支逻辑
    private fun setBalanceVisibilityForAccountNumber(queryBalance:((AccountBalanceDTO?)->Unit)?) {
        // When turning visible with no balance loaded, nothing is redrawn here. balanceVisible is
        // already true while the asterisks stay, until a later setData, setQueryBalanceFail or
        // updateBalanceDisplay call.
        if (balanceVisible) {
            var balance = currentAccount?.balance

            if (balance != null) {
                // 余额存在，更新余额显示
                eyeIcon.setImageResource(R.drawable.ic_eye_on)
                balanceText.setVisible()
                hideAsteriskView.setGone()
                setBalanceText(balance.formattedAmount?:context.getString(R.string.balance_error_text))
            } else {
                // 余额不存在，发起查询请求
                queryBalance?.invoke(currentAccount)
            }
        } else {
            eyeIcon.setImageResource(R.drawable.ic_eye_off)
            balanceText.setGone()
            hideAsteriskView.setVisible()
        }
    }

    /**
     * 按当前可见状态刷新余额显示
     */
    public fun updateBalanceDisplay() {
        // Shows the stored formatted amount, or the error string when the account or its balance
        // is missing.
        if (balanceVisible) {
            eyeIcon.setImageResource(R.drawable.ic_eye_on)
            balanceText.setVisible()
            hideAsteriskView.setGone()
            var formattedAmount = currentAccount?.balance?.formattedAmount
                ?:context.getString(R.string.balance_error_text)
            setBalanceText(formattedAmount)
        } else {
            eyeIcon.setImageResource(R.drawable.ic_eye_off)
            balanceText.setGone()
            hideAsteriskView.setVisible()
        }
    }

    /**
     * 隐藏余额
     */
    fun hideBalance() {
        // Does nothing on an already masked view.
        if (balanceVisible) {
            balanceVisible = false
            updateBalanceDisplay()
        }
    }
}
