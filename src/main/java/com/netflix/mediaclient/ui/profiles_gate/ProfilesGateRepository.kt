package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The profile gate's requests to the user agent; each answers through its callback once the agent
 * is ready, or at once with JSONException.dumpSession when it can not be.
 */
class ProfilesGateRepository {

    fun getProfilesList(onResponse: (Status, List<UserProfile>) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            ProfilesListAgentReadyListener(onResponse)
        )
    }

    fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            RefreshProfilesAgentReadyListener(onResponse)
        )
    }

    fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            LogoutAgentReadyListener(onResponse)
        )
    }

    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileAgentReadyListener(profileGuid, pin, onResponse)
        )
    }
}
