package com.netflix.nfgsdk.internal.stats.e

import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.stats.db.Stat

/**
 * The stats event log: one line per stat submitted, per result, per aggregated-stat request and
 * answer, per failure, and a summary of the stored stats whenever the database reports them. The
 * client-logging library has no stats events, so the lines go to the SDK log, each with the game
 * play session id when there is one.
 */
class ParseError(private val parseError: com.netflix.nfgsdk.internal.g.ParseError?) {

    /**
     * A stat the game submitted; isNow marks submitStatNow.
     */
    fun ParseError(stat: Stat, isNow: Boolean) {
        Log.NoConnectionError(TAG, "submit stat ${stat.ParseError()}=${stat.NetworkError()} key ${stat.AuthFailureError()} now $isNow session ${session()}")
    }

    /**
     * A request for the aggregated value of statName.
     */
    fun ParseError(statName: String) {
        Log.NoConnectionError(TAG, "get aggregated stat $statName session ${session()}")
    }

    /**
     * The answer to an aggregated-stat request.
     */
    fun JSONException(statName: String, statusName: String) {
        Log.NoConnectionError(TAG, "aggregated stat $statName: $statusName session ${session()}")
    }

    /**
     * How a submitted stat ended.
     */
    fun JSONException(stat: Stat, statusName: String, isNow: Boolean) {
        Log.NoConnectionError(TAG, "stat ${stat.ParseError()} key ${stat.AuthFailureError()}: $statusName now $isNow session ${session()}")
    }

    fun NoConnectionError(status: StatsStatus, exception: Exception) {
        Log.ParseError(TAG, "stats failure ${status.name}: ${Log.NoConnectionError(exception)} session ${session()}")
    }

    /**
     * The stats stored at the moment, one line each.
     */
    fun AuthFailureError(stats: List<Stat>) {
        Log.NoConnectionError(TAG, "${stats.size} stats stored")
        stats.forEach { Log.JSONException(TAG, it.toString()) }
    }

    private fun session(): String? = parseError?.sendPriority()

    companion object {
        private const val TAG = "nf_stats_cl"
    }
}
