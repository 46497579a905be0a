package com.netflix.nfgsdk.internal.e.e.d

import android.app.Activity
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import java.lang.ref.WeakReference

/**
 * The activity is held weakly, so the screen never keeps it alive.
 */
interface AllocationScreen {
    fun dismissPopup()
    /**
     * @param acts The activity to use for the view
     * @param achievements The list of achievements */
    suspend fun showPopup(acts: WeakReference<Activity>, achievements: List<Achievement>, block: suspend () -> Unit)
}
