/*
 * Holds the profile list and one-shot navigation events for the profile gate, and passes fetch,
 * refresh, logout and selection requests to a repository. Each repository callback turns a Status
 * into either a new list in profiles or an Event on navigateTo. postValue is used throughout, so
 * these callbacks may run on any thread. Separately, it waits for the UserAgent to become ready
 * and listens for logout, which posts Close. onCleared sets a flag and removes that listener. The
 * flag also stops the listener from being added if the agent becomes ready after clearing.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.canSendEvent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilesGateViewModel(profilesGateRepository: ProfilesGateRepository) : ViewModel() {
    /**
     * Every result except a profile list reaches the screen as an Event here.
     */
    val navigateTo = SingleLiveEvent<Event>()

    private val repository = profilesGateRepository
    private val profilesData = MutableLiveData<List<UserProfile>>()
    private var userAgent: UserAgent? = null
    private var logoutListener: UserStatusListener? = null
    /**
     * Set only in onCleared. It is read on the main thread in onReady to skip a registration that
     * could never be removed.
     */
    private var cleared = false

    val profiles: LiveData<List<UserProfile>> get() = profilesData

    sealed class Event {
        object ShowLoading : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object NavigateToHandleFlow : Event()
        object Close : Event()
        data class ShowError(val status: Status, val localizedMessage: String?) : Event()
    }

    init {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    if (cleared) return
                    userAgent = agent
                    logoutListener = object : UserStatusListener {
                        override fun onLogin() {}

                        override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
                            navigateTo.postValue(Event.Close)
                        }

                        override fun onProfileChange(isSwitched: Boolean) {}

                        fun onAccountInvalid() {}
                    }

                    // The listener is added only here, once the agent is known. So onCleared
                    // removes it from that same agent.
                    logoutListener?.also { userAgent!!.addListener(it) }
                }

                override fun onFailed() {}
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        cleared = true

        // If the agent never became ready, both fields are null and nothing is removed.
        logoutListener?.also { userAgent?.removeListener(it) }
    }

    fun fetchProfilesList() {
        repository.getProfilesList { status, profiles ->
            handleResponse(status, profiles)
        }
    }

    fun refreshProfilesList() {
        repository.refreshProfiles { status ->
            handleRefreshProfilesResponse(status)
        }
    }

    fun logout() {
        repository.logout { status, localizedMessage ->
            handleLogoutResponse(status, localizedMessage)
        }
    }

    fun selectProfile(profile: UserProfile) {
        // A pin-locked profile only raises the PIN dialog event. No repository call is made for
        // it.
        when (profile.isProfilePinLocked) {
            true -> {
                navigateTo.postValue(Event.ShowPinDialog(profile))
                return
            }
            false -> { /* Continue */ }
        }

        repository.selectProfile(profile.profileGuid, "") { status, selectedProfile, localizedMessage ->
            handleProfileSelectionResponse(status, selectedProfile, localizedMessage)
        }

        navigateTo.postValue(Event.ShowLoading)
    }

    private fun handleResponse(status: Status?, profiles: List<UserProfile>) {
        // Only a status equal to JSONException.dumpSession is treated as an error. Any other
        // status, null included, publishes the list.
        if (status != null && JSONException.dumpSession == status) {
            navigateTo.postValue(Event.ShowError(status, null))
            return
        }
        // Kids profiles are not offered on the gate.
        profilesData.postValue(profiles.filter { !it.isKidsProfile })
    }

    private fun handleRefreshProfilesResponse(status: Status) {
        // Profiles are re-fetched only when NoConnectionError() is true. Otherwise the refresh
        // ends silently, with no event.
        if (status.NoConnectionError()) {
            fetchProfilesList()
        }
    }

    private fun handleLogoutResponse(status: Status?, localizedMessage: String?) {
        // The same error rule as handleResponse, but it carries the repository's message. Every
        // other outcome closes the gate.
        if (status != null && JSONException.dumpSession == status) {
            navigateTo.postValue(Event.ShowError(status, localizedMessage))
            return
        }
        navigateTo.postValue(Event.Close)
    }

    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?, localizedMessage: String?) {
        // When NoConnectionError() is true, a non-null profile accepted by
        // canSendEvent.NetworkError goes to the handle flow, and anything else closes. When it is
        // false, the status and message are shown as an error.
        if (status.NoConnectionError()) {
            if (profile != null && canSendEvent.NetworkError(profile)) {
                navigateTo.postValue(Event.NavigateToHandleFlow)
                return
            }
            navigateTo.postValue(Event.Close)
            return
        }
        navigateTo.postValue(Event.ShowError(status, localizedMessage))
    }
}
