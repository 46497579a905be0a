/*
 * Mirrors AchievementsRepo over AchievementEntry rows: entry flows, optionally filtered by
 * NetworkError categories, a count flow, and suspend load and update by names.
 */
package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

interface JSONException {
    fun entries(): Flow<List<AchievementEntry>>
    fun entries(category: NetworkError): Flow<List<AchievementEntry>>

    fun count(): Flow<AchievementCount>

    suspend fun loadEntries(): List<AchievementEntry>
    suspend fun updateEntries(names: List<String>)
}
