package com.netflix.mediaclient.android.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.lifecycle.NfgLifecycleListener
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities: whether the app is in the foreground (some activity started),
 * which activity is resumed, and, through [UiVisibilityManager], whether the SDK's own screens are
 * shown over the game.
 */
class ActivityLifecycleTracker(private val clientContext: PlatformClientContext) :
    Application.ActivityLifecycleCallbacks, AppLifecycleListener, NfgLifecycleListener {

    private val lifecycleListeners = CopyOnWriteArrayList<AuthFailureError.ParseError>()
    private val activityListeners = CopyOnWriteArrayList<AuthFailureError.AuthFailureError_2>()
    private val uiListeners = CopyOnWriteArrayList<com.netflix.nfgsdk.a.AuthFailureError.NoConnectionError>()

    /**
     * The started activities. One started before the tracker counts from its first callback here
     * (resumed, paused or stopped), so the game's activity already on screen when the SDK starts
     * keeps the app in the foreground until it stops.
     */
    private val startedActivities = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    /**
     * The tracker may be created after the game's activity has started: the process importance
     * tells whether the app is in the foreground already.
     */
    @Volatile
    private var foreground: Boolean = isProcessInForeground()

    private var resumedActivity: WeakReference<Activity>? = null

    init {
        UiVisibilityManager.registerUiVisibilityChangeListener { visible ->
            for (listener in uiListeners) {
                if (visible) listener.JSONException() else listener.AuthFailureError()
            }
        }
    }

    override fun ParseError(): Boolean = foreground

    override fun NetworkError(): Activity? = resumedActivity?.get()

    override fun NetworkError(listener: AuthFailureError.ParseError) {
        lifecycleListeners.addIfAbsent(listener)
    }

    override fun NetworkError(listener: AuthFailureError.AuthFailureError_2) {
        activityListeners.addIfAbsent(listener)
    }

    override fun ParseError(listener: AuthFailureError.AuthFailureError_2?) {
        activityListeners.remove(listener)
    }

    override fun NetworkError(listener: com.netflix.nfgsdk.a.AuthFailureError.NoConnectionError) {
        uiListeners.addIfAbsent(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities.add(activity)
        if (!foreground) {
            foreground = true
            Log.JSONException(TAG, "onForeground ${clientContext.packageName}")
            for (listener in lifecycleListeners) {
                listener.AuthFailureError(this)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        startedActivities.add(activity)
        resumedActivity = WeakReference(activity)
        for (listener in activityListeners) {
            listener.AuthFailureError(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        startedActivities.add(activity)
        if (resumedActivity?.get() === activity) {
            resumedActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.remove(activity)
        if (startedActivities.isEmpty() && foreground && !activity.isChangingConfigurations) {
            foreground = false
            Log.JSONException(TAG, "onBackground ${clientContext.packageName}")
            for (listener in lifecycleListeners) {
                listener.JSONException(this)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (resumedActivity?.get() === activity) {
            resumedActivity = null
        }
    }

    private companion object {
        const val TAG = "nf_lifecycle"

        fun isProcessInForeground(): Boolean =
            try {
                val info = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(info)
                info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    info.importance > 0
            } catch (t: Throwable) {
                false
            }
    }
}
