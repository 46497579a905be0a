/*
 * Shows an achievements popup over the foreground activity, tracking activities through
 * application-wide lifecycle callbacks. Binding an activity starts an IO coroutine that, after an
 * optional delay, waits for the repo's first non-empty achievement list and shows it through the
 * presenter on the main dispatcher. Pausing the bound activity cancels that job and dismisses the
 * popup. The popup's callback reloads achievements and passes their IDs back to the repo.
 * activityRef and job are mutable state shared by the callbacks and the coroutine.
 */
package com.netflix.nfgsdk.internal.achievements

import android.app.Activity
import android.app.Application
import android.content.Context

import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.valueOf
import com.netflix.nfgsdk.internal.e.e.a.AchievementEventLogger
import com.netflix.nfgsdk.internal.e.e.a.AchievementPopupPresenter
import com.netflix.nfgsdk.internal.e.e.d.AllocationScreen

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull

internal class AchievementNotificationsImpl(
    visibilityProvider: AuthFailureError,
    source: String?,
    context: Context
) : com.netflix.games.achievements.uiInfra.api.models.AchievementNotifications {
    private var activityRef: WeakReference<Activity>? = null
    private var job: Job? = null
    private val store = AchievementEventLogger(source)

    private val lifecycleCallbacks = object : valueOf() {

        override fun onActivityResumed(activity: Activity) {
            // Resuming the activity that is already bound keeps its pending job and popup instead
            // of restarting them.
            if (activityRef?.get() == activity) {
                return
            }

            // A newly resumed activity waits 500 ms before the repo is queried.
            bindActivity(activity, 500)
        }

        override fun onActivityPaused(activity: Activity) {
            // Pauses of activities other than the bound one are ignored.
            if (activityRef?.get() == activity) {
                clearState()
            }
        }
    }

    private val repo: AchievementsRepo = com.netflix.games.achievements.uiInfra.d.NoConnectionError.JSONException()

    private val authStore: AllocationScreen by lazy {
        AchievementPopupPresenter(store)
    }

    init {
        val activity = visibilityProvider.NetworkError()
        // Only an activity that is neither finishing nor destroyed is bound at construction; later
        // activities arrive through the callbacks registered next.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            bindActivity(activity, 500)
        }
        (context.applicationContext as Application).apply { registerActivityLifecycleCallbacks(lifecycleCallbacks) }
    }

    fun ParseError(): AchievementsRepo = repo

    fun AuthFailureError(): AllocationScreen = authStore

    // Waits for the first non-empty achievement list, hands it to the store for the
    // bound activity, then rebinds to that activity without a delay.
    private fun bindActivity(activity: Activity, delay: Long?) {
        // Cancels any earlier job and dismisses its popup before the new reference is stored, so
        // at most one binding is active.
        clearState()
        activityRef = WeakReference(activity)

        job = CoroutineScope(Dispatchers.IO).launch {
            delay?.let { delay(it) }
            repo.achievements()
                .filter { it.isNotEmpty() }
                .firstOrNull()?.let { availableAchievements ->
                withContext(Dispatchers.Main) {
                    activityRef?.let { ref ->
                        authStore.showPopup(
                            ref,
                            availableAchievements
                        ) {
                            fetchAchievements()
                        }
                        ref.get()?.apply {
                            bindActivity(this, null)
                        }
                    }
                }
            }
        }
    }

    private fun clearState() {
        activityRef = null
        job?.cancel()
        job = null
        // Dismissal runs on the main dispatcher, the same one showPopup is called on.
        CoroutineScope(Dispatchers.Main).launch {
            authStore.dismissPopup()
        }
    }

    private suspend fun fetchAchievements() {
        withContext(Dispatchers.IO) {
            // If the loaded list is empty, updateAchievements is not called at all.
            val achievements = repo.loadAchievements().map { it.achievementId }
            if (achievements.isNotEmpty()) {
                repo.updateAchievements(achievements)
            }
        }
    }
}
