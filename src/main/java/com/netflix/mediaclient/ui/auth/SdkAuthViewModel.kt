/*
 * Drives the SDK sign-in screens by posting Event values to navigateTo, which the UI observes, and
 * keeping the current AuthFlow step in currentFlow. Each public action calls AuthRepository with a
 * callback, and a private handler turns the result into an event or a LiveData update. The init
 * block also listens to the repository's logged-in flow and closes the screens when a sign-in
 * happens outside login(); loginInProgress tells the two paths apart. The usual order is
 * checkAuthStatus, handleWelcomeCta, login, then the profile calls.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.NetworkError
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.canSendEvent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * Results reach the UI only through postValue, so repository callbacks may run on any thread.
 */
class SdkAuthViewModel(private val sdkAuthRepository: AuthRepository) : ViewModel() {
    private val _navigateTo = MutableLiveData<Event>()
    private val _profiles = MutableLiveData<List<UserProfile>>()
    private val _countries = MutableLiveData<List<NgpLoginConfigurationQuery.JSONException>>()
    private val _currentCountryCode = MutableLiveData<PhoneCode>()
    /**
     * Stays null until checkAuthStatus first runs; the logged-in listener acts only while it is
     * WELCOME or LOGIN.
     */
    private var currentFlow : AuthFlow? = null
    /**
     * True from login() until handleLoginResponse finishes, so a sign-in caused by login() leads
     * to PROFILES_GATE rather than Close.
     */
    private val loginInProgress = AtomicBoolean(false)

    val profiles : LiveData<List<UserProfile>> get() = _profiles
    val countries : LiveData<List<NgpLoginConfigurationQuery.JSONException>> get() = _countries
    val currentCountryCode : LiveData<PhoneCode> get() = _currentCountryCode
    val navigateTo: LiveData<Event>
        get() = _navigateTo

    init {
        // Starts loading the country list when the view model is built, before any screen asks for
        // it.
        fetchLoginConfig()
        // Close the auth screens when the user gets logged in outside of an explicit login request
        viewModelScope.launch(Dispatchers.IO) {
            // Because of distinctUntilChanged, repeated emissions of the same state post Close at
            // most once per change; flowOn(Main) moves only the upstream flow, while collection
            // stays on IO.
            sdkAuthRepository.loggedInsStatusFlow().flowOn(Dispatchers.Main).distinctUntilChanged().collect { loggedIn ->
                if (!loginInProgress.get() && loggedIn && (currentFlow == AuthFlow.WELCOME || currentFlow == AuthFlow.LOGIN))
                    _navigateTo.postValue(Event.Close)
            }
        }
    }

    fun checkAuthStatus() {
        // Only the first call navigates; later calls leave the current step as it is.
        if (currentFlow == null) {
            _navigateTo.postValue(Event.NavigateTo(AuthFlow.WELCOME))
            currentFlow = AuthFlow.WELCOME
        }
    }

    fun handleWelcomeCta() {
        _navigateTo.postValue(Event.NavigateTo(AuthFlow.LOGIN))
        currentFlow = AuthFlow.LOGIN
    }

    fun login(loginParams: LoginParams) {
        // Set before the request, so a logged-in emission that arrives during it is ignored by the
        // init listener.
        loginInProgress.set(true)
        sdkAuthRepository.login(loginParams) { status -> handleLoginResponse(status) }
    }

    fun fetchProfilesList() {
        sdkAuthRepository.getProfilesList { status, profiles -> handleResponse(status, profiles) }
    }

    fun refreshProfilesList() {
        sdkAuthRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    fun selectProfile(profile: UserProfile) {
        // Locked profiles are not selected here; the UI gets the profile back in ShowPinDialog.
        if (profile.isProfilePinLocked) {
            _navigateTo.postValue(Event.ShowPinDialog(profile))
        } else {
            sdkAuthRepository.selectProfile(profile.profileGuid, "") { status, selectedProfile ->
                handleProfileSelectionResponse(status, selectedProfile)
            }
            _navigateTo.postValue(Event.ShowLoading)
        }
    }

    fun fetchLoginConfig() {
        sdkAuthRepository.fetchLoginConfig { status, data ->
            if (status.NoConnectionError()) {
                data?.NoConnectionError()?.also {
                    _countries.postValue(it)
                }
            }
        }
    }

    fun handleCountryCodeSelected(code: PhoneCode) {
        _currentCountryCode.postValue(code)
    }

    fun getCurrentAppLocale(context: Context): UserLocale {
        return NetworkError.AuthFailureError(context).NoConnectionError()
    }

    private fun handleLoginResponse(status: Status?) {
        // A null status goes to the else branch, which shows an error and returns to LOGIN.
        if (status?.NoConnectionError() == true) {
            _navigateTo.postValue(Event.NavigateTo(AuthFlow.PROFILES_GATE))
            currentFlow = AuthFlow.PROFILES_GATE
        } else {
            _navigateTo.postValue(Event.ShowError(status, AuthFlow.LOGIN))
        }
        // Cleared only after the outcome is posted, so the init listener cannot post Close for
        // this login.
        loginInProgress.set(false)
    }

    private fun handleResponse(status: Status?, profiles: List<UserProfile>) {
        // Only a status equal to JSONException.dumpSession posts an error; any other status,
        // including null, publishes the list.
        if (JSONException.dumpSession == status) {
            _navigateTo.postValue(Event.ShowError(status, AuthFlow.PROFILES_GATE))
            return
        }
        // Kids profiles are not offered in the profiles gate
        _profiles.postValue(profiles.filter { !it.isKidsProfile })
    }

    private fun handleRefreshProfilesResponse(status: Status) {
        // Any status that fails the check shows an error on PROFILES_GATE.
        if (status.NoConnectionError()) {
            _navigateTo.postValue(Event.Close)
            return
        }
        _navigateTo.postValue(Event.ShowError(status, AuthFlow.PROFILES_GATE))
    }

    private fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        if (status?.NoConnectionError() == true) {
            // A selected profile that passes canSendEvent.NetworkError goes to HANDLE_CREATION; a
            // null profile or one that fails the check closes the screens.
            if (profile != null && canSendEvent.NetworkError(profile)) {
                _navigateTo.postValue(Event.NavigateTo(AuthFlow.HANDLE_CREATION))
                return
            }
            _navigateTo.postValue(Event.Close)
            return
        }
        _navigateTo.postValue(Event.ShowError(status, AuthFlow.PROFILES_GATE))
    }

    /**
     * Each event carries a single command for the UI; ShowError also names the step the UI should
     * show with the error.
     */
    sealed class Event {
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class NavigateTo(val destination: AuthFlow) : Event()
        data class ShowError(val status: Status?, val destination: AuthFlow) : Event()
        object ShowLoading : Event()
        object Close : Event()
    }

    enum class AuthFlow {
        WELCOME,
        LOGIN,
        PROFILES_GATE,
        HANDLE_CREATION
    }
}
