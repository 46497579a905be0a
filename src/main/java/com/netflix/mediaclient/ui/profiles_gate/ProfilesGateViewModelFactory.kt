/*
 * Creates the profile gate's view model, each time over a new ProfilesGateRepository.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the profile gate's view model over the user agent.
 */
class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // require throws IllegalArgumentException naming the class unless it is
        // ProfilesGateViewModel or a supertype of it.
        require(modelClass.isAssignableFrom(ProfilesGateViewModel::class.java)) { "Unknown view model $modelClass" }
        return ProfilesGateViewModel(ProfilesGateRepository()) as T
    }
}
