/*
 * Holds one account's balance display state for an account-list dialog and loads the balance
 * through a lazily built repository. queryBalance runs a loading-wrapped request and maps timeout,
 * exception, failure and success onto balanceVisibility, while showBalance and hideBalance assign
 * it directly and so must run on the main thread. resolveVisibility and the toggle text read that
 * state, reporting it only for the account stored in accountBalanceData.
 */
package com.syvonix.home.dialog

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.utils.ToastUtil
import com.syvonix.home.R
import com.syvonix.home.bean.data.AccountBalanceDTO
import com.syvonix.home.bean.request.QueryBalanceRequest
import com.syvonix.home.bean.result.CardBalanceResponse
import com.syvonix.home.bean.result.MobileMoneyView
import com.syvonix.home.repository.AccountInfoRepository

class AccountListDialogViewModel(app: Application) :
    BaseViewModel(app) {

    val accountBalanceData: MutableLiveData<AccountBalanceDTO> = MutableLiveData()

    /** 当前余额显隐状态 */
    val balanceVisibility = MutableLiveData<BalanceVisibility>()

    /**
     * The repository is built on the first getRepository call, not when the ViewModel is
     * constructed.
     */
    private val repositoryLazy = lazy { createRepository() }

    private fun createRepository() = AccountInfoRepository()
    private fun getRepository() = repositoryLazy.value

    // ---------- 余额显隐相关 ----------

    /** 根据账号信息，返回应展示的余额显隐状态 */
    fun resolveVisibility(item: AccountBalanceDTO): BalanceVisibility {
        // If the item's type or number differs from the stored account, the result is Hide even
        // while balanceVisibility is Show; for the same account with nothing set yet, it is also
        // Hide.
        return if (isSameAccount(item)) balanceVisibility.value ?: BalanceVisibility.Hide
        else BalanceVisibility.Hide
    }

    /** 当前是否有余额展示（决定按钮文案） */
    fun isBalanceShown(): Boolean =
        balanceVisibility.value is BalanceVisibility.Show || balanceVisibility.value is BalanceVisibility.Error

    /** 比较当前 ViewModel 的账号信息是否与传入的一致 */
    fun isSameAccount(item: AccountBalanceDTO): Boolean {
        // With no account stored nothing matches, so every item resolves to Hide.
        val current = accountBalanceData.value ?: return false
        return current.accountType == item.accountType && current.accountNumber == item.accountNumber
    }

    // ---------- 数据操作 ----------

    fun queryBalance(encAccountNumber: String?) {
        launchWithLoading {

            val result = getRepository().queryBalance(
                QueryBalanceRequest().apply {
                    this.encAccountNumber = encAccountNumber
                    this.walletType = "CONSUMER"
                }
            )

            when {
                // On timeout balanceVisibility is left unchanged, so an earlier Show or Hide
                // stays.
                result.isRpcTimeOut() -> {
                    // no further action
                }

                result.isRpcException() -> {
                    ToastUtil.showNetworkErrorThrottled()
                    // postValue is usable from any thread, unlike the value assignments in
                    // hideBalance and showBalance.
                    balanceVisibility.postValue(BalanceVisibility.Error)
                }

                !result.isSuccess() -> {

                    balanceVisibility.postValue(BalanceVisibility.Error)
                }

                else -> {
                    // Success is taken to carry a CardBalanceResponse; a null cardBalance still
                    // ends as Error.
                    val balance = (result.data as CardBalanceResponse).cardBalance
                    if (balance != null) {
                        balanceVisibility.postValue(BalanceVisibility.Show(balance))
                    } else {
                        balanceVisibility.postValue(BalanceVisibility.Error)
                    }
                }
            }
        }
    }

    fun hideBalance() {
        balanceVisibility.value = BalanceVisibility.Hide
    }

    /** 展示已获取的余额数据 */
    fun showBalance(balanceData: MobileMoneyView?) {
        // Null data gives Error rather than Hide, so isBalanceShown stays true and the toggle text
        // offers hide.
        balanceVisibility.value = if (balanceData != null) BalanceVisibility.Show(balanceData)
        else                BalanceVisibility.Error
    }

    fun getBalanceToggleText(activity: Activity): String =
        if (isBalanceShown()) activity.getString(R.string.homepage_drawer_accountlist_btn_balance_hide)
        else        activity.getString(R.string.homepage_drawer_accountlist_btn_balance_show)

}
