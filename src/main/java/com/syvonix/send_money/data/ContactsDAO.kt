/*
 * Room access for the Contacts table: read every row, or insert, update and delete any number of
 * contacts at once.
 */
package com.syvonix.send_money.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ContactsDAO {
    @Query("SELECT * FROM Contacts")
    fun getAll(): List<Contacts>

    /**
     * A contact whose userIdPK is already stored is skipped silently, leaving the existing row
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg contacts: Contacts)

    /**
     * Rows are matched by userIdPK; contacts with no matching row change nothing.
     */
    @Update
    fun update(vararg contacts: Contacts)

    @Delete
    fun delete(vararg contacts: Contacts)
}
