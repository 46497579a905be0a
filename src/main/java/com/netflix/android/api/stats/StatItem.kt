package com.netflix.android.api.stats

/**
 * A value the game submits for a named stat.
 */
data class StatItem(val name: String, val value: Long)
