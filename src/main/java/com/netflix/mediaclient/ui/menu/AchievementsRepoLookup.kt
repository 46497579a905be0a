package com.netflix.mediaclient.ui.menu

import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.d.NoConnectionError

/**
 * Returns the [AchievementsRepo] used by the menu.
 */
internal val AchievementsRepoLookup: () -> AchievementsRepo = { NoConnectionError.JSONException() }
