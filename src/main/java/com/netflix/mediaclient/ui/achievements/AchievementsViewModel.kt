/*
 * Holds the achievements screen state. A shared repository flow of achievements is split into all,
 * unlocked and locked lists plus a count, and each is exposed as read-only LiveData.
 * fetchAchievements must be called to start collecting; until then the three states keep their
 * default AchievementsState values and no count is set. handleNetworkChange only flips the
 * networkError flag on the three states and leaves their lists intact. Both methods post loading
 * progress through navigateTo.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.NetworkError
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.achievements.uiInfra.api.models.AchievementCategory
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AchievementsViewModel(
    achievementsRepo: AchievementsRepo
) : ViewModel() {
    companion object : com.netflix.mediaclient.NetworkError("AchievementsViewModel")

    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
    }

    /**
     * stateIn keeps the upstream repository flow running for 5 seconds after the last collector
     * stops, so a quick resubscribe reuses it. filterNotNull drops the null initial value, so
     * collectors only ever see real lists.
     */
    private val achievementsFlow =
        achievementsRepo.achievements(
            NetworkError(
                listOf(
                    AchievementCategory.Unlocked,
                    AchievementCategory.Locked
                )
            )
        )
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(
                    stopTimeoutMillis = 5000
                ),
                initialValue = null
            )
            .filterNotNull()
    val navigateTo = MutableLiveData<Event>()

    private val allAchievementsMutable = MutableLiveData<AchievementsState>(AchievementsState())
    val allAchievements: LiveData<AchievementsState> = allAchievementsMutable
    private val unlockedMutable = MutableLiveData<AchievementsState>(AchievementsState())
    val unlockedAchievements: LiveData<AchievementsState> = unlockedMutable
    private val lockedMutable = MutableLiveData<AchievementsState>(AchievementsState())
    val lockedAchievements: LiveData<AchievementsState> = lockedMutable
    private val achievementCountMutable = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = achievementCountMutable

    fun fetchAchievements() {
        navigateTo.value = Event.Loading
        // viewModelScope runs on the main thread, which the direct value assignments below
        // require. Each call starts another collector that lives until the view model is cleared.
        viewModelScope.launch {
            achievementsFlow.collect {
                // Copying keeps any networkError flag already set by handleNetworkChange; a new
                // state is built only when the current value is null.
                allAchievementsMutable.value = allAchievementsMutable.value?.copy(
                    achievements = it
                ) ?: AchievementsState(
                    achievements = it
                )
                // An achievement whose status matches neither check appears only in the all list.
                val unlocked = it.filter { achievement -> achievement.status is AchievementStatus.Unlocked }
                val locked = it.filter { achievement -> achievement.status is AchievementStatus.Locked }
                unlockedMutable.value = unlockedMutable.value?.copy(
                    achievements = unlocked
                ) ?: AchievementsState(
                    achievements = unlocked
                )
                lockedMutable.value = lockedMutable.value?.copy(
                    achievements = locked
                ) ?: AchievementsState(
                    achievements = locked
                )
                // The unlocked count goes first and the total second, so 3 unlocked out of 10
                // gives AchievementCount(3, 10).
                achievementCountMutable.value = AchievementCount(unlocked.size, it.size)
                // This is posted on every emission, so later repository updates post Loaded again.
                navigateTo.value = Event.Loaded
            }
        }
    }

    /**
     * Only the networkError flag changes, so lists that are already loaded survive a disconnect.
     * Reconnecting neither refetches nor posts Loading.
     */
    fun handleNetworkChange(disconnected: Boolean) {
        allAchievementsMutable.value = allAchievementsMutable.value?.copy(
            networkError = disconnected
        ) ?: AchievementsState(networkError = disconnected)
        unlockedMutable.value = unlockedMutable.value?.copy(
            networkError = disconnected
        ) ?: AchievementsState(networkError = disconnected)
        lockedMutable.value = lockedMutable.value?.copy(
            networkError = disconnected
        ) ?: AchievementsState(networkError = disconnected)
        // hiding progress bars on network error
        if (disconnected) {
            navigateTo.value = Event.Loaded
        }
    }
}
