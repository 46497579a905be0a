/*
 * Declares the suspend operations behind the achievements client (fetching, unlocking by name and
 * showing the tray) along with a plain data implementation of Achievement.
 */
package com.netflix.games.achievements

interface AchievementService {
    suspend fun fetchAchievements(): AchievementsResult

    /**
     * Shows the achievements tray.
     */
    suspend fun showTray()

    suspend fun unlockAchievement(name: String): UnlockAchievementResult

    data class AchievementData(
        override val name: String,
        override val isLocked: Boolean,
    ) : Achievement {
        override fun toString(): String = "Achievement(name=$name, isLocked=$isLocked)"
    }
}
