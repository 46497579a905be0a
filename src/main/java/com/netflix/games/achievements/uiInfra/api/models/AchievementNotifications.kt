package com.netflix.games.achievements.uiInfra.api.models

/**
 * The "achievement unlocked" notifications shown over the game's activities while it runs.
 * Created once by the SDK UI; it works by itself from then on.
 */
interface AchievementNotifications
