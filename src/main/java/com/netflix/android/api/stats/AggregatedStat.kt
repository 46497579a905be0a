package com.netflix.android.api.stats

/**
 * A stat's value as aggregated by the server.
 */
data class AggregatedStat(val name: String, val value: Long)
