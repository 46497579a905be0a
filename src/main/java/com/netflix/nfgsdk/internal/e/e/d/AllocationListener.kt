package com.netflix.nfgsdk.internal.e.e.d

import com.netflix.games.achievements.uiInfra.api.models.Achievement

/**
 * Called with achievement lists when they are shown and when they are fetched.
 */
interface AllocationListener {
    fun onAllocationsShown(achievements: List<Achievement>)
    fun onAllocationsFetched(achievements: List<Achievement>)
}
