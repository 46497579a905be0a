/*
 * Declares the Room queries on the stats table that StatsDatabaseManager runs. They cover reads by
 * profile (newest first, optionally capped), reads of the whole table, of its keys and of its
 * distinct profiles, and writes by whole row or by key. Room generates the implementation.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface StatDao {
    @Query("SELECT * FROM stats WHERE profile_guid = :profileGuid ORDER BY timestamp DESC")
    fun getStatsByProfile(profileGuid: String): List<Stat>

    @Query("SELECT * FROM stats WHERE profile_guid = :profileGuid ORDER BY timestamp DESC LIMIT :limit")
    fun getStatsByProfileWithLimit(profileGuid: String, limit: Int): List<Stat>

    @Query("SELECT * FROM stats")
    fun getAllStats(): List<Stat>

    @Query("SELECT unique_key from stats")
    fun getUniqueKeys(): List<String>

    /**
     * Matches the row by its primary key unique_key and returns the count of rows changed, which
     * is 0 when no stored stat has that key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateStat(stat: Stat): Int

    @Delete
    fun deleteStat(stat: Stat): Int

    /**
     * Sets only these two columns, found by key, and leaves the rest of the row alone. A key that
     * matches no row changes nothing.
     */
    @Query("UPDATE stats SET retries = :retries, first_sync_timestamp = :first_sync_timestamp WHERE unique_key = :uniqueKey")
    fun updateRetries(uniqueKey: String, retries: Int, first_sync_timestamp: Long)

    /**
     * A stat whose unique_key is already stored replaces the old row, so its retries and
     * first_sync_timestamp take the values in the new object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStats(statList: List<Stat>)

    /**
     * Returns the number of rows deleted; stats not stored are skipped.
     */
    @Delete
    fun deleteStats(statList: List<Stat>): Int

    /**
     * Every profile that has stats stored, once each.
     */
    @Query("SELECT DISTINCT profile_guid FROM stats")
    fun getProfileGuids(): List<String>
}
