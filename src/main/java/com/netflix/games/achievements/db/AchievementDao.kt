package com.netflix.games.achievements.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface AchievementDao {

  @Query("select unlockStatus from achievements where userId = :userId AND achievementId = :achievementId")
  suspend fun getUnlockStatus(userId: String, achievementId: String): Int

  /**
   * An empty ids list matches no rows.
   */
  @Query("select * from achievements where userId = :userId AND achievementId IN (:ids)")
  suspend fun getAchievementsByIds(userId: String, ids: List<String>): List<AchievementEntry>

  @Query("select count(*) from achievements where userId = :userId")
  fun getAwaitingCountFlow(userId: String): Flow<Int>

  @Query("select * from achievements where userId = :userId AND unlockStatus = :unlockStatus")
  suspend fun getAchievementsAwaitingServerUnlock(userId: String, unlockStatus: Int = AchievementStatus.LOCKED_AWAIT_SERVER_UNLOCK.value): List<AchievementEntry>

  @Query("select * from achievements where userId = :userId AND notifyStatus = :notifyStatus")
  suspend fun getAchievementsAwaitingServerNotify(userId: String, notifyStatus: Int = AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY.value): List<AchievementEntry>

  @Query("select * from achievements where userId = :userId")
  suspend fun getAchievements(userId: String): List<AchievementEntry>

  // Entries are ordered by the status group they fall in.
  @Query("select * from achievements where userId = :userId AND unlockStatus IN (:unlockStatus) order by case when unlockStatus IN (:unlockedStatuses) then 0 when unlockStatus IN (:pendingStatuses) then 1 when unlockStatus IN (:lockedStatuses) then 2 when unlockStatus IN (:otherStatuses) then 3 else 4 end")
  fun getAchievementsFlow(
    userId: String,
    unlockStatus: List<Int>,
    unlockedStatuses: List<Int> = AchievementStatus.unlockedStatuses(),
    pendingStatuses: List<Int> = AchievementStatus.pendingStatuses(),
    lockedStatuses: List<Int> = AchievementStatus.lockedStatuses(),
    otherStatuses: List<Int> = AchievementStatus.otherStatuses(),
  ): Flow<List<AchievementEntry>>

  @Query("select * from achievements where userId = :userId AND notifyStatus = :notifyStatus")
  fun getNotifyAchievementsFlow(userId: String, notifyStatus: Int = AchievementStatus.UNLOCKED_NOTIFY_USER.value): Flow<List<AchievementEntry>>

  @Query("select * from achievements where userId = :userId AND achievementId = :achievementId")
  suspend fun getAchievement(userId: String, achievementId: String): AchievementEntry?

  @Query("select * from achievements where userId = :userId AND notifyStatus = :status order by lastUpdatedTimestamp")
  suspend fun getNotifyAchievements(userId: String, status: Int = AchievementStatus.UNLOCKED_NOTIFY_USER.value): List<AchievementEntry>

  /**
   * Rows whose visibility is 1 are left out of the count.
   */
  @Query("select count(*) from achievements where userId = :userId AND unlockStatus IN (:unlockStatus) AND visibility != 1")
  fun countUnlockAchievementsFlow(userId: String, unlockStatus: List<Int> = AchievementStatus.unlockedStatuses()): Flow<Int>

  @Query("select DISTINCT userId from achievements")
  suspend fun getAllUserIds(): List<String>

  @Query("update achievements set unlockStatus = :status where userId = :userId AND achievementId = :achievementId")
  suspend fun updateUnlockStatus(userId: String, achievementId: String, status: Int)

  @Query("update achievements set notifyStatus = :status where userId = :userId AND achievementId = :achievementId")
  suspend fun updateNotifyStatus(userId: String, achievementId: String, status: Int)

  /**
   * This probe returns once the database answers, and a failure surfaces as an exception.
   */
  @Query("SELECT 1")
  suspend fun isConnected(): Boolean

  /**
   * REPLACE overwrites the whole row on a key conflict, and no fields are merged here.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveAchievements(vararg achievements: AchievementEntry)

  /**
   * All updates commit together or not at all. Only the status column is set, and ids with no row
   * for userId change nothing.
   */
  @Transaction
  suspend fun incrementAwaitUnlockRetryCount(userId: String, achievements: List<AchievementEntry>, newStatus: Int = AchievementStatus.LOCKED_AWAIT_SERVER_UNLOCK.value) {
    achievements.forEach { ach ->
      updateUnlockStatus(userId, ach.achievementId, newStatus)
    }
  }

  @Transaction
  suspend fun incrementAwaitNotifyRetryCount(userId: String, achievements: List<AchievementEntry>, newStatus: Int = AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY.value) {
    achievements.forEach { ach ->
      updateNotifyStatus(userId, ach.achievementId, newStatus)
    }
  }

  /**
   * Runs as one transaction, so each row is read and replaced with no other write in between.
   */
  @Transaction
  suspend fun mergeAchievements(vararg achievements: AchievementEntry) {
    val remoteEntries = achievements.map { newEntry ->
      val existing = getAchievement(newEntry.userId, newEntry.achievementId)

      // There is no stored row yet, so the incoming entry is saved unchanged.
      if (existing == null) {
        newEntry
      } else {
        // On a state conflict keep the entry with the later state, carrying the highest progress of both.
        if (existing.state != newEntry.state) {
          // States differ here, so the higher state wins. For example, a stored state-2 entry with
          // progress 5 and an incoming state-1 entry with progress 7 keep the state-2 entry with
          // progress 7.
          val maximumEntry = if (newEntry.state >= existing.state) newEntry else existing
          maximumEntry.copy(
            currentProgress = newEntry.currentProgress.coerceAtLeast(existing.currentProgress),
            reportedProgress = newEntry.reportedProgress.coerceAtLeast(existing.reportedProgress)
          )
        } else {
          // With equal states the incoming entry replaces the row as it is, even if its progress
          // is lower.
          newEntry
        }
      }
    }.toTypedArray()

    saveAchievements(*remoteEntries)
  }
}
