package com.netflix.games.achievements.uiInfra.api.models

/**
 * Simple model to convey the total number of achievements and the number of them unlocked
 */
data class AchievementCount(val unlocked: Int, val total: Int)
