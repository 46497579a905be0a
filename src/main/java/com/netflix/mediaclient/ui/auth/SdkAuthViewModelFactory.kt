package com.netflix.mediaclient.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the sign-in screens' view model over the user agent.
 */
class SdkAuthViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(SdkAuthViewModel::class.java)) { "Unknown view model $modelClass" }
        return SdkAuthViewModel(SdkAuthRepository()) as T
    }
}
