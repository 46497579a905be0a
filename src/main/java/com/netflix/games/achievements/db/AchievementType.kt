package com.netflix.games.achievements.db

/**
 * The kind of an achievement. Stored by ordinal (Converters.fromRequest), so new values go at the
 * end.
 */
enum class AchievementType {
    // unlocked by the game when the player reaches its goal
    GOAL_BASED,
}
