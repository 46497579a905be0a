/*
 * Handles the SDK's UI callbacks by starting activities on the game's application context. Error
 * conditions are turned into a Bundle built from a Status and passed to the error activity,
 * profile and login prompts go to the auth activity, and the achievements panel opens its own
 * activity. Each instance also keeps two pieces of state: an achievement notifications object that
 * is created at most once, and the games menu popup, which createMenuView creates lazily and
 * hideNetflixMenu hides and releases. Every show, hide or menu failure is reported through the
 * injected SdkUICL logger.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.os.Bundle

import com.netflix.games.achievements.uiInfra.api.models.AchievementNotifications
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NetflixAppPlatformStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.NetflixAppPlatformStatusTranslator
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.achievements.AchievementNotificationsImpl

class SdkUiImpl(
    val gameAppContext: GameAppContext, private val sdkUILogger: SdkUICL
) :
    SdkUiApi {
    /**
     * Every activity launch in this class uses this application context, not the Activity passed
     * to createMenuView.
     */
    private val context = gameAppContext.applicationContext
    /**
     * Stays null until startAchievementNotifications finds notification data, and nothing here
     * clears it, so later start requests are only logged and ignored.
     */
    private var achievementNotifications: AchievementNotifications? = null
    /**
     * Set on the first createMenuView call and reset to null by hideNetflixMenu, so the next
     * createMenuView after a hide builds a new window for its activity.
     */
    private var popupWindow: GamesMenuPopupWindow? = null

    override fun onAppUpdateRequired() {
        Log.w(TAG, "onAppUpdateRequired")
        // No Status is passed in for this case, so a fixed app-update-required status is used
        // instead.
        launchErrorActivityForStatus(NetflixAppPlatformStatus.NGP_ACCESS_APP_UPDATE_REQUIRED)
    }

    override fun onGameLimitExceeded(status: Status) {
        Log.i(TAG, "onGameLimitExceeded")
        launchErrorActivityForStatus(status)
    }

    override fun onOfflineTokenExpired(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun showProfileGate(reason: ProfileGateReason) {
        Log.d(TAG, "Show profile gate")
        SdkAuthActivity.startSdkAuthActivityForProfileGate(context, reason)
    }

    override fun showLoginPasswordUi() {
        SdkAuthActivity.startSdkAuthActivity(context)
    }

    override fun onSdkInitFailed(status: Status) {
        Log.w(TAG, "onSdkInitFailed $status")
        launchErrorActivityForStatus(status)
    }

    override fun onNpgCheckAccessUnknownAction(status: Status) {
        Log.w(TAG, "onNpgCheckAccessUnknownAction $status")
        launchErrorActivityForStatus(status)
    }

    override fun startAchievementNotifications() {
        // The whole chain is null-safe: if the platform or either ParseError step yields null,
        // nothing is started and nothing is logged.
        val storeNotificationData =
            NetflixPlatformProvider.getNetflixPlatform()?.ParseError()?.ParseError()
        if (storeNotificationData != null) {
            val achievementNotifications = achievementNotifications
            if (achievementNotifications == null) {
                this.achievementNotifications = AchievementNotificationsImpl(
                    storeNotificationData,
                    NetflixPlatformProvider.getGamePlaySessionId(),
                    context
                )
            } else {
                Log.d(
                    TAG,
                    "achievementNotifications already started, ignore request"
                )
            }
        }
    }

    override fun showAchievementsPanel() {
        AchievementsActivity.startAchievementsActivity(context, fromSdk = true)
    }

    /**
     * Shared path for every error callback above: the translator writes the status into a fresh
     * Bundle, and that Bundle is handed to the error activity.
     */
    override fun launchErrorActivityForStatus(status: Status) {
        Log.w(TAG, "launchErrorActivityForStatus $status")
        val intent = Bundle()
        NetflixAppPlatformStatusTranslator.setupIntentForStatus(status, intent)
        SdkErrorActivity.startSdkErrorActivity(context, intent)
    }

    override fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int) {
        if (popupWindow == null) {
            // The window is bound to the first activity seen; the lambda only logs the Presented
            // event whenever the window chooses to call it.
            popupWindow = GamesMenuPopupWindow(activity) {
                sdkUILogger.logNetflixAccessButtonPresented()
            }
        }
        // Comparing with true makes a null window count as not ready.
        if (popupWindow?.isReadyToShowGamesMenu(userAgent) == true) {
            sdkUILogger.logShowNetflixAccessButtonApi()
            popupWindow?.show(userAgent, activity, location)
        } else {
            // Nothing is shown in this branch, but the window is kept, so a later call can try
            // again once it reports ready.
            sdkUILogger.logNetflixAccessButtonApiError(
                "SHOW_NOT_READY",
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        }
    }

    override fun hideNetflixMenu() {
        Log.w(TAG, "hideNetflixMenu popupWindow dismiss")
        popupWindow?.let {
            it.hide()
            sdkUILogger.logHideNetflixAccessButtonApi()
        } ?: run {
            sdkUILogger.logNetflixAccessButtonApiError(
                "HIDE_WINDOW_NOT_PRESENT",
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        }
        // Runs in both branches, so a hidden window is always discarded rather than reused.
        popupWindow = null
    }

    companion object {
        private const val TAG = "sdkUiImpl"
    }
}
