package com.netflix.android.api.stats

/**
 * Submits the game's stats and reads their aggregated values.
 */
interface Stats {

    /**
     * Queues the stat; it is sent later together with others.
     */
    fun submitStat(statItem: StatItem)

    /**
     * Sends the stat at once and reports the outcome through the callback.
     */
    fun submitStatNow(statItem: StatItem, callback: SubmitStatCallback)

    fun getAggregatedStat(name: String, callback: AggregatedStatCallback)

    fun interface SubmitStatCallback {
        fun onResult(result: SubmitStatResult)
    }

    fun interface AggregatedStatCallback {
        fun onResult(result: AggregatedStatResult)
    }

    /**
     * aggregatedStat is the server's aggregate after the submission, when it returned one.
     */
    data class SubmitStatResult(
        val status: StatsStatus,
        val submittedStat: StatItem,
        val aggregatedStat: AggregatedStat?,
    )

    data class AggregatedStatResult(
        val status: StatsStatus,
        val aggregatedStat: AggregatedStat? = null,
    )
}
