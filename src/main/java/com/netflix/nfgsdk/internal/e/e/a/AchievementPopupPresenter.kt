package com.netflix.nfgsdk.internal.e.e.a

import android.app.Activity
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.d.NoConnectionError as AchievementsRepoProvider
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.util.l10n.JSONException as LocaleContexts
import com.netflix.nfgsdk.internal.e.e.a.e.AllocationPopup as AchievementPopup
import com.netflix.nfgsdk.internal.e.e.d.AllocationScreen as AchievementPopupHandler
import com.netflix.nfgsdk.internal.e.e.d.AllocationListener as AchievementNotificationCL
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class AchievementPopupPresenter(
    private val achievementNotificationCL: AchievementNotificationCL
) : AchievementPopupHandler {

    private var popup: AchievementPopup? = null
    /**
     * Held weakly so a pending popup never keeps a finished Activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * If the Activity has been collected, the selection is neither logged nor acted on.
     */
    private val onNotificationSelected: (List<Achievement>) -> Unit = { achievements ->
        activityRef?.get()?.let { activity ->
            val achievementIds = achievements.map { it.achievementId }
            achievementNotificationCL.selectNotification(achievements)
            AchievementsActivity.startAchievementsActivity(
                activity, achievementIds
            )
        }
    }

    private val onNotificationShown: (List<Achievement>) -> Unit = { achievements ->
        achievementNotificationCL.showNotification(achievements)
    }

    /**
     * Shows a popup to the user for any newly unlocked achievements.
     * @param reloadCallback Invoked after the popup has finished, when more than one achievement
     * was passed in.
     */
    override suspend fun showPopup(
        activity: WeakReference<Activity>,
        achievements: List<Achievement>,
        reloadCallback: suspend () -> Unit
    ) {
        // Returns before any state changes, so an existing popup stays up.
        if (achievements.isEmpty()) return
        this.activityRef = activity
        try {
            activity.get()?.let { activity ->
                // Context carrying the user's locale
                val theme = LocaleContexts.ParseError(activity)
                val popup = AchievementPopup(theme)
                // Stored so dismissPopup can close it while this call is still suspended.
                this@AchievementPopupPresenter.popup = popup

                // Switch off the main thread to run coroutine, then wait for a minimum of 300 msec.
                val notificationUiJob = CoroutineScope(coroutineContext + Dispatchers.IO).async {
                    // The async job shares the caller's Job, so cancelling the caller cancels it and
                    // its failure fails the caller. The popup call below runs while this delay is
                    // pending.
                    delay(300L)

                    // Hand the achievement ids over to the achievements repo
                    AchievementsRepoProvider.JSONException()
                        .updateAchievements(achievements.map { it.achievementId })
                }

                // Actually show the popup UI
                popup.showAllocations(
                    activity,
                    achievements,
                    onNotificationSelected,
                    onNotificationShown
                )

                // After both of those complete, ask for the next batch if more than one
                // achievement was shown.
                notificationUiJob.await()

                // With 3 achievements the reload runs after the popup; with 1 it never does.
                if (achievements.size > 1) {
                    reloadCallback()
                }
            }
        } finally {
            // This also runs when the Activity was already gone, clearing the reference set above.
            popup?.dismiss()
            popup = null
            activityRef = null
        }
    }

    /**
     * This is safe to call when nothing is shown, because both fields are nullable.
     */
    override fun dismissPopup() {
        popup?.dismiss()
        popup = null
        activityRef = null
    }

    companion object
}
