package com.netflix.games.achievements.uiInfra.d

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.JSONException
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.achievements.uiInfra.api.models.ParseError
import com.netflix.games.achievements.valueOf
import com.netflix.games.achievements.db.NetworkError as EntryState
import com.netflix.games.achievements.uiInfra.api.NetworkError as AchievementFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/**
 * Every member treats a null source as having nothing: empty lists, a zero count, or no write.
 */
class NetworkError(
    private val source: JSONException?
) : AchievementsRepo {

    /**
     * A null source or a null upstream flow yields one empty list, never a flow that emits
     * nothing.
     */
    override fun AuthFailureError(): Flow<List<Achievement>> =
        source?.AuthFailureError()?.let { AllAchievementsFlow(it, this) }
            ?: flowOf(emptyList())

    override suspend fun NoConnectionError(): List<Achievement> =
        source?.NoConnectionError()?.map { NoConnectionError(it) } ?: emptyList()

    /**
     * Falls back to a single AchievementCount(0, 0) emission.
     */
    override fun JSONException(): Flow<AchievementCount> =
        source?.NoConnectionError() ?: flowOf(AchievementCount(0, 0))

    override fun NoConnectionError(filter: AchievementFilter): Flow<List<Achievement>> =
        source?.AuthFailureError(filter)?.let { FilteredAchievementsFlow(it, this) }
            ?: flowOf(emptyList())

    /**
     * Does nothing when source is null.
     */
    override suspend fun ParseError(list: List<String>) {
        source?.JSONException(list)
    }

    /**
     * The EntryState check on TimeoutError() picks which entry fields fill the fourth argument,
     * the description and the status; a null JSONException() becomes "".
     */
    fun NoConnectionError(achievementEntry: AchievementEntry): Achievement = Achievement(
        achievementEntry.NoConnectionError(),
        achievementEntry.JSONException() ?: "",
        descriptionOf(achievementEntry),
        if (EntryState.AuthFailureError.AuthFailureError(achievementEntry.TimeoutError())) achievementEntry.ServerError() else achievementEntry.valueOf(),
        statusOf(achievementEntry),
    )

    /**
     * Both branches turn a null text into "", so the result is never null.
     */
    private fun descriptionOf(entry: AchievementEntry): String =
        if (EntryState.AuthFailureError.AuthFailureError(entry.TimeoutError())) entry.NetworkError() ?: "" else entry.ParseError() ?: ""

    /**
     * The mapped first argument of the second status is null whenever the entry's value is null.
     */
    private fun statusOf(entry: AchievementEntry): AchievementStatus =
        if (EntryState.AuthFailureError.AuthFailureError(entry.TimeoutError())) AchievementStatus.JSONException(
            ParseError.ParseError_2.NetworkError,
            EntryState.AuthFailureError.NoConnectionError(entry.TimeoutError()),
        ) else AchievementStatus.ParseError(
            entry.`Request$ResourceLocationType`()?.let { valueOf.NetworkError.ParseError(it) },
            EntryState.AuthFailureError.NetworkError(entry.TimeoutError()),
        )

    // Maps each emitted list of entries to achievements.
    class AllAchievementsFlow(
        private val upstream: Flow<List<AchievementEntry>>,
        private val owner: NetworkError,
    ) : Flow<List<Achievement>> {
        // Entries are mapped only while being collected, and each collect re-collects upstream.
        override suspend fun collect(collector: FlowCollector<List<Achievement>>) {
            upstream.collect { entries ->
                collector.emit(entries.map { owner.NoConnectionError(it) })
            }
        }
    }

    // Maps each emitted list of filtered entries to achievements.
    class FilteredAchievementsFlow(
        private val upstream: Flow<List<AchievementEntry>>,
        private val owner: NetworkError,
    ) : Flow<List<Achievement>> {
        override suspend fun collect(collector: FlowCollector<List<Achievement>>) {
            upstream.collect { entries ->
                collector.emit(entries.map { owner.NoConnectionError(it) })
            }
        }
    }
}
