package com.netflix.mediaclient.ui.achievements

import com.netflix.games.achievements.uiInfra.api.models.Achievement

/**
 * What one list of the achievements screen shows: its achievements, and whether the device is
 * offline (the list is then dimmed, its data kept).
 */
data class AchievementsState(
    val achievements: List<Achievement> = emptyList(),
    val networkError: Boolean = false,
) {
    val offline: Boolean
        get() = networkError
}
