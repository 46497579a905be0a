/*
 * Keeps the identity hashes of the SDK's started activities and, after each start or stop, passes
 * whether any remain to UiVisibilityManager, which notifies listeners only when that value
 * changes; create and explicit finish are only logged.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import com.netflix.mediaclient.Log

/**
 * Follows the SDK's activities through their life: while at least one of them is started, the
 * SDK's UI counts as visible (UiVisibilityManager).
 */
object NetflixActivityStateManager {
    private const val TAG = "nf_activityStateManager"

    enum class NetflixActivityName {
        SdkAuthActivity,
        ProfilesGateActivity,
        IdentityActivity,
        SdkErrorActivity,
        AchievementsActivity,
        MenuActivity,
        AccountWebViewActivity,
        ExternalLinkActivity,
    }

    /**
     * Identity hashes, not activities, so no activity is held here; each access synchronizes on
     * the set itself.
     */
    private val startedActivities = mutableSetOf<Int>()

    fun onNetflixActivityCreate(activity: Activity) {
        Log.NoConnectionError(TAG, "onCreate ${activity.javaClass.simpleName}")
    }

    fun onNetflixActivityStart(activity: Activity) {
        val visible = synchronized(startedActivities) {
            startedActivities.add(System.identityHashCode(activity))
            startedActivities.isNotEmpty()
        }
        // Called outside the lock; starting a second activity reports true again, which
        // UiVisibilityManager ignores because the value is unchanged.
        UiVisibilityManager.onUiVisibilityChange(visible)
    }

    fun onNetflixActivityStop(activity: Activity) {
        val visible = synchronized(startedActivities) {
            startedActivities.remove(System.identityHashCode(activity))
            startedActivities.isNotEmpty()
        }
        UiVisibilityManager.onUiVisibilityChange(visible)
    }

    fun onNetflixActivityExplicitFinish(name: NetflixActivityName) {
        Log.NoConnectionError(TAG, "finish $name")
    }
}
