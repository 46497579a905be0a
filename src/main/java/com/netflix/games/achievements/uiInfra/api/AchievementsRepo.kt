/*
 * Exposes achievements as flows, with an overload narrowed by a NetworkError category filter. It
 * also offers a count flow, a one-shot suspend load and a suspend update by names.
 */
package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

interface AchievementsRepo {
    fun achievements(): Flow<List<Achievement>>

    fun achievements(filter: NetworkError): Flow<List<Achievement>>
    fun achievementCount(): Flow<AchievementCount>

    suspend fun loadAchievements(): List<Achievement>
    suspend fun updateAchievements(names: List<String>)
}
