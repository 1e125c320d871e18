/*
 * Singleton that builds the database on the first DAO request and hands out both DAOs from that
 * single instance.
 */
package com.syvonix.home.bean.data

import androidx.room.Room
import com.syvonix.base.context.ContextProvider

object MiniAppDbHelper {
    /**
     * The default lazy is synchronized, so concurrent first calls still build only one database.
     */
    private val dataBase by lazy {
        val context = ContextProvider.getInstance().getApplicationContext()
        Room.databaseBuilder(context, MiniAppDataBase::class.java, "adw_miniprogram_db").build()
    }


    fun getFetchAppsDao(): FetchAppsDao {
        return dataBase.fetchAppsDao
    }
    fun  getMiniAppInfosDao():MiniAppInfosDao{
        return dataBase.miniAppInfosDao
    }


}
