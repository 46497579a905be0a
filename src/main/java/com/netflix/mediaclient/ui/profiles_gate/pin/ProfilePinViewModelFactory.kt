/*
 * Creates the PIN dialog's view model over a new ProfilePinRepository each time.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the PIN dialog's view model.
 */
class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that ProfilePinViewModel can't be assigned to makes require throw
        // IllegalArgumentException.
        require(modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) { "Unknown view model $modelClass" }
        return ProfilePinViewModel(ProfilePinRepository()) as T
    }
}
