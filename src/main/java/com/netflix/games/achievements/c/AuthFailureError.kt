/*
 * Tracks unlocked achievements for the UserAgent's current profile, keeping them in the
 * db.ParseError store and reporting them through AchievementRepository. markAwaitingServerNotify
 * moves chosen unlocked entries into the awaiting-server-notify state and then, unless the flag
 * stops it, calls the companion's syncProfile. For each profile, syncProfile first marks stale
 * entries that reached the retry limit as notified, then sends the remaining awaiting entries in
 * batches of ten. Each batch's reply is sorted into three lists, which lead to reinsert-and-log,
 * delete, or failure counting. achievementsFlow and loadEntries read the same store and fall back
 * to an empty list when no profile is active.
 */
package com.netflix.games.achievements.c

import android.content.Context
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.a.AchievementRepository
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * agent may be null; every method reads currentProfileGuid from it and does nothing, or returns
 * empty data, when there is no profile.
 */
class AuthFailureError(
    private val context: Context,
    private val agent: UserAgent?,
    private val databaseManager: com.netflix.games.achievements.db.ParseError,
    private val achievementNetwork: AchievementRepository,
    private val achievementCl: com.netflix.games.achievements.e.NetworkError
) {

    // When the flag is set, the entries are only marked locally and no sync is started.
    suspend fun markAwaitingServerNotify(
        achievementIds: List<String>,
        isNetworkOrLocalCacheError: Boolean = AchievementUtil.util.isDisabled(context)
    ) {
        val profileGuid = agent?.currentProfileGuid
        // With no profile this stays null, so filteredEntries is null and the insert below is
        // skipped.
        val achievementEntries = profileGuid?.let { databaseManager.fetchFiltered(it,
            achievementIds) }
        val filteredEntries = achievementEntries
            ?.filter {
                // Only ids whose stored state passes isUnlockedNotifyUser are restamped; other
                // requested ids keep their current row.
                AchievementState.isUnlockedNotifyUser(
                    it.state
                )
            }
            ?.map {
                // The timestamp set here is the one notifyPending later checks against its
                // three-day age test.
                it.copy(
                    notificationTimestamp = AchievementUtil.util.now(),
                    state = AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY
                )
            }

        if (filteredEntries != null) {
            this@AuthFailureError.databaseManager.insertEntries(filteredEntries)
        }

        if (isNetworkOrLocalCacheError) {
            return
        }

        // The guid is read again after the write, and without a profile the sync is skipped.
        val currentGuid = agent?.currentProfileGuid ?: return
        ParseError.syncProfile(currentGuid, databaseManager, achievementNetwork, achievementCl)
    }

    fun achievementsFlow(): Flow<List<AchievementEntry>> {
        val profileGuid = agent?.currentProfileGuid
        // Without a profile, callers still get a flow, one that emits a single empty list.
        return if (profileGuid != null) databaseManager.entriesFlow(profileGuid) else flowOf(
            emptyList()
        )
    }

    suspend fun loadEntries(): List<AchievementEntry> {
        val profileGuid = agent?.currentProfileGuid ?: return emptyList()
        // refreshAchievements is suspended on and finishes before the store is read, so the
        // returned list comes after the refresh.
        JSONException.refreshAchievements(
            profileGuid,
            context,
            databaseManager,
            achievementNetwork
        )
        return databaseManager.fetchAllEntries(profileGuid)
    }

    companion object ParseError {
        /**
         * Sets the batch length for syncBatches; for example, 23 awaiting entries are sent as 10,
         * 10 and 3.
         */
        private const val BATCH_SIZE = 10

        // Syncs the current profile first, then every other stored profile.
        suspend fun syncProfile(
            currentGuid: String,
            databaseManager: com.netflix.games.achievements.db.ParseError,
            achievementNetwork: AchievementRepository,
            achievementCl: com.netflix.games.achievements.e.NetworkError
        ) {
            // The current profile is handled before any other stored profile.
            notifyPending(currentGuid, databaseManager)
            syncEntries(currentGuid, databaseManager, achievementNetwork, achievementCl)
            val activeGuids = databaseManager.profileGuids()
            // profileGuids may contain currentGuid, and the filter keeps it from being synced
            // twice.
            activeGuids
                .filter { it != currentGuid }
                .forEach { guid ->
                    notifyPending(guid, databaseManager)
                    syncEntries(guid, databaseManager, achievementNetwork, achievementCl)
                }
        }

        private suspend fun notifyPending(
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.ParseError
        ) {
            val entries = databaseManager.fetchAwaitingNotify(profileGuid)
            if (entries.isEmpty()) {
                return
            }
            val updatedEntries = entries
                .filter {
                    // Both tests must hold: an entry older than three days but under the retry
                    // limit keeps its state and goes on to syncEntries.
                    AchievementUtil.util.isOlderThanThreeDays(it.notificationTimestamp) &&
                        AchievementUtil.util.isRetryLimitReached(it.notifyRetryCount)
                }
                .map {
                    it.copy(
                        state = AchievementState.UNLOCKED_NOTIFIED
                    )
                }
            // Runs even when no entry passed the filter, so insertEntries can receive an empty
            // list.
            databaseManager.insertEntries(updatedEntries)
        }

        private suspend fun syncEntries(
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.ParseError,
            achievementNetwork: AchievementRepository,
            achievementCl: com.netflix.games.achievements.e.NetworkError
        ) {
            // Read again instead of reusing notifyPending's list, so entries it just marked
            // notified are seen in their new state.
            val entries = databaseManager.fetchAwaitingNotify(profileGuid)
            if (entries.isEmpty()) {
                return
            }
            syncBatches(profileGuid, entries, databaseManager, achievementNetwork, achievementCl)
        }

        private suspend fun syncBatches(
            profileGuid: String,
            entries: List<AchievementEntry>,
            databaseManager: com.netflix.games.achievements.db.ParseError,
            achievementNetwork: AchievementRepository,
            achievementCl: com.netflix.games.achievements.e.NetworkError
        ) {
            for (batch in entries.chunked(BATCH_SIZE)) {
                // One sendReadReceipts call is made per batch, and its reply applies only to that
                // batch.
                val achievements = achievementNetwork.sendReadReceipts(
                    profileGuid,
                    batch
                )

                val requestEntries = mutableListOf<AchievementEntry>()
                val retryEntries = mutableListOf<AchievementEntry>()
                val legacyEntries = mutableListOf<AchievementEntry>()

                // An empty reply leaves all three lists empty, so nothing is stored, deleted or
                // logged for that batch.
                if (achievements.isNotEmpty()) {
                    // Each reply item goes with the three lists to c.ParseError.NetworkError, the
                    // only shown place that fills them.
                    achievements.forEach { achievement ->
                        com.netflix.games.achievements.c.ParseError.NetworkError(
                            achievement,
                            requestEntries,
                            retryEntries,
                            legacyEntries
                        )
                    }
                    sortAndSync(requestEntries, retryEntries, legacyEntries, profileGuid, databaseManager)
                }

                // Logging follows sortAndSync's writes, and buildMetadata is called with just one
                // entry's name, so each OK log carries its own metadata.
                requestEntries.forEach { entry ->
                    val cl = databaseManager.buildMetadata(profileGuid, listOf(entry.name))
                    achievementCl.logReadReceipt(
                        AchievementStatus.OK,
                        entry.name,
                        entry.notifyRetryCount,
                        cl
                    )
                }
            }
        }

        private suspend fun sortAndSync(
            requestEntries: MutableList<AchievementEntry>,
            retryEntries: MutableList<AchievementEntry>,
            legacyEntries: MutableList<AchievementEntry>,
            profileGuid: String,
            databaseManager: com.netflix.games.achievements.db.ParseError
        ) {
            // Each store call is made only when its list has items.
            if (requestEntries.isNotEmpty()) {
                databaseManager.insertEntries(requestEntries)
            }
            if (retryEntries.isNotEmpty()) {
                databaseManager.deleteEntries(retryEntries)
            }
            if (legacyEntries.isEmpty()) {
                return
            }
            // Entries in legacyEntries are only counted as failed read receipts here and are
            // neither reinserted nor deleted.
            databaseManager.countFailedReadReceipts(profileGuid, legacyEntries)
        }
    }
}
