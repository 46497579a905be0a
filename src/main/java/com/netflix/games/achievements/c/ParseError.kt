/*
 * Unlocks achievements for the current profile. Online, it marks the stored entry as awaiting
 * server unlock and notifies the repository at once; offline, it only updates the stored entries.
 * The instance method JSONException checks the profile and picks a path. Each path compares a
 * profile snapshot at the end, so a profile switch during the call turns the result into an
 * interrupted failure. The companion object NetworkError handles deferred sends: for the given
 * profile and then each other stored profile, it relocks timed-out entries and sends awaiting
 * entries to the repository in chunks of ten. It then stores, deletes or counts each result and
 * logs delivery events.
 */
package com.netflix.games.achievements.c

import android.content.Context
import android.os.SystemClock
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementService
import com.netflix.games.achievements.AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT
import com.netflix.games.achievements.AchievementStatus.ERROR_INTERNAL
import com.netflix.games.achievements.AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
import com.netflix.games.achievements.AchievementStatus.ERROR_TIMED_OUT
import com.netflix.games.achievements.AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT
import com.netflix.games.achievements.AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED
import com.netflix.games.achievements.AchievementStatus.OK
import com.netflix.games.achievements.UnlockAchievementResult
import com.netflix.games.achievements.UnlockAchievementResult.Failure
import com.netflix.games.achievements.UnlockAchievementResult.Success
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.a.AchievementRepository
import com.netflix.games.achievements.a.AchievementRepository.AchievementResult
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.achievements.db.AchievementState.LOCKED
import com.netflix.games.achievements.db.AchievementState.LOCKED_AWAIT_SERVER_UNLOCK
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.first

/**
 * Provides logic for unlocking achievements (either online or offline).
 */
class ParseError(
  private val context: Context,
  private val userAgent: UserAgent,
  private val databaseManager: com.netflix.games.achievements.db.ParseError,
  private val achievementNetwork: AchievementRepository,
){
  /**
   * Unlock an achievement.
   *
   * @param achievementId - the achievement to unlock.
   * @param offline - forces the offline unlock path.
   */
  suspend fun JSONException(achievementId: String, offline: Boolean): UnlockAchievementResult {
    // Without a selected profile nothing can be looked up, so the call fails before touching the
    // database or the network.
    val profileGuid = userAgent.currentProfileGuid
    if (profileGuid == null) {
      return Failure(ERROR_USER_PROFILE_NOT_SELECTED, NetworkError.AuthFailureError(achievementId))
    }
    // The offline flag skips the network entirely; unlockOffline only writes stored entries and
    // still reports success.
    if (offline) {
      return unlockOffline(profileGuid, achievementId)
    }

    /**
     * If the profile changes before unlock is complete, the unlock is reported as interrupted.
     */
    val profileSnapshot = userAgent.currentProfileGuid
    sendAwaitUnlockEvents(profileGuid)
    // Only the first matching entry is used; an id that matches nothing gives null.
    var entry =
      databaseManager.fetchFiltered(profileGuid, listOf(achievementId)).firstOrNull()

    //If this achievement does not exist, cannot unlock it.
    if (entry == null) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(achievementId))
    }

    // Already unlocked entries return success without a database write or network call.
    if (AchievementState.isUnlocked(entry.state)) {
      return Success(
        AchievementService.AchievementData(
          entry.name,
          AchievementState.isInLockedAndHidden(entry.state),
        ),
      )
    }
    // An entry already awaiting server unlock keeps its stored timestamp; any other locked state
    // is reset to awaiting with a null timestamp before the write.
    if (!AchievementState.isLockedAwaitingServer(entry.state)) {
      entry = entry.copy(unlockTimestamp = null, state = LOCKED_AWAIT_SERVER_UNLOCK)
    }

    //update db and unlock on server
    databaseManager.insertEntry(entry)
    // The awaiting state is written before the network call, so it is persisted even when the
    // notification fails or never returns.
    val unlockResults = achievementNetwork.notifyUnlocked(profileGuid, listOf(entry))
    val result = handleUnlockResults(unlockResults, profileGuid, entry)

    // This is checked only after the network call and database writes, so those writes stand even
    // when the result is reported as interrupted.
    if (profileSnapshot != userAgent.currentProfileGuid)
      return Failure(
        ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
        NetworkError.AuthFailureError(achievementId),
      )
    return result
  }

  /**
   * Handle the result of an unlock.
   */
  private suspend fun handleUnlockResults(
    unlockResults: List<AchievementResult>,
    profileGuid: String,
    entry: AchievementEntry,
  ): UnlockAchievementResult {
    // An empty result list is reported the same way as an unknown achievement.
    if (unlockResults.isEmpty()) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(entry.name))
    }
    // Only one entry was sent, so only the first result is read.
    val result = unlockResults.first()

    val status = result.status
    if (status != OK) {
      when (status) {
        //For unknown or archived achievements:
        ERROR_UNKNOWN_ACHIEVEMENT,
        ERROR_ARCHIVED_ACHIEVEMENT -> {
          // The local entry is deleted using the name from the returned achievement; a result
          // without an achievement deletes nothing.
          val name = result.achievement?.name
          if (name != null) {
            databaseManager.deleteEntry(profileGuid, name)
          }
        }
        else -> {
                // Any other error status, for example ERROR_INTERNAL or ERROR_TIMED_OUT, stores
                // the entry back as LOCKED, stamped with the current time instead of a null
                // timestamp.
                val e = entry.copy(
                  unlockTimestamp = AchievementUtil.util.now(),
                  state = LOCKED,
                )
                databaseManager.insertEntry(e)
              }
      }
      // The server's status is passed to the caller unchanged.
      return Failure(status, NetworkError.AuthFailureError(entry.name))
    }

    // Otherwise, successful unlock:
    val savedEntry = result.achievement
      ?: return Failure(status, NetworkError.AuthFailureError(entry.name))
    // The server's returned entry replaces the local one, so its state, not the pending state,
    // decides the hidden flag below.
    databaseManager.insertEntry(savedEntry)

    databaseManager.logProfileEntries(profileGuid)

    return Success(
      AchievementService.AchievementData(
        savedEntry.name,
        AchievementState.isInLockedAndHidden(savedEntry.state),
      ),
    )
  }

  /**
   * Only updates the database record.
   *
   * Events are sent to the server later.
   */
  private suspend fun unlockOffline(
    profileGuid: String,
    achievementId: String,
  ): UnlockAchievementResult {
    Log.JSONException("nf_achievement_unlock", "unlockOffline $achievementId")

    val profileSnapshot = userAgent.currentProfileGuid
    // If nothing is stored at all, the id is reported as unknown before any filtering.
    val saved = databaseManager.hasEntries()
    if (!saved) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(achievementId))
    }

    val entries = databaseManager.fetchFiltered(profileGuid, listOf(achievementId))
    if (entries.isEmpty()) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(achievementId))
    }

    // Only hidden or locked entries move to awaiting server unlock, stamped with the current time;
    // entries in other states are left as stored.
    val awaitingEntries =
      entries
        .filter { AchievementState.isHiddenOrLocked(it.state) }
        .map {
          it.copy(
            unlockTimestamp = AchievementUtil.util.now(),
            state = LOCKED_AWAIT_SERVER_UNLOCK,
          )
        }

    // If nothing needed changing, for example because the entry is already unlocked, the first
    // stored match is reported; otherwise the updated entries are written and the first one is
    // reported.
    val entry = if (awaitingEntries.isEmpty()) {
      entries.first()
    } else {
      databaseManager.insertEntries(awaitingEntries)
      awaitingEntries.first()
    }
    val result = Success(
      AchievementService.AchievementData(
        entry.name,
        AchievementState.isInLockedAndHidden(entry.state),
      ),
    )

    // The insert above is not undone when the profile changed; only the returned result differs.
    if (profileSnapshot != userAgent.currentProfileGuid)
      return Failure(
        ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
        NetworkError.AuthFailureError(achievementId),
      )
    return result
  }

  /**
   * Send all awaiting unlock events for this profile, unless some are already pending.
   */
  private suspend fun sendAwaitUnlockEvents(profileGuid: String) {
    // Returns early when achievementCount's first emitted value for the profile is above zero; the
    // refresh call runs only when it is zero or less.
    if (databaseManager.achievementCount(profileGuid).first() > 0) return

    com.netflix.games.achievements.c.JSONException.refreshAchievements(
      profileGuid,
      context,
      databaseManager,
      achievementNetwork,
    )
  }

  companion object NetworkError {
    /**
     * Builds the achievement attached to failures: the given name with the second flag set to
     * true.
     */
    fun AuthFailureError(name: String): Achievement =
      AchievementService.AchievementData(name, true)

    /**
     * Handles timed out entries and sends awaiting unlock events, first for the given profile,
     * then for every other stored profile.
     */
    suspend fun JSONException(
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      achievementNetwork: AchievementRepository,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
    ) {
      // For each profile, relocking runs before sending, so the send step reads the awaiting
      // entries again after the timed-out ones have been replaced.
      handleTimedOutEntries(profileGuid, databaseManager, achievementEvents)
      sendAwaitUnlockEventsOfProfile(profileGuid, databaseManager, achievementNetwork, achievementEvents)
      // The other profiles are processed one at a time, because map runs each suspending call in
      // order; the resulting list is discarded.
      databaseManager
        .profileGuids()
        .filter { it != profileGuid }
        .map {
          handleTimedOutEntries(it, databaseManager, achievementEvents)
          sendAwaitUnlockEventsOfProfile(it, databaseManager, achievementNetwork, achievementEvents)
        }
    }

    /**
     * Reports timed out entries of a profile and stores them as locked again.
     */
    private suspend fun handleTimedOutEntries(
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
    ) {
      val entries = databaseManager.fetchAwaitingUnlock(profileGuid)
      if (entries.isEmpty()) return

      val lockedEntries =
        entries
          .filter {
            // An entry is relocked only when its timestamp is older than three days and its retry
            // limit is also reached. An entry four days old whose retries are still below the
            // limit stays awaiting and is sent again.
            AchievementUtil.util.isOlderThanThreeDays(it.unlockTimestamp) &&
              AchievementUtil.util.isRetryLimitReached(it.unlockRetryCount)
          }
          .map {
            val entryValue = it.unlockRetryCount
            val status = ERROR_TIMED_OUT.name
            val ids = listOf(it.name)
            // Each relocked entry is reported once, with status ERROR_TIMED_OUT and its retry
            // count, before being copied as LOCKED with a null timestamp.
            achievementEvents.logDelayedDelivery(
              entryValue,
              status,
              ids,
              databaseManager.buildMetadata(profileGuid, listOf(it.name)),
            )
            it.copy(unlockTimestamp = null, state = LOCKED)
          }
      // This is called even when no entry passed the filter, in which case the list is empty.
      databaseManager.replaceEntries(lockedEntries)
    }

    private suspend fun sendAwaitUnlockEventsOfProfile(
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      achievementNetwork: AchievementRepository,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
    ) {
      val entries = databaseManager.fetchAwaitingUnlock(profileGuid)
      // Profiles with nothing awaiting make no network call and write no log line.
      if (entries.isEmpty()) return

      Log.JSONException("nf_achievement_unlock", "sendAwaitUnlockEventsOfProfile $profileGuid")
      sendUnlockBatches(profileGuid, entries, databaseManager, achievementNetwork, achievementEvents)
    }

    /**
     * Unlocks the entries on the server in batches of 10.
     */
    private suspend fun sendUnlockBatches(
      profileGuid: String,
      entries: List<AchievementEntry>,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      achievementNetwork: AchievementRepository,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
    ) {
      // Batches are sent one after another. For example, 23 entries become batches of 10, 10 and
      // 3, and each batch's results are stored and logged before the next is sent.
      for (batch in entries.chunked(10)) {
        // elapsedRealtime is monotonic, so the logged duration is unaffected by wall-clock
        // changes.
        val start: Long = SystemClock.elapsedRealtime()
        val results = achievementNetwork.notifyUnlocked(profileGuid, batch)
        val end: Long = SystemClock.elapsedRealtime()
        Log.JSONException("nf_achievement_unlock", "$profileGuid unlock (${batch.size}) took ${end - start} ms")
        processUnlockResults(results, achievementEvents, databaseManager, profileGuid)
      }
    }

    private suspend fun processUnlockResults(
      results: List<AchievementResult>,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      profileGuid: String,
    ) {
      val unlocked = ArrayList<AchievementEntry>()
      val unknown = ArrayList<AchievementEntry>()
      val internalError = ArrayList<AchievementEntry>()
      // An empty result list stores, deletes and logs nothing for the batch.
      if (results.isEmpty()) return

      // Each result is sorted by status into the three lists, which the save and event steps then
      // read in that order.
      results.forEach { NetworkError(it, unlocked, unknown, internalError) }
      saveUnlockResults(unlocked, unknown, internalError, profileGuid, databaseManager)
      sendResultEvents(unlocked, unknown, achievementEvents, profileGuid, databaseManager)
    }

    fun NetworkError(
      result: AchievementResult,
      successEntries: MutableList<AchievementEntry>,
      unknownEntries: MutableList<AchievementEntry>,
      incrementEntries: MutableList<AchievementEntry>,
    ) {
      when (result.status) {
        // Results without an achievement are dropped in every branch, as are all statuses other
        // than OK, unknown, archived and internal.
        OK -> result.achievement?.let(successEntries::add)
        ERROR_UNKNOWN_ACHIEVEMENT,
        ERROR_ARCHIVED_ACHIEVEMENT
        -> result.achievement?.let(unknownEntries::add)
        ERROR_INTERNAL -> result.achievement?.let(incrementEntries::add)
        else -> { }
      }
    }

    private suspend fun saveUnlockResults(
      unlocked: List<AchievementEntry>,
      unknown: List<AchievementEntry>,
      internalError: List<AchievementEntry>,
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
    ) {
      // Unlocked entries are stored first, then unknown or archived ones are deleted, and internal
      // errors go last to countFailedUnlocks.
      if (unlocked.isNotEmpty()) {
        databaseManager.insertEntries(unlocked)
      }
      if (unknown.isNotEmpty()) {
        databaseManager.deleteEntries(unknown)
      }
      if (internalError.isEmpty()) return

      databaseManager.countFailedUnlocks(profileGuid, internalError)
    }

    private suspend fun sendResultEvents(
      unlocked: List<AchievementEntry>,
      unknown: List<AchievementEntry>,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
    ) {
      // One event is logged per unlocked entry with its retry count; internal-error entries get no
      // event here.
      unlocked.forEach {
        val name = it.name
        val entryValue = it.unlockRetryCount
        val status = OK.name
        achievementEvents.logDelayedDelivery(
          entryValue,
          status,
          listOf(name),
          databaseManager.buildMetadata(profileGuid, listOf(name)),
        )
      }
      unknown.forEach {
        val name = it.name
        val entryValue = it.unlockRetryCount
        // Archived results are also logged as ERROR_UNKNOWN_ACHIEVEMENT, because the sorting step
        // puts them in the same list as unknown ones.
        val status = ERROR_UNKNOWN_ACHIEVEMENT.name
        achievementEvents.logDelayedDelivery(
          entryValue,
          status,
          listOf(name),
          databaseManager.buildMetadata(profileGuid, listOf(name)),
        )
      }
    }
  }
}
