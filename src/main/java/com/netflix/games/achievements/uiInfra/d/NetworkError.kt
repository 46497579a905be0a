/*
 * Adapts a nullable source of stored achievement entries to the AchievementsRepo interface,
 * turning each AchievementEntry into an Achievement model. Every read goes to source, and when
 * source is null it falls back to an empty list or a zero count. When source is null, updates are
 * skipped. Both achievements overloads wrap the source's entry flows, so entries are converted as
 * they arrive. Conversion goes through NoConnectionError, which shares one lock check with
 * descriptionOf and statusOf.
 */
package com.netflix.games.achievements.uiInfra.d

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.JSONException
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.achievements.uiInfra.api.models.LockType
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.db.AchievementState as EntryState
import com.netflix.games.achievements.uiInfra.api.NetworkError as AchievementFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class NetworkError(
    private val source: JSONException?
) : AchievementsRepo {

    /**
     * If source is null, collectors get a single empty list instead of an error.
     */
    override fun achievements(): Flow<List<Achievement>> =
        source?.entries()?.let { AllAchievementsFlow(it, this) }
            ?: flowOf(emptyList())

    /**
     * This is a one-shot read that converts every loaded entry; with a null source it returns an
     * empty list rather than throwing.
     */
    override suspend fun loadAchievements(): List<Achievement> =
        source?.loadEntries()?.map { NoConnectionError(it) } ?: emptyList()

    /**
     * With no source, the flow emits AchievementCount(0, 0) once and completes.
     */
    override fun achievementCount(): Flow<AchievementCount> =
        source?.count() ?: flowOf(AchievementCount(0, 0))

    /**
     * The filter goes to source unchanged; entries are converted the same way as in the unfiltered
     * overload.
     */
    override fun achievements(filter: AchievementFilter): Flow<List<Achievement>> =
        source?.entries(filter)?.let { FilteredAchievementsFlow(it, this) }
            ?: flowOf(emptyList())

    override suspend fun updateAchievements(list: List<String>) {
        // With a null source this does nothing, and the caller gets no sign that the update was
        // dropped.
        source?.updateEntries(list)
    }

    /**
     * The EntryState check on the state picks which entry fields fill the fourth argument,
     * the description and the status; a null title becomes "".
     */
    fun NoConnectionError(achievementEntry: AchievementEntry): Achievement = Achievement(
        achievementEntry.name,
        achievementEntry.title ?: "",
        descriptionOf(achievementEntry),
        if (EntryState.isInLockedAndHidden(achievementEntry.state)) achievementEntry.lockedIconUrl else achievementEntry.unlockedIconUrl,
        statusOf(achievementEntry),
    )

    /**
     * A null text on the chosen branch becomes "" and never falls back to the other branch's text.
     */
    private fun descriptionOf(entry: AchievementEntry): String =
        if (EntryState.isInLockedAndHidden(entry.state)) entry.lockedDescription ?: "" else entry.unlockedDescription ?: ""

    /**
     * For a locked state the result is Locked(LockType.Default, isHidden(state)); otherwise it is
     * Unlocked with a date from unlockTimestamp, where a null timestamp gives a null date.
     */
    private fun statusOf(entry: AchievementEntry): AchievementStatus =
        if (EntryState.isInLockedAndHidden(entry.state)) AchievementStatus.Locked(
            LockType.Default,
            EntryState.isHidden(entry.state),
        ) else AchievementStatus.Unlocked(
            entry.unlockTimestamp?.let { AchievementUtil.util.toDate(it) },
            EntryState.isUnlockedNotified(entry.state),
        )

    // Maps each emitted list of entries to achievements.
    class AllAchievementsFlow(
        private val upstream: Flow<List<AchievementEntry>>,
        private val owner: NetworkError,
    ) : Flow<List<Achievement>> {
        override suspend fun collect(collector: FlowCollector<List<Achievement>>) {
            // Each collect call starts a new upstream collection, so conversion reruns for every
            // collector and every emitted list.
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
