/*
 * Switches profiles by waiting for the GameUserManager agent and handing the request to a
 * PinSelectProfileListener.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Switches profiles through the user agent once it is ready.
 */
class ProfilePinRepository : IProfilePinRepository {
    override fun selectProfile(profileId: String, pin: String, onResponse: (Status, UserProfile?) -> Unit) {
        // The call returns at once. profileId, pin and onResponse travel in the listener, which is
        // registered for when the agent is ready.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            PinSelectProfileListener(profileId, pin, onResponse)
        )
    }
}
