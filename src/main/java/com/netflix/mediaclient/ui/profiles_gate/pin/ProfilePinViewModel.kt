/*
 * Turns a PIN profile selection into one-shot navigation events. selectProfile hands the request
 * to the repository, and the repository's callback feeds handleProfileSelectionResponse, which
 * posts the outcome to navigateTo. cancelPinSelection posts Cancelled directly.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.canSendEvent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(
    private val repository: IProfilePinRepository
) : ViewModel() {

    val navigateTo = SingleLiveEvent<ProfilePinViewModel.Event>()

    fun selectProfile(
        profile: String,
        enteredPin: String
    ) {
        repository.selectProfile(profile, enteredPin) { status, userProfile ->
            handleProfileSelectionResponse(status, userProfile)
        }
    }

    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        // When the status check passes, a non-null profile that passes canSendEvent.NetworkError
        // leads to NavigateToHandleCreationFlow. Any other such result, including a null profile,
        // closes. Otherwise the status is passed on in ShowError.
        if (status.NoConnectionError()) {
            if (profile != null && canSendEvent.NetworkError(profile)) {
                navigateTo.setValue(Event.NavigateToHandleCreationFlow)
                return
            }
            navigateTo.setValue(Event.Close)
            return
        }
        navigateTo.setValue(Event.ShowError(status))
    }

    fun cancelPinSelection() {
        navigateTo.setValue(Event.Cancelled)
    }

    sealed class Event {
        data class ShowError(val status: Status) : Event()
        object Loading : Event()
        object Cancelled : Event()
        object Close : Event()
        object NavigateToHandleCreationFlow : Event()
    }
}
