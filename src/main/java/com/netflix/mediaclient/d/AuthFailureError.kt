package com.netflix.mediaclient.d

import android.app.Activity
import com.netflix.mediaclient.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the SDK's live activities (weakly), from their creation to their destruction.
 * Callers reach it as `AuthFailureError.AuthFailureError`.
 */
object AuthFailureError {
    @JvmStatic
    val AuthFailureError: AuthFailureError
        get() = this

    private val activities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())

    /**
     * An SDK activity was created.
     */
    fun AuthFailureError(activity: Activity) {
        activities.add(activity)
        Log.JSONException(TAG, "created ${activity.javaClass.simpleName}, live activities: ${activities.size}")
    }

    /**
     * An SDK activity was destroyed.
     */
    fun NoConnectionError(activity: Activity) {
        activities.remove(activity)
        Log.JSONException(TAG, "destroyed ${activity.javaClass.simpleName}, live activities: ${activities.size}")
    }

    private const val TAG = "nf_activities"
}
