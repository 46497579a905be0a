/*
 * Builds stats results and stored stat records, and decides whether a cached stat is still fresh.
 * Overloads of JSONException wrap a status around a StatItem, a Stat, an aggregation or a list of
 * stats. NetworkError converts a stored Stat into a StatItem, while NoConnectionError goes the
 * other way, stamping a random UUID id and the time since boot. Freshness compares that stamp plus
 * the six-hour TTL against the same clock: a stamp of 1,000 ms stays fresh until the clock reaches
 * 21,601,000 ms.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.SystemClock
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Helpers for building stats results and stored stat records. */
class NetworkError {

    companion object NoConnectionError {
        /**
         * Six hours is 21,600,000 ms.
         */
        private val cacheTtlMillis = TimeUnit.HOURS.toMillis(6)

        /** Stats cache time-to-live. */
        fun ttl(): Long = cacheTtlMillis

        fun JSONException(
            status: StatsStatus,
            statItem: StatItem,
            stat: AggregatedStat? = null
        ): Stats.SubmitStatResult =
            Stats.SubmitStatResult(status, statItem, stat)

        fun ParseError(status: StatsStatus, statItem: StatItem): Stats.SubmitStatResult = JSONException(status, statItem)

        fun JSONException(
            status: StatsStatus,
            stat: Stat,
            cachedAggregation: AggregatedStat?
        ): Stats.SubmitStatResult {
            // The Stat is first turned into a StatItem so that both overloads produce the same
            // result shape.
            return JSONException(status, NetworkError(stat), cachedAggregation)
        }

        fun JSONException(
            status: StatsStatus,
            stat: AggregatedStat? = null
        ): Stats.AggregatedStatResult = Stats.AggregatedStatResult(status, stat)

        fun NetworkError(stat: Stat): StatItem = StatItem(stat.ParseError(), stat.NetworkError())

        /**
         * Produces one result per stat, all sharing the given status and no aggregation, so an
         * empty list gives an empty list.
         */
        fun JSONException(status: StatsStatus, statsList: List<Stat>): List<Stats.SubmitStatResult> {
            val results = ArrayList<Stats.SubmitStatResult>()
            for (stat in statsList) {
                results.add(JSONException(status, NetworkError(stat)))
            }
            return results
        }

        fun newId(): String = UUID.randomUUID().toString()

        fun Stat.toModelStatItem() = com.netflix.cl.model.game.StatItem(
            this.ParseError(),
            this.AuthFailureError(),
            this.NetworkError().toString()
        )

        /**
         * The record takes the profile GUID, name and value from its inputs, plus a fresh id and a
         * boot-relative timestamp.
         */
        fun NoConnectionError(statItem: StatItem, profileGuid: String): Stat = Stat(
            newId(),
            profileGuid,
            statItem.name,
            statItem.value,
            sinceBoot()
        )

        /**
         * elapsedRealtime counts milliseconds since boot, including deep sleep, and restarts at
         * zero after a reboot.
         */
        fun sinceBoot(): Long = SystemClock.elapsedRealtime()

        /** A stat without a recorded time is always treated as fresh. */
        fun JSONException(stat: Stat): Boolean =
            stat.`Request$ResourceLocationType`() == 0L || sinceBoot() < (stat.`Request$ResourceLocationType`() + ttl())
    }
}
