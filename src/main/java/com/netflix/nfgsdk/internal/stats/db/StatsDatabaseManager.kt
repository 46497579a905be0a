/*
 * Opens the encrypted stats database on first use and runs every read and write through its
 * StatDao. Each public method first takes the mutex on Dispatchers.IO. There, if no database is
 * open yet and the key helper reports no stored key, the old database file is deleted before a new
 * one is built. The opened database is cached in database and reused. updateStat and insertStats
 * first hand the callback the stats as stored before the write, one profile's or all of them.
 * Construction does the same for all stats.
 */
package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.stats.e.ParseError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StatsDatabaseManager(
    private val context: Context,
    private val callback: ParseError?,
) {
    /**
     * Null until the first call opens it, and only assigned while the mutex is held.
     */
    private var database: StatsDatabase? = null
    private val databaseName = "stats_db"
    private val keyName = "stats_encryption_key"
    /**
     * Built with keyName. Only its two calls, renamed by the extension functions at the bottom,
     * are used.
     */
    private val encryptionHelper = com.netflix.nfgsdk.internal.c.d.SqlCipherHelper(context, keyName)
    /**
     * Guards the check-and-open of database so two threads cannot each build one. It is released
     * before the DAO query runs.
     */
    private val mutex = Mutex()

    init {
        // Construction blocks until the database is open and all stored stats have gone to the
        // callback.
        runBlocking(Dispatchers.IO) {
            notifyListener(null)
        }
    }

    fun statsOf(profileGuid: String): List<Stat> {
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                // The key check runs only while nothing is open. Once database is set, it is
                // skipped.
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                // Returns the cached database, or builds and caches it.
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError().getStatsByProfile(profileGuid)
    }

    fun newestStatsOf(profileGuid: String): List<Stat> {
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError().getStatsByProfileWithLimit(profileGuid, 25)
    }

    fun updateStat(stat: Stat): Int {
        // The callback sees this profile's stats as they were before the update is written.
        notifyListener(stat.profileGuid)
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError().updateStat(stat)
    }

    fun deleteStat(stat: Stat): Int {
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError().deleteStat(stat)
    }

    fun getUniqueKeys(): List<String> {
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError().getUniqueKeys()
    }

    fun insertStats(statList: List<Stat>) {
        // Reports every stored stat, not only those of the inserted profiles, and does so before
        // the insert.
        notifyListener(null)
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError().insertStats(statList)
    }

    fun countRetry(stat: Stat) {
        // keep the first sync timestamp once it has been set
        val firstSyncTimestamp = if (stat.firstSyncTimestamp == 0L) {
            // Example: a stat with firstSyncTimestamp 0 and retries 0 is written with retries 1
            // and the sinceBoot() time. The next count keeps that time only if the stat passed in
            // was read back, because this object's firstSyncTimestamp stays 0.
            com.netflix.nfgsdk.internal.stats.NetworkError.NoConnectionError.sinceBoot()
        } else {
            stat.firstSyncTimestamp
        }

        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError().updateRetries(stat.uniqueKey, ++stat.retries, firstSyncTimestamp)
    }

    /**
     * Stores one stat, as insertStats does.
     */
    fun insertStat(stat: Stat) {
        // Goes through insertStats, so the callback gets all stats before the write.
        insertStats(listOf(stat))
    }

    /**
     * Deletes the given stats and returns how many rows went.
     */
    fun deleteStats(statList: List<Stat>): Int {
        // Unlike updateStat and insertStats, this does not notify the callback.
        return statDao().deleteStats(statList)
    }

    /**
     * The profiles that have stats stored.
     */
    fun profileGuids(): List<String> {
        return statDao().getProfileGuids()
    }

    /**
     * The DAO of the database, opened as every method above opens it.
     */
    private fun statDao(): StatDao {
        return runBlocking(Dispatchers.IO) {
            mutex.withLock {
                if (database == null && !encryptionHelper.NetworkError()) {
                    Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                    context.deleteDatabase(databaseName)
                }
                database ?: createDatabase(context).also { database = it }
            }
        }.AuthFailureError()
    }

    /**
     * Opens the database the same way the public methods do, taking the mutex itself. It is called
     * outside any held lock, since a kotlinx Mutex is not reentrant.
     */
    private fun notifyListener(profileGuid: String?) {
        val stats =
            profileGuid?.let {
                runBlocking(Dispatchers.IO) {
                    mutex.withLock {
                        if (database == null && !encryptionHelper.NetworkError()) {
                            Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                            context.deleteDatabase(databaseName)
                        }
                        database ?: createDatabase(context).also { database = it }
                    }
                }.AuthFailureError().getStatsByProfile(it)
            }
                ?: runBlocking(Dispatchers.IO) {
                    mutex.withLock {
                        if (database == null && !encryptionHelper.NetworkError()) {
                            Log.AuthFailureError(TAG, "Database key not found. Clear Stats database.")
                            context.deleteDatabase(databaseName)
                        }
                        database ?: createDatabase(context).also { database = it }
                    }
                }.AuthFailureError().getAllStats()

        // With a null callback, nothing is reported, but the query above still ran.
        callback?.AuthFailureError(stats)
    }

    private fun createDatabase(context: Context): StatsDatabase {
        // The helper sets up the builder before build(). The name given here is the same
        // databaseName that deleteDatabase removes.
        return encryptionHelper
            .NetworkError(
                Room.databaseBuilder(context, StatsDatabase::class.java, databaseName),
            ).build()
    }

    companion object {
        private const val TAG = "nf_StatsDatabaseManager"
    }
}

/**
 * The key helper's two calls under the names used above: whether a key is stored, and the Room
 * builder set to open the database encrypted with that key.
 */
private fun com.netflix.nfgsdk.internal.c.d.SqlCipherHelper.NetworkError(): Boolean = hasStoredKey()

/**
 * Kept generic over T so the builder still yields a StatsDatabase.
 */
private fun <T : androidx.room.RoomDatabase> com.netflix.nfgsdk.internal.c.d.SqlCipherHelper.NetworkError(
    roomBuilder: androidx.room.RoomDatabase.Builder<T>,
): androidx.room.RoomDatabase.Builder<T> = openEncrypted(roomBuilder)
