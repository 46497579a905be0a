/*
 * Turns each achievement telemetry call into one event object passed to Logger.logEvent. Every
 * event is stamped with the current game play session id from NetflixPlatformProvider. The class
 * holds no state, and each method builds its event from its own arguments alone, so calls may come
 * in any order. End, receipt and delayed events add a retry count widened to Long, and most of
 * them add a status sent by its enum name. The error path also packs a stack trace into
 * ErrorDetails.
 */
package com.netflix.games.achievements.e

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementReadReceipt
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeAchievementsCache
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class ParseError : NetworkError {
    /**
     * The name goes in a one-element array; the two nulls leave event fields unset that this call
     * does not supply.
     */
    override fun logUnlockAchievementStart(achievementName: String) {
        Logger.logEvent(AchievementEventStart(
            arrayOf(achievementName),
            AchievementActionType.achievementUnlock,
            null,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()))
    }

    /**
     * This is the end event paired with logUnlockAchievementStart; status travels as its enum
     * name, not its numeric value.
     */
    override fun logUnlockAchievementEnded(
        status: AchievementStatus,
        achievementName: String,
        retryCount: Int,
        success: Boolean,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(AchievementEventEnd(
            success,
            retryCount.toLong(),
            status.name,
            arrayOf(achievementName),
            AchievementActionType.achievementUnlock,
            metadata,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()))
    }

    /**
     * An empty name array is sent because listing names no single achievement.
     */
    override fun listAchievements() {
        Logger.logEvent(AchievementEventStart(
            emptyArray<String>(),
            AchievementActionType.listAchievements,
            null,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()))
    }

    /**
     * The retry count is fixed at 0 here. A null achievements list becomes a null name array, and
     * an empty list becomes an empty array.
     */
    override fun logGetAchievementsEnded(
        status: AchievementStatus,
        achievements: List<Achievement>?,
        success: Boolean,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(AchievementEventEnd(
            success,
            0,
            status.name,
            achievements?.map { it.name }?.toTypedArray(),
            AchievementActionType.listAchievements,
            metadata,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()))
    }

    /**
     * Like listAchievements, this sends an empty name array and only the action type.
     */
    override fun showAchievementsPanel() {
        Logger.logEvent(AchievementEventStart(
            emptyArray<String>(),
            AchievementActionType.showAchievementsPanel,
            null,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()))
    }

    /**
     * The name list is copied to an array in the same order, with duplicates kept.
     */
    override fun showNotification(
        notificationSource: NotificationSource,
        achievements: List<String>,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(AchievementShowNotification(
            notificationSource,
            achievements.toTypedArray(),
            AchievementActionType.showAchievementNotification,
            metadata,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()
        ))
    }

    /**
     * The status is sent by enum name and retryCount as a Long, with the single name wrapped in an
     * array.
     */
    override fun logReadReceipt(
        status: AchievementStatus,
        achievementName: String,
        retryCount: Int,
        metadata: AchievementMetadata?
    ) {

        Logger.logEvent(
            AchievementReadReceipt(
                retryCount.toLong(),
                status.name,
                arrayOf(achievementName),
                AchievementActionType.achievementReadReceipt,
                metadata,
                null,
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * This is logged under the achievementUnlock action type; responseCode is passed through as
     * the given string.
     */
    override fun logDelayedDelivery(
        retryCount: Int,
        responseCode: String,
        achievements: List<String>,
        metadata: AchievementMetadata?
    ) {
        Logger.logEvent(AchievementDelayedDelivery(
            retryCount.toLong(),
            responseCode,
            achievements.toTypedArray(),
            AchievementActionType.achievementUnlock,
            metadata,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()))
    }

    /**
     * arrayOf(name).filterNotNull() gives a one-element array for a name and an empty array for
     * null. The stack trace comes from a new Exception that wraps the thrown one. Its message is
     * the thrown message or, when that is null, the status name. ErrorDetails carries the status
     * name and its numeric value as text.
     */
    override fun logError(
        status: AchievementStatus,
        action: AchievementActionType,
        retryCount: Int,
        achievementName: String?,
        exception: Throwable
    ) {
        Logger.logEvent(AchievementError(
            action,
            retryCount.toLong(),
            status.name,
            arrayOf(achievementName).filterNotNull().toTypedArray(),
            0,
            null,
            null,
            ErrorType.achievementsApi,
            ErrorDetails(
                status.name,
                status.value.toString(),
                null,
                Log.getStackTraceString(
                    Exception(
                        exception.message ?: status.name,
                        exception
                    )
                ),
                null
            ),
            NetflixPlatformProvider.getGamePlaySessionId()
        ))
    }

    /**
     * Each cache entry maps to one AchievementDbRecord in list order, and an empty list logs an
     * empty array. Null timestamps become 0, state and type go by enum name, and both retry counts
     * are joined into one string, e.g. unlockRetry=2,notifyRetry=0.
     */
    override fun summarizeCache(achievementEntries: List<AchievementEntry>) {
        Logger.logEvent(SummarizeAchievementsCache(
            achievementEntries.map {
                // Several record fields are derived from the entry's stored data
                AchievementDbRecord(
                    it.profileGuid,
                    it.remoteCreateTimestamp ?: 0,
                    it.name,
                    it.unlockTimestamp ?: 0,
                    null,
                    it.notificationTimestamp ?: 0,
                    it.state.name,
                    it.achievementType.name,
                    "unlockRetry=${it.unlockRetryCount},notifyRetry=${it.notifyRetryCount}",
                )
            }.toTypedArray(),
            NetflixPlatformProvider.getGamePlaySessionId()
        ))
    }
}
