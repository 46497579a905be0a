/*
 * Declares Room queries over achievement_table that insert, delete, read and observe rows keyed by
 * profile guid and achievement name, and that bump per-row retry counters. Reads are either
 * one-shot suspend calls or Flow results that Room re-emits when the table changes. The two batch
 * updates loop over their entries, calling a single-row increment inside one @Transaction. Each
 * increment is guarded by an expected state, so rows whose state has moved on are skipped. Sorted
 * observation orders rows by a state group and then a timestamp, using state lists that default to
 * AchievementState codes.
 */
package com.netflix.games.achievements.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * The achievements of every profile, one row per (profile_guid, name) in achievement_table.
 * States are stored as [AchievementState.code]. AchievementDao_Impl implements it; the three
 * transactions have their bodies here.
 */
@Dao
interface AchievementDao {

  /**
   * With REPLACE, an incoming entry that clashes on a unique key deletes the stored row and writes
   * the new one, so its retry counters and timestamps become whatever the new entry carries.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(vararg entries: AchievementEntry)

  @Transaction
  suspend fun insertAllInTransaction(vararg entries: AchievementEntry) {
    insert(*entries)
  }

  /**
   * Counts one more failed read receipt for each entry whose row is still in [state].
   */
  @Transaction
  suspend fun syncAchievements(
    profileGuid: String,
    entries: List<AchievementEntry>,
    state: Int = AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY.code,
  ) {
    // Only each entry's name is used; the profile always comes from profileGuid. An entry whose
    // row is no longer in state matches nothing and is left unchanged.
    entries.forEach { incrementNotifyRetryCount(profileGuid, it.name, state) }
  }

  /**
   * Counts one more failed unlock for each entry whose row is still in [state].
   */
  @Transaction
  suspend fun updateAchievements(profileGuid: String, entries: List<AchievementEntry>, state: Int) {
    // The caller must pass state, since it has no default. Each entry runs its own UPDATE inside
    // this one transaction.
    entries.forEach { incrementUnlockRetryCount(profileGuid, it.name, state) }
  }

  /**
   * The expectedState guard keeps the counter from rising on a row that another writer has already
   * moved to a different state; the call reports nothing back.
   */
  @Query("UPDATE achievement_table SET unlock_retry_count = unlock_retry_count + 1 WHERE profile_guid = :profileGuid AND state = :expectedState AND name = :achievementName")
  suspend fun incrementUnlockRetryCount(profileGuid: String, achievementName: String, expectedState: Int)

  @Query("UPDATE achievement_table SET notify_retry_count = notify_retry_count + 1 WHERE profile_guid = :profileGuid AND state = :expectedState AND name = :achievementName")
  suspend fun incrementNotifyRetryCount(profileGuid: String, achievementName: String, expectedState: Int)

  /**
   * Returns the number of deleted rows. A null profileGuid compares as NULL in SQL, so it matches
   * no row and returns 0.
   */
  @Query("DELETE FROM achievement_table where profile_guid = :profileGuid AND name = :name")
  suspend fun deleteByName(profileGuid: String?, name: String): Int

  /**
   * Looks at every profile, not one.
   */
  @Query("SELECT EXISTS (SELECT 1 FROM achievement_table)")
  suspend fun hasAchievements(): Boolean

  /**
   * Returns null when no row matches.
   */
  @Query("SELECT * FROM achievement_table WHERE profile_guid = :profileGuid AND name = :name LIMIT 1")
  suspend fun getAchievement(profileGuid: String?, name: String): AchievementEntry?

  @Query("SELECT * FROM achievement_table WHERE profile_guid = :profileGuid ORDER BY remote_create_timestamp DESC")
  suspend fun getAchievements(profileGuid: String?): List<AchievementEntry>

  @Query("SELECT * FROM achievement_table WHERE profile_guid = :profileGuid AND name IN (:names)")
  suspend fun getAchievementsByNames(profileGuid: String?, names: List<String>): List<AchievementEntry>

  /**
   * Sorted ascending by unlock_timestamp, so the oldest unlock comes first.
   */
  @Query("SELECT * FROM achievement_table WHERE profile_guid = :profileGuid AND state = :state ORDER BY unlock_timestamp")
  suspend fun getAchievementsByState(profileGuid: String?, state: Int): List<AchievementEntry>

  @Query("SELECT * FROM achievement_table WHERE profile_guid = :profileGuid AND state = :state ORDER BY notification_timestamp ASC ")
  suspend fun getAchievementsByStateOrderByNotification(profileGuid: String?, state: Int): List<AchievementEntry>

  /**
   * Room re-queries and emits a fresh count whenever achievement_table is written.
   */
  @Query("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = :profileGuid ")
  fun countAchievements(profileGuid: String?): Flow<Int>

  @Query("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = :profileGuid AND state IN (:states)")
  fun countAchievementsByStates(profileGuid: String?, states: List<Int>): Flow<Int>

  /**
   * The profile's rows in requestStates: first those in notifiedStates, then unlockedStates, then
   * awardedStates; within them newest unlock first (notifiedStates) or newest created first
   * (lockedStates). By default unlocked rows come first, then locked ones.
   */
  @Query(
    """
    SELECT * FROM achievement_table
    WHERE profile_guid = :profileGuid AND state IN (:requestStates)
    ORDER BY
        CASE
            WHEN state IN (:notifiedStates) THEN 0
            WHEN state IN (:unlockedStates) THEN 1
            WHEN state IN (:awardedStates) THEN 2
        END,
        CASE
            WHEN state IN (:notifiedStates) THEN unlock_timestamp
            WHEN state IN (:lockedStates) THEN remote_create_timestamp
        END DESC
    """
  )
  /**
   * CASE takes the first matching WHEN, so a state in both notifiedStates and lockedStates sorts
   * by unlock_timestamp. A requested state found in none of the three group lists gets a NULL
   * first key, which SQLite places before group 0.
   */
  fun observeAchievementsSorted(
    profileGuid: String?,
    requestStates: List<Int>,
    notifiedStates: List<Int> = AchievementState.unlockedCodes(),
    unlockedStates: List<Int> = listOf(AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code),
    awardedStates: List<Int> = listOf(AchievementState.LOCKED.code, AchievementState.LOCKED_HIDDEN.code),
    lockedStates: List<Int> = AchievementState.lockedAndHiddenCodes(),
  ): Flow<List<AchievementEntry>>

  /**
   * Same query as getAchievementsByStateOrderedByUnlock, but it emits a new list on each table
   * change instead of reading once.
   */
  @Query("SELECT * FROM achievement_table WHERE profile_guid = :profileGuid AND state = :state ORDER BY unlock_timestamp ASC")
  fun observeAchievementsByState(profileGuid: String?, state: Int): Flow<List<AchievementEntry>>

  @Query("SELECT * FROM achievement_table WHERE profile_guid = :profileGuid AND state = :state ORDER BY unlock_timestamp ASC ")
  suspend fun getAchievementsByStateOrderedByUnlock(profileGuid: String?, state: Int): List<AchievementEntry>

  /**
   * Covers every profile that has at least one row.
   */
  @Query("SELECT DISTINCT profile_guid FROM achievement_table")
  suspend fun getProfileGuids(): List<String>
}
