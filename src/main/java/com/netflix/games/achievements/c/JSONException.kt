/*
 * Serves achievement data for the selected profile from the local database after refreshing that
 * database through AchievementRepository. getAchievements suspends through a refresh and then
 * reads a snapshot, while achievementCounts and observeAchievements start a refresh in the
 * background and return database flows at once. The profile guid is read from userAgent on each
 * call, and with no profile selected, calls fail or return placeholder flows. refreshAchievements
 * in the companion syncs only results whose status is OK.
 */
package com.netflix.games.achievements.c

import android.content.Context

import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementService
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.AchievementsResult
import com.netflix.games.achievements.a.AchievementRepository
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

internal class JSONException(

    private val context: Context,

    private val userAgent: UserAgent?,

    private val databaseManager: com.netflix.games.achievements.db.ParseError,

    private val achievementNetwork: AchievementRepository
) {

    suspend fun getAchievements(checkConnection: Boolean): AchievementsResult {
        val achievements = mutableListOf<Achievement>()
        // Without a selected profile, the call fails before touching the database or the network.
        val currentGuid = userAgent?.currentProfileGuid ?: run {
            return AchievementsResult.Failure(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED
            )
        }

        // Kept so it can be compared with the guid read after the refresh and the database read.
        val initialGuid = userAgent?.currentProfileGuid
        if (checkConnection) {
            // first() waits for one emission of the count; with checkConnection set, a profile
            // with no stored entries fails with ERROR_NETWORK before any refresh is tried.
            val achievementsFound = databaseManager.achievementCount(currentGuid).first()
            if (achievementsFound <= 0) {
                return AchievementsResult.Failure(AchievementStatus.ERROR_NETWORK)
            }
        }

        // Attempt an online refresh
        refreshAchievements(currentGuid, context, databaseManager, achievementNetwork)

        // Fetch data from database
        val dbAchievements: List<AchievementEntry> = databaseManager.fetchAllEntries(currentGuid)
        // Each stored entry becomes AchievementData built from its name and the result of
        // isInLockedAndHidden on its state.
        dbAchievements.forEach {
            achievements.add(
                AchievementService.AchievementData(
                    it.name,
                    AchievementState.isInLockedAndHidden(it.state)
                )
            )
        }

        // If profile switch occurred during refresh or db selection, discard the data and fail
        databaseManager.logProfileEntries(currentGuid)
        val latestGuid = userAgent?.currentProfileGuid
        // A differing guid means the profile changed during the call, so the collected list is
        // discarded.
        if (latestGuid != initialGuid) {
            return AchievementsResult.Failure(
                AchievementStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            )
        }

        return AchievementsResult.Success(achievements)
    }

    fun achievementCounts(): Flow<AchievementCount> {
        val currentGuid = userAgent?.currentProfileGuid ?: run {
            // With no profile, the flow emits a single AchievementCount(0, 0).
            return flowOf(AchievementCount(0, 0))
        }

        // The refresh runs in its own IO scope rather than the caller's, and the flow is returned
        // without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            refreshAchievements(currentGuid, context, databaseManager, achievementNetwork)
        }

        // zip pairs emissions one-to-one and ends when either flow ends, e.g. total 10 with
        // unlocked 3 gives AchievementCount(3, 10).
        return databaseManager.achievementCount(currentGuid).zip(
            databaseManager.achievementCountFor(currentGuid)
        ) { total, unlocked ->
            AchievementCount(unlocked, total)
        }
    }

    fun observeAchievements(filter: com.netflix.games.achievements.uiInfra.api.NetworkError): Flow<List<AchievementEntry>> {
        // With no profile, the flow emits one empty list.
        val currentGuid = userAgent?.currentProfileGuid ?: run {
            return flowOf(emptyList())
        }

        CoroutineScope(Dispatchers.IO).launch {
            refreshAchievements(currentGuid, context, databaseManager, achievementNetwork)
        }

        return databaseManager.filteredEntries(currentGuid, filter)
    }

    companion object ParseError {

        /**
         * Returns early when AchievementUtil reports achievements disabled for the context. A null
         * guid skips the network call, and only a result with status OK and a non-null achievement
         * list reaches syncEntries, so any failure leaves the database untouched here.
         */
        suspend fun refreshAchievements(
            profileGuid: String?,
            context: Context,
            databaseManager: com.netflix.games.achievements.db.ParseError,
            achievementNetwork: AchievementRepository
        ) {
            if (AchievementUtil.util.isDisabled(context)) {
                return
            }
            Log.JSONException(TAG, "refreshAchievements")
            val achievementsList = if (profileGuid == null) null else achievementNetwork.getAchievements(profileGuid)
            if (achievementsList?.status == AchievementStatus.OK) {
                achievementsList.achievements?.apply {
                    databaseManager.syncEntries(this)
                }
            }
        }

        private const val TAG = "nf_achievements_" + "operation" + "Get"
    }
}
