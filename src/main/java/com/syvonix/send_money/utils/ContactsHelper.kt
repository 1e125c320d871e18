/*
 * Reads the phone-number rows from the Android contacts provider and turns each into a MyContacts
 * entry. getAllContacts builds a composite key from name, number and contact id. It then passes
 * the entries through a set sorted by compareByKey, which drops rows with equal keys and orders
 * the result by key. The elapsed time and the list are logged before returning.
 */
package com.syvonix.send_money.utils

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import com.syvonix.send_money.MyContacts
import com.syvonix.util.LogUtil

class ContactsHelper {
    companion object {
        // Contacts with the same key compare as equal
        fun compareByKey(a: MyContacts?, b: MyContacts?): Int {
            // Orders by userIdPK and returns 0 only when both values match; two null keys also
            // count as a match.
            return compareValues(a?.userIdPK, b?.userIdPK)
        }
        fun getAllContacts(context: Context): List<MyContacts> {
            val t1 = System.currentTimeMillis()
            val contactList = ArrayList<MyContacts>()
            val cursor: Cursor? = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP), null, null, null
            )

            // A null cursor makes the condition false, so the loop is skipped and an empty list is
            // returned; the column indexes follow the projection order above.
            while (cursor?.moveToNext() == true) {
                val id = cursor.getString(0)
                val contactID = cursor.getString(1)
                val name = cursor.getString(2) ?: ""
                val phoneNumber = cursor.getString(3)
                val photoId = cursor.getString(4)
                    val lastUpdatedTimeStamp = cursor.getLong(5)


                // The key joins the raw values with slashes, so a null number or id shows up as
                // the text null, e.g. "Ann/null/7"; a name equal to its number is blanked.
                val contact = MyContacts(
                    userIdPK = name + "/" + phoneNumber + "/" + contactID,
                    name = if (name == phoneNumber) "" else name,
                    number = phoneNumber ?: "",
                    userId = contactID ?: "",
                    iconId = photoId ?: "",
                    lastUpdateTime = lastUpdatedTimeStamp
                )


                contactList.add(contact)
            }
            cursor?.close()
            // The sorted set keeps the first entry for each key and ignores later equal ones, so
            // two rows both giving "Ann/555/7" yield a single entry.
            val newList = contactList.toSortedSet { a, b -> compareByKey(a, b) }.toList()
            val t2 = System.currentTimeMillis()


            println("Init load Time to load contacts in the phone: ${t2 - t1} ms Data size: ${newList.size}")
            LogUtil.logDebug("ContactsHelper", "getAllContacts: $newList")
            return newList
        }
    }
}
