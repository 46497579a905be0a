package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The SDK's screens as the platform and the agents open them (SdkUiImpl): error screens, the
 * profiles gate and sign-in, the achievements panel and notifications, and the games-menu button.
 */
interface SdkUiApi {
    fun onAppUpdateRequired()

    fun onGameLimitExceeded(status: Status)

    fun onOfflineTokenExpired(status: Status)

    fun showProfileGate(reason: ProfileGateReason)

    fun showLoginPasswordUi()

    fun onSdkInitFailed(status: Status)

    fun onNpgCheckAccessUnknownAction(status: Status)

    /** Starts the "achievement unlocked" notifications over the game's activities (once). */
    fun startAchievementNotifications()

    fun showAchievementsPanel()

    fun launchErrorActivityForStatus(status: Status)

    /** Shows the games-menu button over activity at a corner (1-4) or the right edge (5). */
    fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int)

    fun hideNetflixMenu()
}
