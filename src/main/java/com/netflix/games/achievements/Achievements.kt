package com.netflix.games.achievements

import com.netflix.games.util.Callback

/**
 * The game's achievements: unlock one, list them all, or show the achievements panel.
 */
interface Achievements {

    fun unlockAchievement(achievementName: String, callback: Callback<UnlockAchievementResult>)

    fun getAchievements(callback: Callback<AchievementsResult>)

    fun showAchievementsPanel()
}
