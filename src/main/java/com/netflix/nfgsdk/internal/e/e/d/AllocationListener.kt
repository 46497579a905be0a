/*
 * Declares a listener with two callbacks, each given a list of achievements.
 */
package com.netflix.nfgsdk.internal.e.e.d

import com.netflix.games.achievements.uiInfra.api.models.Achievement

interface AllocationListener {
    fun showNotification(achievements: List<Achievement>)
    fun selectNotification(achievements: List<Achievement>)
}
