/*
 * Turns achievement notification callbacks for shown and selected into CL events. Each event is
 * tagged with the achievementUnlockedNotification view and the session id given at construction.
 * Both events carry the ids of every achievement passed in, plus metadata that groups those ids by
 * status.
 */
package com.netflix.nfgsdk.internal.e.e.a

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationSelected
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationShown
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.nfgsdk.internal.e.e.d.AllocationListener as AchievementNotificationCL

/**
 * Logs achievement notification events to CL.
 */
class AchievementEventLogger(private val gamePlaySessionId: String?) : AchievementNotificationCL {
    /**
     * Ids keep the input order. An empty list still logs an event, with an empty id array and null
     * metadata.
     */
    override fun showNotification(achievements: List<Achievement>) {
        val achievementIds: Array<String> =
            achievements.map { it.achievementId }.toTypedArray()

        Logger.logEvent(
            AchievementNotificationShown(
                AppView.achievementUnlockedNotification,
                achievementIds,
                buildMetadata(achievements),
                null,
                gamePlaySessionId
            )
        )
    }

    /**
     * Sends the same payload as showNotification, with CommandValue.SelectCommand added before the
     * ids.
     */
    override fun selectNotification(achievements: List<Achievement>) {
        val achievementIds = achievements.map { it.achievementId }.toTypedArray()

        Logger.logEvent(
            AchievementNotificationSelected(
                AppView.achievementUnlockedNotification,
                CommandValue.SelectCommand,
                achievementIds,
                buildMetadata(achievements),
                null,
                gamePlaySessionId
            )
        )
    }

    private fun buildMetadata(achievements: List<Achievement>): AchievementMetadata? {
        // Returning null here means an event carries no metadata rather than three empty arrays.
        if (achievements.isEmpty()) {
            return null
        }

        val unlockedIds = achievements
            .filter {
                it.status is AchievementStatus.Unlocked
            }
            .map { it.achievementId }
            .toTypedArray()

        val lockedIds = achievements
            .filter {
                it.status is AchievementStatus.Locked
            }
            .map { it.achievementId }
            .toTypedArray()

        // Eligible is every id passed in, whatever its status, so an achievement that is neither
        // Unlocked nor Locked appears only here. For example, [a Unlocked, b Locked] gives
        // unlocked [a], locked [b] and eligible [a, b].
        val eligibleIds = achievements
            .map { it.achievementId }
            .toTypedArray()

        // The constructor takes unlocked, eligible, locked, which is not the order the arrays are
        // built in.
        return AchievementMetadata(unlockedIds, eligibleIds, lockedIds)
    }
}
