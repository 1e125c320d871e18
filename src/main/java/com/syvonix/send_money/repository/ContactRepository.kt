/*
 * Keeps a local contact table in step with the device address book and serves it from an in-memory
 * cache. loadContacts fills the cache from the DAO. refreshContacts reads device contacts, drops
 * those whose number fails the phone check, and sorts the rest against the cache by userIdPK into
 * deletes, updates and inserts, which it writes before reloading. Because this comparison reads
 * the cache, loadContacts should run first, or every device contact counts as new. Phone parsing
 * uses IQ as the default region for numbers without a country prefix.
 */
package com.syvonix.send_money.repository

import android.content.Context
import com.syvonix.send_money.data.Contacts
import com.syvonix.send_money.data.ContactsDAO
import com.syvonix.send_money.data.DbHelper
import com.syvonix.send_money.utils.ContactsHelper
import com.syvonix.send_money.utils.SortRule
import com.syvonix.util.LogUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.concurrent.CopyOnWriteArrayList

class ContactRepository {

    private val tag: String = "ContactRepository"

    /**
     * When the DAO is null, every load leaves the cache empty and every write is skipped.
     */
    private val contactsDao: ContactsDAO? = DbHelper.getContactsDao()
    private val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
    /**
     * Accepts a national number of 7 to 15 digits; since nationalNumber is a Long, a leading zero
     * is not counted.
     */
    private val phoneRegex = Regex("^[0-9]{7,15}$")

    /**
     * Copy-on-write, so readers iterating the cache are not disturbed while it is cleared and
     * refilled.
     */
    private val contactsCache = CopyOnWriteArrayList<Contacts>()

    fun isValidPhone(phoneNumber: String): Boolean {
        return try {
            val number = phoneUtil.parse(phoneNumber, "IQ")
            // For example, +9647701234567 parses to national number 7701234567, which has ten
            // digits and passes; any parse exception yields false.
            phoneRegex.matches(number.nationalNumber.toString())
        } catch (e: Exception) {
            false
        }
    }

    fun normalizePhone(contacts: Contacts): Contacts {
        try {
            // Only a blank formatPhone is filled, so an existing value is never overwritten;
            // country code 964 with national number 7701234567 gives 964-7701234567.
            if (contacts.formatPhone.orEmpty().isEmpty()) {
                val number = phoneUtil.parse(contacts.number, "IQ")
                contacts.formatPhone = "${number.countryCode}-${number.nationalNumber}"
            }
        } catch (e: Exception) {
            // On a parse failure formatPhone stays as it was, and the same object is still
            // returned.
            e.printStackTrace()
        }
        return contacts
    }

    fun isUpdate(old: Contacts, contacts: Contacts): Boolean {
        if (old.userIdPK != contacts.userIdPK) {
            LogUtil.logDebug(tag, "isUpdate: are you sure check update ?")
            return false
        }
        // Only updateTime is compared, so a changed name or number with the same time is not
        // detected.
        return old.updateTime != contacts.updateTime
    }

    fun loadContacts(): List<Contacts> {
        // The cache is cleared first so that rows removed from the database do not linger in it.
        contactsCache.clear()
        contactsDao?.getAll()?.let {
            contactsCache.addAll(it)
        }
        LogUtil.logVerbose(tag, "now size : ${contactsCache.size}")
        // Returns a copy, so callers cannot change the cache.
        return contactsCache.toList()
    }

    /**
     * Synchronized so that two refreshes cannot interleave their comparison and their DAO writes.
     */
    @Synchronized
    fun refreshContacts(context: Context): List<Contacts> {
        val osContacts = ContactsHelper.getAllContacts(context).filter {
            isValidPhone(it.number)
        }
        LogUtil.logWarning(tag, "refreshContacts osContacts -> : $osContacts")

        // Ids on the device but not in the cache become inserts, each with a sort key derived from
        // its name.
        val newContacts = osContacts.filter { osContact ->
            contactsCache.none { dbContact -> dbContact.userIdPK == osContact.userIdPK }
        }.map {
            Contacts(
                it.userIdPK, it.name, it.number, it.iconId,
                sortName = SortRule.getSortKey(it.name), updateTime = it.lastUpdateTime
            )
        }

        LogUtil.logWarning(tag, "refreshContacts newContacts -> : $newContacts")

        // Cached rows whose id is no longer on the device are deleted, including rows whose number
        // now fails the phone check.
        val deleteContacts = contactsCache.filter { dbContact ->
            osContacts.none { osContact -> dbContact.userIdPK == osContact.userIdPK }
        }
        LogUtil.logWarning(tag, "refreshContacts deleteContacts -> : $deleteContacts")

        // Matching ids with a different updateTime become updates; the stored copy keeps its own
        // name and number and takes only the device icon and time.
        val updateData = osContacts.filter { osContact ->
            contactsCache.firstOrNull { dbContact ->
                dbContact.userIdPK == osContact.userIdPK
            }?.let { dbContact ->
                isUpdate(
                    dbContact,
                    Contacts(
                        osContact.userIdPK, osContact.name, osContact.number, osContact.iconId,
                        sortName = SortRule.getSortKey(osContact.name), updateTime = osContact.lastUpdateTime
                    )
                )
            } == true
        }.map { osContact ->
            contactsCache.firstOrNull { dbContact ->
                dbContact.userIdPK == osContact.userIdPK
            }?.copy()?.apply {
                this.localIcon = osContact.iconId
                this.updateTime = osContact.lastUpdateTime
            } ?: Contacts(
                osContact.userIdPK, osContact.name, osContact.number, osContact.iconId,
                sortName = SortRule.getSortKey(osContact.name), updateTime = osContact.lastUpdateTime
            )

        }
        LogUtil.logWarning(tag, "refreshContacts updateData: $updateData")

        // Contacts re-added under a new id keep the data of the deleted entry with the same number
        newContacts.forEach { new ->
            deleteContacts.find { del -> del.number == new.number }?.let { old ->
                new.formatPhone = old.formatPhone
                new.icon = old.icon
                new.userId = old.userId
            }
        }

        // Deletes run before inserts, so a removed row and its re-added successor are never in the
        // table together.
        contactsDao?.apply {
            delete(*deleteContacts.toTypedArray())
            update(*updateData.toTypedArray())
            insert(*newContacts.toTypedArray())
        }

        // Reloading makes the cache and the returned list reflect the writes just made.
        return loadContacts()
    }

    fun saveContacts(list: List<Contacts>) {
        // Writes all given rows in one update call; nothing happens when the DAO is null.
        contactsDao?.update(*list.toTypedArray())
    }

}
