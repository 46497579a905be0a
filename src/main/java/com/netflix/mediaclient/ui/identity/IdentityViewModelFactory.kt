package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the game handle screen's view model over the user agent.
 */
class IdentityViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(IdentityViewModel::class.java)) { "Unknown view model $modelClass" }
        return IdentityViewModel(IdentityRepositoryImpl()) as T
    }
}
