package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The SDK's screens as the rest of the SDK opens them.
 */
interface SdkUiApi {
    fun onAppUpdateRequired()

    fun onGameLimitExceeded(status: Status)

    fun onOfflineTokenExpired(status: Status)

    fun showProfileGate(reason: ProfileGateReason)

    fun showLoginPasswordUi()

    fun onSdkInitFailed(status: Status)

    fun onNpgCheckAccessUnknownAction(status: Status)

    fun startAchievementNotifications()

    fun showAchievementsPanel()

    fun launchErrorActivityForStatus(status: Status)

    fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int)

    fun hideNetflixMenu()
}
