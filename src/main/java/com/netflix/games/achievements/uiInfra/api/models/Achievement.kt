/*
 * Holds one achievement's localized display data and sorts achievements by status through
 * compareStatus, falling back to title order when statuses tie.
 */
package com.netflix.games.achievements.uiInfra.api.models

data class Achievement(
    val achievementId: String,
    val localizedTitle: String,
    val localizedDescription: String,
    val imageUrl: String?,
    val status: AchievementStatus,
) : Comparable<Achievement> {
    override fun compareTo(other: Achievement): Int {
        // Unlocked always first, then ordered by Title
        val status = status.compareStatus(other.status)
        if (status != 0) return status
        // Case-sensitive String order: "Zeta" sorts before "alpha".
        return localizedTitle.compareTo(other.localizedTitle)
    }
}
