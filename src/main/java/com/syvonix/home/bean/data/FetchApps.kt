/*
 * Room entity for the FetchApps table, keyed by appId. Every other column is nullable with a null
 * default, so a row can be built from its id alone and filled in later.
 */
package com.syvonix.home.bean.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The column names equal the property names, and FetchAppsDao's queries name appName directly.
 */
@Entity(tableName = "FetchApps")
data class FetchApps (
    @PrimaryKey var appId:String,

    @ColumnInfo(name = "appName") var appName:String? = null,
    @ColumnInfo(name = "developerVersion") var developerVersion:String? = null,
    @ColumnInfo(name = "deployVersion") var deployVersion:String? = null,
    @ColumnInfo(name = "siteName") var siteName:String? = null,
    @ColumnInfo(name = "appSlogan") var appSlogan:String? = null,
    @ColumnInfo(name = "appDesc") var appDesc:String? = null,
    @ColumnInfo(name = "iconUrl") var iconUrl:String? = null,
    @ColumnInfo(name = "status") var status:String? = null,
    @ColumnInfo(name = "packageSize" ) var packageSize:String? = null,
    @ColumnInfo(name = "createTime") var createTime:Long? = null

)
