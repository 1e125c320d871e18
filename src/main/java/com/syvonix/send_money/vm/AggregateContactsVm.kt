/*
 * Loads contacts, splits them into a list with a user id and a list without one, and publishes a
 * sectioned list and search results through LiveData. loadContacts first shows locally stored
 * contacts and the cached frequent-contacts result, then calls generateData, which refreshes from
 * the repository and launches two coroutines: one queries frequent contacts and one looks up user
 * ids. Each of these calls buildItems when it finishes. The three contact lists and
 * cachedFrequentResult are shared state that buildItems reads and that several coroutines clear
 * and refill. searchContacts filters the two user-id lists.
 */
package com.syvonix.send_money.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithoutLoading
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.send_money.R
import com.syvonix.send_money.bean.request.QueryFrequentContactsRequest
import com.syvonix.send_money.bean.request.QueryUserListRequest
import com.syvonix.send_money.bean.result.GetUserListResult
import com.syvonix.send_money.bean.result.NormalUser
import com.syvonix.send_money.bean.result.QueryFrequentContactsResult
import com.syvonix.send_money.data.ContactFrom
import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.data.Contacts
import com.syvonix.send_money.utils.sortContacts
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.alibaba.fastjson.JSON
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class AggregateContactsVm(application: Application) : ContactsViewModel(application) {

    private val TAG = "AggregateContactsVm"

    /**
     * Appended to the default user id, so each user has a separate cache entry for frequent
     * contacts.
     */
    private val cacheKeySuffix = "-FrequentContacts"

    /**
     * Iterating one of these lists works on a snapshot, so buildItems and search can read a list
     * while another coroutine clears or fills it.
     */
    private val frequentContacts = CopyOnWriteArrayList<Contacts>()
    private val superQiContacts = CopyOnWriteArrayList<Contacts>()
    private val nonSuperQiContacts = CopyOnWriteArrayList<Contacts>()
    /**
     * Set from the cache in loadContacts and replaced by each successful query in generateRecent;
     * buildItems derives the frequent section from it.
     */
    private var cachedFrequentResult: QueryFrequentContactsResult? = null

    private val viewStatus2 = MutableLiveData<ContactsListViewStatus>()


    val viewStatusLive: LiveData<ContactsListViewStatus> = viewStatus2

     
    /**
     * Shows what is already stored first, then refreshes; the loading indicator covers only the
     * local part, because generateData launches separately.
     */
    fun loadContacts() {
        val handlerName =
            getApplication<Application>().getString(com.syvonix.send_money.R.string.contact_loading)
        launchWithLoading(handlerName) {
            clearContactLists()
            // Posted before any data, so observers see a value right away and refreshContacts
            // treats the screen as already loaded.
            viewStatus2.postValue(ContactsListViewStatus.FirstEmpty)
            LogUtil.logWarning(TAG, "syncContacts: start ")
            val localContact = contactRepository.loadContacts()
            cachedFrequentResult = readFrequentFromCache()
            localContact.forEach { (addContactToList(it)) }
            buildItems()

            LogUtil.logWarning(TAG, "syncContacts: END .")
            generateData()
        }
    }

     

    private val searchStatus = MutableLiveData<ContactsListViewStatus.Search>()

    val searchStatusLive: LiveData<ContactsListViewStatus.Search> = searchStatus

    fun refreshContacts() {
        // With no posted status yet, nothing has been loaded, so the full load runs; otherwise
        // only the remote refresh runs.
        if (viewStatus2.value == null) {
            loadContacts()
        } else {
            generateData()
        }
    }
 

    /**
     * Any of these characters is stripped from both the query and the phone number, so "0770-123"
     * and "0770 123" compare the same.
     */
    private val separatorRegex = "[ .,!?;:'\"()\\[\\]{}<>+\\-*/=$€¥@#&%^~]".toRegex()

    /** Execute search */
    fun searchContacts(letter: CharSequence) {
        // A blank or whitespace-only query hides the search results instead of matching
        // everything.
        if (letter.trim().isEmpty()) {
            searchStatus.postValue(ContactsListViewStatus.Search.SearchHide)
        } else {
            // Frequent contacts are not searched separately; they come from these two lists
            // anyway.
            val metParams = (superQiContacts + nonSuperQiContacts)
            var result = metParams.filter { contacts ->
                val searchTarget = letter.trim().toString()
                val name = contacts.name
                // Any name word starting with the target, ignoring case
                var nameHits = name?.split(" ")?.count {
                    it.uppercase(Locale.ROOT).startsWith(searchTarget.uppercase(Locale.ROOT))
                } ?: 0
                var hit = nameHits > 0
                // Check name suffix hits
                if (!hit) {
                    // Lets a query that spans words match once its spaces are removed; for "Ali
                    // Hasan Karim", the query "hasan kar" becomes "hasankar", which starts
                    // "HasanKarim".
                    name?.split(" ")?.buildSuffixes()?.firstOrNull {
                        var count =
                            it.uppercase(Locale.ROOT).startsWith(
                                searchTarget.replace(" ", "").uppercase(
                                    Locale.ROOT
                                )
                            )
                        hit = count
                        count
                    }
                }
                // Separators are removed
                val splitSearchTarget = searchTarget.replace(separatorRegex, "")
                // Match phone /number
                val phoneNumber = contacts.number
                // Phone number data matching
                val phoneHits =
                    splitSearchTarget in phoneNumber.replace(separatorRegex, "")

                // A contact matches on either name or number. A query made only of separator
                // characters strips to an empty string, which every number contains, so every
                // contact matches.
                phoneHits || hit
            }
            searchStatus.postValue(
                ContactsListViewStatus.Search.SearchData(
                    buildContactItems(
                        result,
                        false
                    )
                )
            )
        }
    }

     

    /**
     * Generate suffix combinations
     */
    private fun List<String>.buildSuffixes(): List<String> {
        // Each suffix starts at word i and joins the remaining words without spaces:
        // ["Ali","Hasan","Karim"] gives "AliHasanKarim" and "HasanKarim". The loop stops before
        // the last word, and a single word gives an empty list.
        val result = mutableListOf<String>()
        for (i in 0 until this.size - 1) {
            val suffix = StringBuilder()
            for (j in i until this.size) {
                suffix.append(this[j])
            }
            result.add(suffix.toString())
        }
        return result
    }
 

    // Build a user list query by phone number for a chunk of contacts
    private fun buildUserListRequest(it: List<Contacts>): Pair<List<Contacts>, QueryUserListRequest> {
        var strings = mutableListOf<String>()
        it.forEach { contacts -> strings.add(contacts.formatPhone) }
        // Returns the chunk together with its request, so the lookup result can be matched back to
        // these exact contacts.
        val request = QueryUserListRequest(strings, "MOBILE_NO")
        return it.toList() to request

    }

    // Split contacts by whether they have a user id
    private fun partitionContact(
        superQiContacts: MutableList<Contacts>,
        nonSuperQiContacts: MutableList<Contacts>,
        it: Contacts,
    ) {
        // Same rule as addContactToList, but it fills the caller's lists instead of the shared
        // ones.
        if (it.userId.isNotEmpty()) {
            superQiContacts.add(it)
        } else {
            nonSuperQiContacts.add(it)
        }
    }

    private fun generateData() {
        launchWithoutLoading {

            LogUtil.logWarning(
                TAG,
                "generateData - start"
            )

            var startTime = System.currentTimeMillis()
            val newData = contactRepository.refreshContacts(getApplication<Application>())

            LogUtil.logWarning(
                TAG,
                "generateData cost(${System.currentTimeMillis() - startTime}) - generateRecent & generateContact : start"
            )
            startTime = System.currentTimeMillis()
            // With nothing refreshed, the current lists are only rebuilt into items and the
            // lookups are skipped.
            if (newData.isEmpty()) {
                buildItems()
                return@launchWithoutLoading
            }
            // The shared lists are replaced by the refreshed data and shown right away; the two
            // coroutines below then refine the data, and each calls buildItems after it finishes.
            clearContactLists()
            newData.forEach { (addContactToList(it)) }
            buildItems()
            launch() {
                generateRecent()
                LogUtil.logWarning(
                    TAG,
                    "generateRecent cost(${System.currentTimeMillis() - startTime}) - generateRecent  : end"
                )
                buildItems()

            }

            launch() {
                generateContact(newData)
                LogUtil.logWarning(
                    TAG,
                    "generateContact cost(${System.currentTimeMillis() - startTime}) -  generateContact : end"
                )
                buildItems()
            }
        }
    }

    // Query frequent contacts and cache the result
    suspend private fun generateRecent() {
        val queryFrequentContact =
            sendRepository.queryFrequentContacts(QueryFrequentContactsRequest())

 
        // On failure the previous cachedFrequentResult stays in use; a null data value changes
        // nothing either.
        if (queryFrequentContact.isSuccess()) {
            (queryFrequentContact.data as QueryFrequentContactsResult?)?.let {
                saveFrequentToCache(it)
                cachedFrequentResult = it
            }
        }
     }

    // Generate contact information, including calling queryuserlist
    suspend private fun generateContact(newData: List<Contacts>) {
        // Local lists are filled first and copied into the shared lists only at the end, so the
        // screen keeps the old split while lookups run.
        val superQiContacts = mutableListOf<Contacts>()
        val nonSuperQiContacts = mutableListOf<Contacts>()
        // Recently synchronized contacts
        val cachedContacts = newData.filter {
            (System.currentTimeMillis() - it.updateTime) < syncInterval
        }
        // Contacts updated within syncInterval keep their stored user id and are not queried
        // again.
        cachedContacts.forEach {
            partitionContact(superQiContacts, nonSuperQiContacts, it)
        }
        // Contacts whose sync interval has passed
        val allContacts = newData.filter {
            System.currentTimeMillis() - it.updateTime >= syncInterval
        }
        // Retrieve user profile information in chunks of 50
        val queryList = allContacts.map {
            contactRepository.normalizePhone(it)
        }
        // For example, 120 stale contacts give three requests with 50, 50 and 20 numbers.
        val userList =
            queryList.chunked(50) { buildUserListRequest(it) };
        val result = userList.map {

            val queryUserList = sendRepository.queryUserList(it.second)
            if (queryUserList.isSuccess()) {
                val userInfoList = queryUserList.data as GetUserListResult
                userInfoList.userInfos?.let { userlist ->
                    sortAndSaveContacts(
                        it.first,
                        userlist
                    ) { partitionContact(superQiContacts, nonSuperQiContacts, it) }
                }
            } else {
                // When a lookup fails, the chunk's contacts are split by the user ids they already
                // have.
                it.first.forEach {
                    partitionContact(superQiContacts, nonSuperQiContacts, it)
                }
            }
        }
        // This also empties the frequent list until the next buildItems rebuilds it.
        clearContactLists()
        LogUtil.logWarning(
            TAG,
            "superQiContacts:size is ${superQiContacts.size}"
        )
        LogUtil.logWarning(
            TAG,
            "nonSuperQiContacts:size is ${nonSuperQiContacts.size}"
        )


        this.superQiContacts.addAll(superQiContacts)

        this.nonSuperQiContacts.addAll(nonSuperQiContacts)
     }

    // Read cached data
    private fun readFrequentFromCache(): QueryFrequentContactsResult? {
        // Stored as JSON under the per-user key; a missing value or any parse exception results in
        // null.
        val key =   UserInfoHelper.getDefaultUserId() + cacheKeySuffix
        val json = KvUtils.getString(key)
        return try {
            JSON.parseObject(json, QueryFrequentContactsResult::class.java)
        } catch (e: Exception) {
            LogUtil.logInfoWithThrowable(
                TAG,
                "queryFrequentContactsFromCache",
                e
            )
            null
        }
    }

    // write cache
    private fun saveFrequentToCache(it: QueryFrequentContactsResult) {
        KvUtils.put(
            UserInfoHelper.getDefaultUserId()  + cacheKeySuffix,
            JSON.toJSONString(it)
        )
    }

    private fun buildFrequentContacts(
        queryResult: QueryFrequentContactsResult?,
        itemsList: List<Contacts>,
    ): List<Contacts> {

        // Example: with displayQuantity 2 and items A(5), B(5), C(3), only A and B are processed
        // before the budget reaches zero. Both go into group 5, and the output is at most two
        // contacts.
        var list2  = mutableListOf<Contacts>()
        var maxQuantity = 0
        queryResult?.run {
            val groupedMap = mutableMapOf<Int, MutableList<Contacts>>()
            // displayQuantity limits how many result items are processed, and maxQuantity limits
            // how many contacts are returned. With a null result, maxQuantity stays 0 and the list
            // is empty.
            var displayQuantity = displayQuantity
            maxQuantity = displayQuantity
 
            items?.filter { it.oppositeLoginId?.isNotEmpty() == true && it.transactionCount != null }
                ?.forEach {
                if (displayQuantity > 0) {
                    val oppositeLoginId = it.oppositeLoginId!!
                    val transactionCount = it.transactionCount!!.toInt()
                    val list = itemsList.filter { item ->
                        if (item.formatPhone.isEmpty()) {
                            try {
                                val parse =
                                    PhoneNumberUtil.getInstance().parse(item.number, "IQ")
                                item.formatPhone =
                                    parse.countryCode.toString() + "-" + parse.nationalNumber
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        val asUserformatPhone = item.formatPhone
                        asUserformatPhone == oppositeLoginId
                    }
                    // Contacts with the same transaction count share one group and are added to
                    // it.
                    val value = groupedMap[transactionCount]
                    if (value != null) {
                        value?.addAll(list)
                    } else {
                        groupedMap[transactionCount] = mutableListOf(*list.toTypedArray())
                    }
                    displayQuantity--
                }
            }
            // mutableMapOf keeps insertion order, so groups appear in the order their count was
            // first seen, and each group is sorted with sortContacts.
            groupedMap.forEach { (_, group) ->
                list2?.addAll(CopyOnWriteArrayList(group).sortContacts())
            }


        }
        return list2.take(maxQuantity)
    }

    /**
     * The construction data
     */
    private fun buildItems() {

        // The whole list is rebuilt on each call, so each of the three callers in generateData
        // posts a complete snapshot.
        val itemData = mutableListOf<ContactItem>()

        frequentContacts.clear()
        cachedFrequentResult?.let {
            frequentContacts.addAll(buildFrequentContacts(it, superQiContacts + nonSuperQiContacts))
        }
        // Build frequent contacts
        if (frequentContacts.size > 0) {
            // Each section starts with an item built with 19 and no contact, whose position holds
            // the section title resource.
            itemData.add(
                ContactItem(
                    19,
                    "",
                    null
                ).apply { this.position = R.string.contacts_title_frequently })
            // Copies are used, so marking a row RECENT does not affect the same contact in the
            // user-id sections.
            itemData.addAll(frequentContacts.map {
                ContactItem(
                    18,
                    it.initials
                    , it.copy()).apply { this.from = ContactFrom.RECENT }
            })
        }
        // Build a list of contacts that have a user id
        if (superQiContacts.size > 0) {
            itemData.add(
                ContactItem(
                    19,
                    "",
                    null
                ).apply { this.position = R.string.contacts_title_superqi })
            itemData.addAll(buildContactItems(superQiContacts, contactFrom = ContactFrom.WALLET))
        }
        // Build a list of contacts without a user id
        if (nonSuperQiContacts.size > 0) {
            itemData.add(
                ContactItem(
                    19,
                    "",
                    null
                ).apply { this.position = R.string.contacts_title_no_superqi })
            itemData.addAll(buildContactItems(nonSuperQiContacts, false, ContactFrom.INVITE))
        }
        // postValue is used so this can run on a background coroutine; an empty result posts
        // Empty.
        if (itemData.size > 0) {
            viewStatus2.postValue(ContactsListViewStatus.InitData(itemData))
        } else {
            viewStatus2.postValue(ContactsListViewStatus.Empty)
        }

    }

    /** Contact data preparation */
    private fun addContactToList(contacts: Contacts) {
        if (contacts.userId.isNotEmpty()) {
            superQiContacts.add(contacts)
        } else {
            nonSuperQiContacts.add(contacts)
        }
    }

    /** Batch update data */
    private fun sortAndSaveContacts(
        origin: List<Contacts>,
        infos: List<NormalUser>,
        sorting: (Contacts) -> Unit,
    ) {
        // Every contact in the chunk gets a new updateTime, even without a match, so it is not
        // queried again until syncInterval passes.
        val saveList = origin.map { contact ->
            contact.updateTime = System.currentTimeMillis()
            // The match is by formatPhone against the user's id; the first match wins, and null
            // fields leave the contact's values unchanged.
            val asUser = infos.firstOrNull {
                // Get the phone number and compare
                contact.formatPhone == (it.id)
            }
            asUser?.let {
                it.userId?.let { owner ->
                    contact.userId = owner
                }
                it.avatarUrl?.let { avatar ->
                    contact.icon = avatar
                }
            }
            contact
        }
        // Persist the contacts
        contactRepository.saveContacts(saveList)
        // Contact list classification
        saveList.forEach { contacts ->
            sorting.invoke(contacts)
        }
    }

     

    /**
     * Clean up the contact list
     */
    private fun clearContactLists() {
        frequentContacts.clear()
        superQiContacts.clear()
        nonSuperQiContacts.clear()
    }

}
