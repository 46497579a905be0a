package com.netflix.games.achievements.uiInfra.api.models

/**
 * A group of achievements that a list asks for (see the achievements filter).
 */
sealed interface AchievementCategory {
    /** Achievements the player has unlocked. */
    object Unlocked : AchievementCategory

    /** Achievements still locked, hidden ones included. */
    object Locked : AchievementCategory
}
