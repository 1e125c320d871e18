/*
 * Room entity mapped to the Contacts table with userIdPK as primary key; the three @Ignore fields
 * are never stored as columns.
 */
package com.syvonix.send_money.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Every field has a default, so two contacts left with an empty userIdPK share the same key;
 * lastUpdateTime also gets a SQL default of 0 in the schema.
 */
@Entity
data class Contacts(
        @PrimaryKey
        @ColumnInfo(name = "userIdPK")
        var userIdPK: String = "",
        @ColumnInfo(name = "name")
        var name: String? = "",
        @ColumnInfo(name = "number")
        var number: String = "",
        @ColumnInfo(name = "localAvatar")
        var localIcon: String? = "",
        @ColumnInfo(name = "avatar")
        var icon: String? = "",
        @ColumnInfo(name = "userId")
        var userId: String = "",
        @ColumnInfo(name = "updateTime")
        var updateTime: Long = 0,
        @ColumnInfo(name = "contactId")
        var contactId:String = "",
        @ColumnInfo(name = "lastUpdateTime", defaultValue = "0")
        var lastUpdateTime: Long = 0L,
        @Ignore
        var initials: String = "",
        @Ignore
        var sortName: String = "",
        @Ignore
        var formatPhone: String = ""
)
