package com.netflix.games.achievements.db

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.achievements.uiInfra.api.NetworkError as AchievementFilter
import com.netflix.games.achievements.uiInfra.api.models.AchievementCategory
import com.netflix.mediaclient.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

/**
 * Manages database operations for achievements.
 */
class ParseError(private val context: Context) {

    /**
     * Name of the database file.
     */
    private val databaseName = "achievements_db"
    /**
     * Passed to keyHelper and used there for the stored key.
     */
    private val keyName = "achievement_encryption_key"

    /**
     * Null until the first loadDatabase call. It is only read or written while mutex is held.
     */
    private var database: AchievementDatabase? = null
    private val mutex = Mutex()
    private val keyHelper = com.netflix.nfgsdk.internal.c.d.SqlCipherHelper(context, keyName)

    /**
     * Creates or retrieves the database.
     */
    private suspend fun loadDatabase(): AchievementDatabase = withContext(Dispatchers.IO) {
        // The lock spans the null check, the file deletion and the build, so concurrent callers
        // never build two databases. Unlocking in finally releases it even when the build throws;
        // database then stays null and the next call retries. The Mutex is not reentrant, so
        // nothing called inside may call loadDatabase again.
        mutex.lock()
        try {
            // The key check runs only before the first successful build. Once database is cached,
            // a missing key no longer triggers deletion.
            if (database == null && !keyHelper.hasStoredKey()) {
                Log.AuthFailureError(
                    TAG,
                    "Database key not found. Clear Achievements database."
                )
                // The stored file is deleted before the build, so the database is created from
                // scratch rather than reopening the old file.
                context.deleteDatabase(databaseName)
            }
            // The first build is cached, and every later call returns the same instance.
            return@withContext database ?: buildDatabase(context).also { database = it }
        } finally {
            mutex.unlock()
        }
    }

    private fun buildDatabase(context: Context): AchievementDatabase =
        Room.databaseBuilder(
            context,
            AchievementDatabase::class.java,
            databaseName
        ).run {
            // The builder is handed to keyHelper before build(), so key handling configures every
            // database this class opens.
            keyHelper.openEncrypted(this).build() as AchievementDatabase
        }

    /**
     * Retrieves achievement reactive for a specific profile.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @return Achievement reactive for the given profile.
     */
    fun achievementCount(profileGuid: String): Flow<Int> =
        flow { emit(loadDatabase().achievementDao()) }
            .flatMapConcat { it.countAchievements(profileGuid) }

    /**
     * Wrapping loadDatabase in flow defers opening the database until the flow is collected. Each
     * collection goes through the mutex again.
     */
    fun achievementCountFor(profileGuid: String): Flow<Int> =
        flow { emit(loadDatabase().achievementDao()) }
            .flatMapConcat { it.countAchievementsByStates(profileGuid, AchievementState.unlockedCodes()) }

    /**
     * Retrieves achievement reactive for specific unlock states.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @param filter The desired unlocked states of the achievements.
     * @return Achievement reactive for the given profile with specified unlocked states.
     */
    fun filteredEntries(
        profileGuid: String,
        filter: AchievementFilter
    ): Flow<List<AchievementEntry>> {
        // Each recognised state in filter adds its group of stored values. If neither matches, an
        // empty list reaches the query. If both match, the list holds both groups.
        val stateFilter = mutableListOf<Int>().apply {
            if (filter.categories.contains(AchievementCategory.Unlocked)) {
                addAll(AchievementState.unlockedCodes())
            }
            if (filter.categories.contains(AchievementCategory.Locked)) {
                addAll(AchievementState.lockedAndHiddenCodes())
            }
        }

        return flow { emit(loadDatabase().achievementDao()) }
            .flatMapConcat { db -> db.observeAchievementsSorted(profileGuid, stateFilter) }
    }

    /**
     * Retrieves achievement reactive for a specific profile.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @return Reactive achievement reactive for the given profile.
     */
    fun entriesFlow(profileGuid: String): Flow<List<AchievementEntry>> =
        flow { emit(loadDatabase().achievementDao()) }
            .flatMapConcat { db -> db.observeAchievementsByState(profileGuid, AchievementState.UNLOCKED_NOTIFY_USER.code) }

    /**
     * Runs the boolean check of the achievements DAO.
     */
    suspend fun hasEntries(): Boolean = loadDatabase().achievementDao().hasAchievements()

    /**
     * Retrieves achievements for a specific profile once.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @return achievements for the given profile.
     */
    suspend fun fetchEntries(profileGuid: String?): List<AchievementEntry> =
        loadDatabase().achievementDao().getAchievements(profileGuid)

    /**
     * Retrieves achievements for a specific profile once.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @return achievements for the given profile.
     */
    suspend fun fetchAllEntries(profileGuid: String): List<AchievementEntry> =
        loadDatabase().achievementDao().getAchievements(profileGuid)

    /**
     * Retrieves achievements of a profile restricted by the given list.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @param filter The values the achievements are restricted by.
     * @return Matching achievements of the given profile.
     */
    suspend fun fetchFiltered(
        profileGuid: String?,
        filter: List<String>
    ): List<AchievementEntry> = loadDatabase().achievementDao().getAchievementsByNames(profileGuid, filter)

    /**
     * Retrieves the achievements of a profile whose unlock awaits the server, oldest unlock first.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @return achievements for the given profile.
     */
    suspend fun fetchAwaitingUnlock(profileGuid: String?): List<AchievementEntry> =
        loadDatabase().achievementDao().getAchievementsByState(profileGuid, AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code)

    /**
     * Retrieves the achievements of a profile whose read receipt awaits the server, oldest
     * notification first.
     *
     * @param profileGuid The ID of the profile for which achievements are retrieved.
     * @return achievements for the given profile.
     */
    suspend fun fetchAwaitingNotify(profileGuid: String?): List<AchievementEntry> =
        loadDatabase().achievementDao().getAchievementsByStateOrderByNotification(profileGuid, AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code)

    /**
     * Deletes the achievement of a profile; returns the number of rows deleted.
     *
     * @param profileGuid The ID of the profile.
     * @param name The ID of the achievement.
     */
    suspend fun deleteEntry(profileGuid: String?, name: String): Int =
        loadDatabase().achievementDao().deleteByName(profileGuid, name)

    /**
     * Inserts a single achievement.
     *
     * @param entry The achievement to insert.
     */
    suspend fun insertEntry(entry: AchievementEntry) {
        loadDatabase().achievementDao().insert(entry)
    }

    /**
     * Inserts the given achievements.
     *
     * @param achievements The new achievements to insert.
     */
    suspend fun insertEntries(achievements: List<AchievementEntry>) {
        // An empty list spreads to zero vararg arguments.
        loadDatabase().achievementDao().insert(*achievements.toTypedArray())
    }

    /**
     * Passes the given achievements to the DAO as a batch.
     *
     * @param achievements The achievements to pass.
     */
    suspend fun replaceEntries(achievements: List<AchievementEntry>) {
        loadDatabase().achievementDao().insertAllInTransaction(*achievements.toTypedArray())
    }

    /**
     * Deletes each entry's achievement of its profile.
     */
    suspend fun deleteEntries(entries: List<AchievementEntry>) {
        // loadDatabase runs once per entry. After the first build it returns the cached instance
        // but still takes the mutex each time.
        entries.forEach { entry ->
            loadDatabase().achievementDao().deleteByName(entry.profileGuid, entry.name)
        }
    }

    /**
     * Syncs achievements for a specific profile.
     *
     * @param entries The new achievements to insert.
     */
    suspend fun syncEntries(entries: List<AchievementEntry>) {
        // An empty list returns before the database is touched, because the profile comes from the
        // first entry. All entries are treated as belonging to that profile.
        if (entries.isEmpty()) return
        val profileId = entries.first().profileGuid
        // Read before the insert, so it reflects the rows as they were before this sync; one
        // transaction, so a local change written meanwhile is not overwritten.
        val database = loadDatabase()
        val existingEntries = database.withTransaction {
            database.achievementDao().getAchievements(profileId).also { existing ->
                // A stored row in a later state than the server's (a local change not sent yet) is kept.
                val kept = entries.map { entry ->
                    existing.find { it.name == entry.name }?.takeIf { it.state.code > entry.state.code } ?: entry
                }
                database.achievementDao().insert(*kept.toTypedArray())
            }
        }

        // The stale pass runs only when rows were stored before this sync. For example, with
        // stored ids a to e and new ids a to c, d and e are stale.
        if (existingEntries.isEmpty()) return

        // associateBy keeps the last entry for a duplicated id.
        val existingEntryMap = existingEntries.associateBy { it.name }
        val newEntryMap = entries.associateBy { it.name }

        // Entries stored for the profile that are no longer part of the new set.
        val staleIds = existingEntryMap.keys - newEntryMap.keys
        val staleEntries = staleIds.mapNotNull { existingEntryMap[it] }
        deleteEntries(staleEntries)
    }

    /**
     * Logs all achievements for a specific profile.
     *
     * @param profileGuid unique profile id
     */
    suspend fun logProfileEntries(profileGuid: String?) {
        // A null profile logs nothing and skips the database.
        if (profileGuid == null) return

        val list = loadDatabase().achievementDao().getAchievements(profileGuid)
        Log.JSONException(DB_LOG_TAG, "profileGuid: $profileGuid")
        list.forEach { achievement ->
            Log.JSONException(
                DB_LOG_TAG,
                " ${achievement.name}, (unlockTry:${achievement.unlockRetryCount}, notifyTry:${achievement.notifyRetryCount}), ${achievement.state.name}, "
            )
        }
    }

    /**
     * Builds achievement metadata from the achievements of a given profile.
     */
    suspend fun buildMetadata(
        profileGuid: String?,
        filter: List<String>?
    ): AchievementMetadata? {
        // Returns null for a null profile or a null or empty filter, without querying.
        if (profileGuid == null) return null
        if (filter.isNullOrEmpty()) return null

        val entries = fetchFiltered(profileGuid, filter)
        // The names of the unlocked, of all, and of the locked achievements among them.
        val unlocked = entries.filter { AchievementState.isUnlocked(it.state) }.map { it.name }.toTypedArray()
        val eligible = entries.map { it.name }.toTypedArray()
        val locked = entries.filter { AchievementState.isInLockedAndHidden(it.state) }.map { it.name }.toTypedArray()

        // The arrays are passed as unlocked, eligible, locked, in that order.
        return AchievementMetadata(unlocked, eligible, locked)
    }

    /**
     * The profiles that have achievements stored.
     */
    suspend fun profileGuids(): List<String> = loadDatabase().achievementDao().getProfileGuids()

    /**
     * Counts one more failed read receipt for each of the entries still awaiting it.
     *
     * @param profileGuid Unique identifier of the profile GUID.
     * @param entries The achievements whose read receipt failed.
     */
    suspend fun countFailedReadReceipts(profileGuid: String, entries: List<AchievementEntry>) {
        loadDatabase().achievementDao().syncAchievements(profileGuid, entries)
    }

    /**
     * Counts one more failed unlock for each of the entries still awaiting it.
     *
     * @param profileGuid Unique identifier of the profile GUID.
     * @param entries The achievements whose unlock failed.
     */
    suspend fun countFailedUnlocks(profileGuid: String, entries: List<AchievementEntry>) {
        loadDatabase().achievementDao().updateAchievements(profileGuid, entries, AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code)
    }

    companion object {
        private const val TAG = "nf_achievementDbManager"
        private const val DB_LOG_TAG = "nf_achievement_db"
    }
}
