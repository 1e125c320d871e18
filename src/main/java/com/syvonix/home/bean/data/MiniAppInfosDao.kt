/*
 * Room data access interface for MiniAppInfos, and each of its calls blocks the calling thread.
 */
package com.syvonix.home.bean.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MiniAppInfosDao {

    /**
     * REPLACE overwrites any stored row with the same appId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMiniAppInfos(vararg miniApp:MiniAppInfos)

    @Delete
    fun deleteMiniAppInfos(vararg miniApp:MiniAppInfos)

    @Update
    fun updateMiniAppInfos(vararg miniApp:MiniAppInfos)

    /**
     * Room expands the vararg into the IN list. Ids with no stored row are absent from the result,
     * and without ORDER BY the row order need not follow the argument order.
     */
    @Query("SELECT * FROM MiniAppInfos WHERE appId IN (:ids)")
    fun queryMiniAppInfosByIds(vararg ids:String):List<MiniAppInfos>
}
