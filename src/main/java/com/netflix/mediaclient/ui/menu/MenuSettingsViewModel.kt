/*
 * Backs a settings menu screen by turning repository callbacks and flows into LiveData streams and
 * one-shot navigation events. The profile list, achievement count and ESN each arrive through a
 * callback or a collected flow and are posted to their own private MutableLiveData, which is
 * exposed read-only. Outcomes that need the screen to act, such as closing or showing an error or
 * web view, go through navigateTo as Event values instead. A profile refresh chains into
 * fetchProfilesList when its status passes, so the new list reaches profiles through
 * handleResponse.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.nfgsdk.internal.h.NetworkError
import kotlinx.coroutines.launch

class MenuSettingsViewModel(
    private val menuRepository: MenuRepository,
    private val achievementsRepo: AchievementsRepo
) : ViewModel() {

    companion object : com.netflix.mediaclient.NetworkError("MenuSettingsViewModel")

    val navigateTo = SingleLiveEvent<Event>()
    private val profilesLiveData = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>> = profilesLiveData
    private val achievementCountLiveData = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = achievementCountLiveData
    private val esnLiveData = MutableLiveData<String>()
    val esn: LiveData<String> = esnLiveData
    /**
     * Set only in handleResponse, so it stays null until a profiles callback arrives with a status
     * other than dumpSession, and it may still be null if that callback passes null.
     */
    var currentProfile: UserProfile? = null

    fun fetchAchievementCount() {
        viewModelScope.launch {
            // The collector lives in viewModelScope, so it ends when the ViewModel is cleared;
            // each call launches another collector, and every emission is posted.
            achievementsRepo.achievementCount().collect {
                achievementCountLiveData.postValue(it)
            }
        }
    }

    fun fetchProfilesList() {
        menuRepository.getProfilesList { status, profiles, profile ->
            handleResponse(status, profiles, profile)
        }
    }

    fun refreshProfilesListAsync() {
        menuRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    fun refreshProfilesList() {
        menuRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
        // Unlike refreshProfilesListAsync, this also posts Loading, so the screen can show
        // progress while the refresh callback is pending.
        navigateTo.postValue(Event.Loading)
    }

    fun fetchEsn() {
        menuRepository.getEsn { esnLiveData.postValue(it) }
    }

    fun getNgpVersion(): String {
        return menuRepository.getNgpUserVersion()
    }

    fun getGameAppVersion(context: Context): String {
        return menuRepository.getGameAppVersion(context)
    }

    override fun onCleared() {
        super.onCleared()
        menuRepository.clear()
    }

    fun logout() {
        menuRepository.logout { status, message -> handleLogoutResponse(status, message) }
    }

    sealed class Event {
        object Loading : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object ShowProfileSwitchOfflineError: Event()
        object Close : Event()
        data class ShowLogoutError(val status: Status, val message: String?) : Event()
        object ShowRefreshProfilesError : Event()
        data class ShowHandleCreationFlow(val profile: UserProfile) : Event()
        data class ShowInAppWebView(val url: String) : Event()
        object ShowTokenError : Event()
    }

    /**
     * combineFunc receives the non-blank URL from the token result, and its return value is the
     * URL that gets opened.
     */
    fun fetchAutoLoginTokenAndOpenUrlInApp(combineFunc: (String?) -> String) {
        viewModelScope.launch {
            val result = menuRepository.createAutoLoginToken()
            if (result.JSONException() == NetworkError.Ok) {
                val url = result.NetworkError()
                if (!url.isNullOrBlank()) {
                    navigateTo.postValue(
                        Event.ShowInAppWebView(combineFunc(url))
                    )
                    // Returning here keeps the ShowTokenError post below from running; that post
                    // is reached when the status is not NetworkError.Ok or when the URL is null or
                    // blank.
                    return@launch
                }
            }
            navigateTo.postValue(
                Event.ShowTokenError
            )
        }
    }

    private fun handleResponse(status: Status, profiles: List<UserProfile>, profile: UserProfile?) {
        // On dumpSession the screen is closed, and neither currentProfile nor profiles is updated.
        if (JSONException.dumpSession == status) {
            navigateTo.postValue(Event.Close)
            return
        }
        currentProfile = profile
        // Kids profiles are not listed in the menu
        profilesLiveData.postValue(profiles.filter { !it.isKidsProfile() })
    }

    /**
     * A status whose NoConnectionError() is true leads to re-reading the list through
     * fetchProfilesList; any other status gives ShowRefreshProfilesError.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.NoConnectionError()) {
            fetchProfilesList()
            return
        }
        navigateTo.postValue(Event.ShowRefreshProfilesError)
    }

    /**
     * Same branching as the refresh handler; on the error path, status and message are passed to
     * the event unchanged.
     */
    private fun handleLogoutResponse(status: Status, message: String?) {
        if (status.NoConnectionError()) {
            navigateTo.postValue(Event.Close)
            return
        }
        navigateTo.postValue(Event.ShowLogoutError(status, message))
    }
}
