/*
 * Declares one blocking call that submits stats and returns their results.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.netflix.android.api.stats.Stats
import com.netflix.nfgsdk.internal.stats.StatsException

interface StatSubmitter {
    @Throws(StatsException::class, InterruptedException::class)
    fun submitStats(): List<Stats.SubmitStatResult>
}
