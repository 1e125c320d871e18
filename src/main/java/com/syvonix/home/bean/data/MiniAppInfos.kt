/*
 * Room entity for the MiniAppInfos table, where identifier is stored in the appId column. equals
 * and hashCode use only identifier, name and iconURL. Two records that differ only in updateTime
 * therefore count as equal, and MiniAppGroupItem comparisons also ignore timestamp changes.
 */
package com.syvonix.home.bean.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MiniAppInfos")
data class MiniAppInfos(
    @PrimaryKey @ColumnInfo(name = "appId") var identifier: String,
    @ColumnInfo(name = "appName") var name: String? = null,
    @ColumnInfo(name = "iconUrl") var iconURL: String? = null,
    @ColumnInfo(name = "updateTime") var updateTime: Long = 0L,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiniAppInfos) return false

        if (identifier != other.identifier) return false
        if (name != other.name) return false
        if (iconURL != other.iconURL) return false
        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        // A null field hashes as 0, which matches equals treating two nulls as equal.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (iconURL?.hashCode() ?: 0)
        return result
    }
}
