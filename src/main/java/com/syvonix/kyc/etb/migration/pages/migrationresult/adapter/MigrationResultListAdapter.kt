/*
 * Renders each AccountDto of the given mutable list as one migration_account_list_item row, which
 * shows only its accountNumber in tv_account.
 */
package com.syvonix.kyc.etb.migration.pages.migrationresult.adapter

import com.syvonix.kyc.R
import com.syvonix.kyc.etb.bean.result.AccountDto
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class MigrationResultListAdapter(
    accountList: MutableList<AccountDto>
) : BaseQuickAdapter<AccountDto, BaseViewHolder>(
    R.layout.migration_account_list_item, accountList
) {

    override fun convert(holder: BaseViewHolder, item: AccountDto) {
        holder.setText(R.id.tv_account,item.accountNumber)
    }
}
