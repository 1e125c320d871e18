/*
 * Loads contacts for display and enriches them with server user data, posting every step to one
 * view status LiveData. Stored contacts are posted first under a loading indicator, then the
 * device refresh posts its own list in their place. Refreshed contacts older than the sync
 * interval are queried by phone in batches, and matches are merged, saved and posted as an update.
 */
package com.syvonix.send_money.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.common.utils.ktx.combineNames
import com.syvonix.send_money.bean.request.QueryUserListRequest
import com.syvonix.send_money.bean.result.GetUserListResult
import com.syvonix.send_money.bean.result.NormalUser
import com.syvonix.send_money.data.ContactFrom
import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.data.Contacts
import com.syvonix.send_money.repository.ContactRepository
import com.syvonix.send_money.repository.SendRepository
import com.syvonix.send_money.utils.SortRule
import com.syvonix.send_money.utils.sortContacts
import com.syvonix.service.WalletService
import com.syvonix.util.LogUtil
import java.util.concurrent.CopyOnWriteArrayList

open class ContactsViewModel(application: Application) : BaseViewModel(application) {
    private val tag = "ContactsViewModel"

    /**
     * In milliseconds: a positive config value is taken as seconds, so 30 gives 30000; zero or
     * negative falls back to 3600000, one hour.
     */
    val syncInterval: Int by lazy {
        val interval = WalletService.getIntConfig2("contact_sync_strategy_interval")
        if (interval > 0) {
            interval * 1000
        } else {
            60 * 60 * 1000
        }
    }
    val contactRepository: ContactRepository by lazy { ContactRepository() }

    val sendRepository: SendRepository by lazy { SendRepository() }

    val mutableViewStatus = MutableLiveData<ContactsViewStatus>()

    val viewStatus: LiveData<ContactsViewStatus> get() = mutableViewStatus

    fun syncContacts() {
        launchWithLoading {
            LogUtil.logWarning(tag, "syncContacts: start ")
            val contacts = contactRepository.loadContacts()
            // An empty store posts Empty, which the device refresh launched below can still
            // replace with InitData.
            if (contacts.isEmpty()) {
                // 数据库中没有联系人时通知空状态
                mutableViewStatus.postValue(ContactsViewStatus.Empty)
            } else {
                mutableViewStatus.postValue(ContactsViewStatus.InitData(buildContactItems(contacts)))
            }
            LogUtil.logWarning(tag, "syncContacts: END .")
            loadNewContacts()
        }
    }


    /**
     * Flattens contacts into list items: for each distinct initials value a 17 item with no
     * contact comes before the first 18 item carrying a contact, unless withLetter is false, and
     * contacts with an empty sortName go after all others. Example: sorted Ann(A), Amy(A), Bob(B)
     * give 17 A, 18 Ann, 18 Amy, 17 B, 18 Bob; with withLetter false, only the three 18 items.
     */
    fun buildContactItems(
        list: List<Contacts>,
        withLetter: Boolean = true,
        contactFrom: ContactFrom? = null
    ): List<ContactItem> {
        val startTime = System.currentTimeMillis()
        val result = mutableListOf<ContactItem>()
        // Shared by both loops, so a deferred contact whose initials already appeared gets no
        // second 17 item and sits apart from its group.
        val nameNumberSet = mutableSetOf<String>()
        val unFormatPhone = mutableListOf<Contacts>()

        val cpList = CopyOnWriteArrayList(list)
        cpList.sortContacts().forEach { contact ->
            if (contact.sortName.isEmpty()) {
                unFormatPhone.add(contact)
            } else {
                contact.initials.let {
                    if (!nameNumberSet.contains(it)) {
                        if (withLetter) {
                            result.add(ContactItem(17, it, null).apply { from = contactFrom }

                            )
                        }
                        nameNumberSet.add(it)
                    }
                    result.add(ContactItem(18, it, contact).apply { from = contactFrom })
                }
            }
        }
        unFormatPhone.forEach { contact ->
            contact.initials.let {
                if (!nameNumberSet.contains(it)) {
                    if (withLetter) {
                        result.add(ContactItem(17, it, null).apply { from = contactFrom })
                    }
                    nameNumberSet.add(it)
                }
                result.add(ContactItem(18, it, contact).apply { from = contactFrom })
            }
        }
        LogUtil.logWarning(tag,"end --${result.size}--- cost : ${System.currentTimeMillis() - startTime}")
        return result
    }



    /**
     * Replaces the stored list posted by syncContacts with the device-refreshed one, then queries
     * user info for it.
     */
    private fun loadNewContacts() {
        launchWithoutLoading {
            val newContacts = contactRepository.refreshContacts(getApplication())
            LogUtil.logWarning(tag, "getNewContacts: $newContacts")
            if (newContacts.isEmpty()) {
                mutableViewStatus.postValue(ContactsViewStatus.Empty)
            } else {
                mutableViewStatus.postValue(ContactsViewStatus.InitData(buildContactItems(newContacts)))
            }
            fetchUserInfoByContacts(newContacts)
        }
    }

    private fun fetchUserInfoByContacts(newData: List<Contacts>) {
        //只获取超过同步间隔的数据
        launchWithoutLoading {
            // Example with the default one-hour interval: a contact updated two hours ago is
            // queried, one updated ten minutes ago is skipped.
            val fetchNeeds = newData.filter {
                return@filter (System.currentTimeMillis() - it.updateTime) >= syncInterval
            }
            // Each batch pairs at most 50 normalized contacts with a request for their formatted
            // phones; 120 contacts give batches of 50, 50 and 20.
            val phoneList = fetchNeeds.map { contactRepository.normalizePhone(it) }.chunked(50) { list ->
                return@chunked Pair(
                    list.toList(),
                    QueryUserListRequest(list.map { it.formatPhone }, "MOBILE_NO")
                )
            }
            // Batches run one after another; a failed request or null userInfos leaves that batch
            // unmerged, so its contacts keep their old updateTime and are not saved.
            for (phoneListItem in phoneList) {
                val network = sendRepository.queryUserList(phoneListItem.second)
                if (network.isSuccess()) {
                    val queryUsers = network.data as GetUserListResult
                    queryUsers.userInfos?.let {
                        mergeUserInfo(phoneListItem.first, it)
                    }
                }
            }

        }
    }

    /**
     * 更新UI 同时缓存数据库
     */
    private fun mergeUserInfo(origin: List<Contacts>, infos: List<NormalUser>) {
        //更新UI
        val uiUpdates = mutableListOf<Contacts>()
        val newDataList = mutableListOf<Contacts>(); //后续数据库更新使用
        // Every batch contact gets a fresh updateTime and is saved, matched or not.
        origin.forEach { item ->
            item.updateTime = System.currentTimeMillis()
            // A match needs the contact's formatPhone to equal the user's id, since the batch was
            // queried by mobile number; only the first match is used.
            val user = infos.firstOrNull { item.formatPhone == it.id }
            user?.run {
                // Only non-null server fields overwrite the contact.
                combineNames(this.firstName, this.secondName)?.let { item.name = it }
                this.userId?.let { item.userId = it }
                this.avatarUrl?.let { item.icon = it }
                uiUpdates.add(item)
            }
            newDataList.add(item)
        }

        contactRepository.saveContacts(newDataList)
        // UpdateData carries only matched contacts, each as an 18 item grouped by SortRule on its
        // possibly updated name.
        mutableViewStatus.postValue(
            ContactsViewStatus.UpdateData(
                uiUpdates.map { c ->
                    ContactItem(
                        18,
                        SortRule.getSortGroup(c.name),
                        c
                    )
                }
            )
        )
    }
}
