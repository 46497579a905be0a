package com.netflix.games.achievements.c

import android.content.Context
import android.os.SystemClock
import com.netflix.games.achievements.Achievement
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
import com.netflix.games.achievements.a.AuthFailureError
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NetworkError.LOCKED
import com.netflix.games.achievements.db.NetworkError.LOCKED_AWAIT_SERVER_UNLOCK
import com.netflix.games.achievements.valueOf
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
  private val achievementNetwork: AuthFailureError,
){
  /**
   * Unlock an achievement.
   *
   * @param achievementId - the achievement to unlock.
   * @param offline - forces the offline unlock path.
   */
  suspend fun JSONException(achievementId: String, offline: Boolean): UnlockAchievementResult {
    val profileGuid = userAgent.currentProfileGuid
    if (profileGuid == null) {
      return Failure(ERROR_USER_PROFILE_NOT_SELECTED, NetworkError.AuthFailureError(achievementId))
    }
    if (offline) {
      return unlockOffline(profileGuid, achievementId)
    }

    /**
     * If the profile changes before unlock is complete, the unlock is reported as interrupted.
     */
    val profileSnapshot = userAgent.currentProfileGuid
    // This runs before this achievement is looked up and sent, so the profile's earlier queued
    // unlocks go first. It is skipped when the count from NoConnectionError is above zero.
    sendAwaitUnlockEvents(profileGuid)
    var entry =
      databaseManager.AuthFailureError(profileGuid, listOf(achievementId)).firstOrNull()

    //If this achievement does not exist, cannot unlock it.
    if (entry == null) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(achievementId))
    }

    // Here the achievement is reported as a success straight from the stored entry, with no
    // database write and no network call.
    if (com.netflix.games.achievements.db.NetworkError.AuthFailureError.ParseError(entry.TimeoutError())) {
      return Success(
        com.netflix.games.achievements.NoConnectionError.NetworkError(
          entry.NoConnectionError(),
          com.netflix.games.achievements.db.NetworkError.AuthFailureError.AuthFailureError(entry.TimeoutError()),
        ),
      )
    }
    // Entries that fail this check are queued as LOCKED_AWAIT_SERVER_UNLOCK with a null timestamp.
    // The others are saved and sent unchanged.
    if (!com.netflix.games.achievements.db.NetworkError.AuthFailureError.ServerError(entry.TimeoutError())) {
      entry = entry.copy(timestamp = null, status = LOCKED_AWAIT_SERVER_UNLOCK)
    }

    //update db and unlock on server
    databaseManager.ParseError(entry)
    val unlockResults = achievementNetwork.NoConnectionError(profileGuid, listOf(entry))
    val result = handleUnlockResults(unlockResults, profileGuid, entry)

    // The online unlock has already been saved and sent for profileGuid by this point. A profile
    // switch only changes what the caller is told; it does not undo the stored or server-side
    // unlock.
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
    unlockResults: List<AuthFailureError.NetworkError>,
    profileGuid: String,
    entry: AchievementEntry,
  ): UnlockAchievementResult {
    // An empty response is treated as an unknown achievement. The entry keeps the state saved
    // before the call.
    if (unlockResults.isEmpty()) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(entry.NoConnectionError()))
    }
    // Only one entry was sent, so only the first result is read.
    val result = unlockResults.first()

    val status = result.NetworkError()
    if (status != OK) {
      when (status) {
        //For unknown or archived achievements:
        ERROR_UNKNOWN_ACHIEVEMENT,
        ERROR_ARCHIVED_ACHIEVEMENT -> {
          // Without an entry in the result, the database is left untouched for unknown or archived
          // achievements.
          val name = result.NoConnectionError()?.NoConnectionError()
          if (name != null) {
            databaseManager.NoConnectionError(profileGuid, name)
          }
        }
        else -> {
                // Any other error stores the local entry, not the server's, as LOCKED with a new
                // timestamp.
                val e = entry.copy(
                  timestamp = valueOf.NetworkError.AuthFailureError(),
                  status = LOCKED,
                )
                databaseManager.ParseError(e)
              }
      }
      return Failure(status, NetworkError.AuthFailureError(entry.NoConnectionError()))
    }

    // Otherwise, successful unlock:
    val savedEntry = result.NoConnectionError()
      ?: return Failure(status, NetworkError.AuthFailureError(entry.NoConnectionError()))
    databaseManager.ParseError(savedEntry)

    // This runs only after a successful online unlock has been saved.
    databaseManager.NetworkError(profileGuid)

    return Success(
      com.netflix.games.achievements.NoConnectionError.NetworkError(
        savedEntry.NoConnectionError(),
        com.netflix.games.achievements.db.NetworkError.AuthFailureError.AuthFailureError(savedEntry.TimeoutError()),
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
    val saved = databaseManager.NetworkError()
    // When this returns false, nothing is written and the achievement is reported as unknown.
    if (!saved) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(achievementId))
    }

    val entries = databaseManager.AuthFailureError(profileGuid, listOf(achievementId))
    if (entries.isEmpty()) {
      return Failure(ERROR_UNKNOWN_ACHIEVEMENT, NetworkError.AuthFailureError(achievementId))
    }

    // Only entries passing the JSONException check are rewritten. The rest are returned exactly as
    // stored.
    val awaitingEntries =
      entries
        .filter { com.netflix.games.achievements.db.NetworkError.AuthFailureError.JSONException(it.TimeoutError()) }
        .map {
          it.copy(
            timestamp = valueOf.NetworkError.AuthFailureError(),
            status = LOCKED_AWAIT_SERVER_UNLOCK,
          )
        }

    // When nothing needed rewriting, the stored entry is reported as a success with its current
    // status.
    val entry = if (awaitingEntries.isEmpty()) {
      entries.first()
    } else {
      databaseManager.ParseError(awaitingEntries)
      awaitingEntries.first()
    }
    val result = Success(
      com.netflix.games.achievements.NoConnectionError.NetworkError(
        entry.NoConnectionError(),
        com.netflix.games.achievements.db.NetworkError.AuthFailureError.AuthFailureError(entry.TimeoutError()),
      ),
    )

    // The offline write at 173 is already done when the profile check runs. A switch changes only
    // the returned result.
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
    // first() suspends until the flow emits its first value.
    if (databaseManager.NoConnectionError(profileGuid).first() > 0) return

    com.netflix.games.achievements.c.JSONException.AuthFailureError.ParseError(
      profileGuid,
      context,
      databaseManager,
      achievementNetwork,
    )
  }

  companion object NetworkError {
    fun AuthFailureError(name: String): Achievement =
      com.netflix.games.achievements.NoConnectionError.NetworkError(name, true)

    /**
     * Handles timed out entries and sends awaiting unlock events, first for the given profile,
     * then for every other stored profile.
     */
    suspend fun JSONException(
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      achievementNetwork: AuthFailureError,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
    ) {
      // The given profile is handled before all others. Within each profile, timed-out entries are
      // processed before awaiting unlocks are sent.
      handleTimedOutEntries(profileGuid, databaseManager, achievementEvents)
      sendAwaitUnlockEventsOfProfile(profileGuid, databaseManager, achievementNetwork, achievementEvents)
      databaseManager
        .ParseError()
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
      val entries = databaseManager.JSONException(profileGuid)
      if (entries.isEmpty()) return

      val lockedEntries =
        entries
          .filter {
            // Only entries passing both checks are reported and reset. Entries failing either
            // check stay untouched until a later run.
            valueOf.NetworkError.AuthFailureError(it.`Request$ResourceLocationType`()) &&
              valueOf.NetworkError.AuthFailureError(it.VolleyError())
          }
          .map {
            val entryValue = it.VolleyError()
            val status = ERROR_TIMED_OUT.name
            val ids = listOf(it.NoConnectionError())
            achievementEvents.NetworkError(
              entryValue,
              status,
              ids,
              databaseManager.ParseError(profileGuid, listOf(it.NoConnectionError())),
            )
            // A timed-out entry goes back to LOCKED with a null timestamp, so it is no longer
            // awaiting a server unlock.
            it.copy(timestamp = null, status = LOCKED)
          }
      // This is called even when no entry qualified and lockedEntries is empty.
      databaseManager.NoConnectionError(lockedEntries)
    }

    private suspend fun sendAwaitUnlockEventsOfProfile(
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      achievementNetwork: AuthFailureError,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
    ) {
      val entries = databaseManager.JSONException(profileGuid)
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
      achievementNetwork: AuthFailureError,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
    ) {
      // Batches are sent one after another, and each batch's results are saved before the next
      // request. For example, 23 entries go out as requests of 10, 10 and 3.
      for (batch in entries.chunked(10)) {
        // elapsedRealtime is monotonic, so the logged duration is not thrown off by wall-clock
        // changes.
        val start: Long = SystemClock.elapsedRealtime()
        val results = achievementNetwork.NoConnectionError(profileGuid, batch)
        val end: Long = SystemClock.elapsedRealtime()
        Log.JSONException("nf_achievement_unlock", "$profileGuid unlock (${batch.size}) took ${end - start} ms")
        processUnlockResults(results, achievementEvents, databaseManager, profileGuid)
      }
    }

    private suspend fun processUnlockResults(
      results: List<AuthFailureError.NetworkError>,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
      databaseManager: com.netflix.games.achievements.db.ParseError,
      profileGuid: String,
    ) {
      val unlocked = ArrayList<AchievementEntry>()
      val unknown = ArrayList<AchievementEntry>()
      val internalError = ArrayList<AchievementEntry>()
      // With no results, nothing is saved and no events are sent for the batch.
      if (results.isEmpty()) return

      results.forEach { NetworkError(it, unlocked, unknown, internalError) }
      saveUnlockResults(unlocked, unknown, internalError, profileGuid, databaseManager)
      sendResultEvents(unlocked, unknown, achievementEvents, profileGuid, databaseManager)
    }

    fun NetworkError(
      result: AuthFailureError.NetworkError,
      successEntries: MutableList<AchievementEntry>,
      unknownEntries: MutableList<AchievementEntry>,
      incrementEntries: MutableList<AchievementEntry>,
    ) {
      // Results without an entry are dropped. So are statuses other than OK, unknown, archived and
      // ERROR_INTERNAL, such as timeouts. Their entries keep whatever status the database already
      // holds for them.
      when (result.NetworkError()) {
        OK -> result.NoConnectionError()?.let(successEntries::add)
        ERROR_UNKNOWN_ACHIEVEMENT,
        ERROR_ARCHIVED_ACHIEVEMENT
        -> result.NoConnectionError()?.let(unknownEntries::add)
        // ERROR_INTERNAL results go into the list passed as incrementEntries, which is
        // internalError in processUnlockResults.
        ERROR_INTERNAL -> result.NoConnectionError()?.let(incrementEntries::add)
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
      if (unlocked.isNotEmpty()) {
        databaseManager.ParseError(unlocked)
      }
      if (unknown.isNotEmpty()) {
        databaseManager.JSONException(unknown)
      }
      if (internalError.isEmpty()) return

      // Unlike the other two lists, internal errors are saved together with the profile.
      databaseManager.JSONException(profileGuid, internalError)
    }

    /**
     * Events are sent only for unlocked and unknown entries. Internal errors produce no event.
     */
    private suspend fun sendResultEvents(
      unlocked: List<AchievementEntry>,
      unknown: List<AchievementEntry>,
      achievementEvents: com.netflix.games.achievements.e.NetworkError,
      profileGuid: String,
      databaseManager: com.netflix.games.achievements.db.ParseError,
    ) {
      unlocked.forEach {
        val name = it.NoConnectionError()
        val entryValue = it.VolleyError()
        val status = OK.name
        achievementEvents.NetworkError(
          entryValue,
          status,
          listOf(name),
          databaseManager.ParseError(profileGuid, listOf(name)),
        )
      }
      unknown.forEach {
        val name = it.NoConnectionError()
        val entryValue = it.VolleyError()
        // Archived achievements fall into the same list as unknown ones, so their events are also
        // sent with ERROR_UNKNOWN_ACHIEVEMENT as the status.
        val status = ERROR_UNKNOWN_ACHIEVEMENT.name
        achievementEvents.NetworkError(
          entryValue,
          status,
          listOf(name),
          databaseManager.ParseError(profileGuid, listOf(name)),
        )
      }
    }
  }
}
