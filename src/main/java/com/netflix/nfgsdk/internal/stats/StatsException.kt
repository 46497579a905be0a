/*
 * An exception that carries a StatsStatus alongside its message and optional cause, read back
 * through status().
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatsStatus

class StatsException(private val statsStatus: StatsStatus, message: String, throwable: Throwable?) :
    Exception(message, throwable) {
    fun status(): StatsStatus = statsStatus
}
