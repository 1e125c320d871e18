/*
 * Room data access interface for the FetchApps table. None of its methods are suspend functions,
 * so each call blocks the calling thread until the database work ends.
 */
package com.syvonix.home.bean.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FetchAppsDao {
    /**
     * REPLACE drops any stored row with the same appId before inserting, so insert also works as
     * an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg fetchApps:FetchApps)

    /**
     * Returns how many rows changed; rows whose appId is not stored are skipped.
     */
    @Update
    fun update(vararg fetchApps:FetchApps):Int

    @Delete
    fun delete(vararg fetchApps:FetchApps)
    @Query("Select * from FetchApps")
    fun getAllFetchApps():List<FetchApps>

    /**
     * Matches the argument anywhere inside the stored name; rows with a null appName never match.
     */
    @Query("SELECT * FROM FetchApps WHERE appName LIKE '%' || :appName || '%'")
    fun getFetchAppsByName(appName: String): List<FetchApps>

    @Query("SELECT COUNT(*) FROM FetchApps")
    fun getTotalCount():Int

    @Query("delete from FetchApps")
    fun deleteAll():Int


}
