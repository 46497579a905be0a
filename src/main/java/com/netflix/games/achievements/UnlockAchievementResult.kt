package com.netflix.games.achievements

/**
 * The outcome of unlocking one achievement, with that achievement as it stands afterwards.
 */
sealed class UnlockAchievementResult {
    abstract val status: AchievementStatus
    abstract val achievement: Achievement

    data class Success(override val achievement: Achievement) : UnlockAchievementResult() {
        override val status: AchievementStatus
            get() = AchievementStatus.OK
    }

    data class Failure(
        override val status: AchievementStatus,
        override val achievement: Achievement,
    ) : UnlockAchievementResult()
}
