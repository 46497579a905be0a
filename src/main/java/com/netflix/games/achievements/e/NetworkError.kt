/*
 * Declares the achievement telemetry calls: start and end of unlocking and listing, panel and
 * notification display, read receipts, delayed deliveries, errors and a cache summary. ParseError
 * in this package implements each call by logging exactly one event.
 */
package com.netflix.games.achievements.e

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

interface NetworkError {
    fun logUnlockAchievementStart(achievementName: String)

    /**
     * metadata defaults to null, so callers may leave it out.
     */
    fun logUnlockAchievementEnded(
        status: AchievementStatus,
        achievementName: String,
        retryCount: Int,
        success: Boolean,
        metadata: AchievementMetadata? = null
    )

    fun listAchievements()

    /**
     * achievements may be null; the implementation then sends a null name array rather than an
     * empty one.
     */
    fun logGetAchievementsEnded(
        status: AchievementStatus,
        achievements: List<Achievement>?,
        success: Boolean,
        metadata: AchievementMetadata? = null
    )

    fun showAchievementsPanel()

    fun showNotification(
        notificationSource: NotificationSource,
        achievements: List<String>,
        metadata: AchievementMetadata?
    )

    fun logReadReceipt(
        status: AchievementStatus,
        achievementName: String,
        retryCount: Int,
        metadata: AchievementMetadata?
    )

    fun logDelayedDelivery(
        retryCount: Int,
        responseCode: String,
        achievements: List<String>,
        metadata: AchievementMetadata?
    )

    /**
     * achievementName may be null; the implementation then sends an empty name array.
     */
    fun logError(
        status: AchievementStatus,
        action: AchievementActionType,
        retryCount: Int,
        achievementName: String?,
        exception: Throwable
    )

    fun summarizeCache(achievementEntries: List<AchievementEntry>)
}
