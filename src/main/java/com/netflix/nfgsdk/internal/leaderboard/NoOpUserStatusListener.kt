package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/** User status listener that ignores all events. */
class NoOpUserStatusListener internal constructor() : UserStatusListener {

    /**
     * Every callback returns without acting, so login, logout and profile changes leave requests
     * unaffected.
     */
    override fun onLogin() {
        return // Nothing to do
    }

    override fun onLogout(reason: UserAgent.LogoutReason) {
        return // Nothing to do
    }

    override fun onProfileChange(success: Boolean) {
        return // Nothing to do
    }
}
