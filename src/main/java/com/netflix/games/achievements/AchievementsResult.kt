package com.netflix.games.achievements

/**
 * The game's achievements, or the status that kept them from being read (achievements is then
 * null).
 */
sealed class AchievementsResult {
    abstract val status: AchievementStatus
    abstract val achievements: List<Achievement>?

    data class Success(override val achievements: List<Achievement>) : AchievementsResult() {
        override val status: AchievementStatus
            get() = AchievementStatus.OK
    }

    data class Failure(override val status: AchievementStatus) : AchievementsResult() {
        override val achievements: List<Achievement>?
            get() = null
    }
}
