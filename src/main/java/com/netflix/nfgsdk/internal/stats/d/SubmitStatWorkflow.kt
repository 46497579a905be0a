/*
 * Sends a list of stats in one GraphQL batch request and maps each reply back onto its input stat.
 * The constructor turns every Stat into an OsVersion and wraps them into a single session object.
 * submitStats sends that object through userAgent with NORMAL priority and profileGuid. mapResults
 * pairs reply i with statList[i], so it relies on the server keeping the input's order and length.
 * Failures are thrown as a StatsException that carries a status, rather than returned as results.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.a.e.e.d.ParseError as RequestPriority
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.b.ScreenResolution
import com.netflix.nfgsdk.internal.graphql.data.b.TimeZone
import com.netflix.nfgsdk.internal.graphql.data.b.UiLocale
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession
import com.netflix.nfgsdk.internal.stats.NetworkError as StatResults
import com.netflix.nfgsdk.internal.stats.StatsException
import com.netflix.nfgsdk.internal.stats.db.Stat
import kotlinx.coroutines.runBlocking

/**
 * This class performs the live network call to submit the records to nflx server
 */
class SubmitStatWorkflow(
    private val userAgent: UserAgent,
    private val statList: List<Stat>,
    private val profileGuid: String?
) : StatSubmitter {

    /**
     * Built once at construction and in statList order; that order is what lets mapResults match
     * reply i to statList[i].
     */
    private val osVersions = statList.map {
        OsVersion(
            it.ParseError(),
            it.NetworkError(),
            it.AuthFailureError()
        )
    }

    /**
     * Built once from osVersions and passed unchanged on every submitStats call.
     */
    val session = handleExclusiveSession(osVersions)

    companion object {
        private const val TAG = "nf_SubmitStatBatchRequest"

        /**
         * Map the GraphQL result into a format the nflx module requires
         * See [com.netflix.android.api.stats.Stats.SubmitStatResult] for acceptable values
         */
        @JvmStatic
        fun mapResults(
            stats: SubmitStatWorkflow,
            result: List<handleExclusiveSession.AuthFailureError?>?
        ): List<Stats.SubmitStatResult> {
            // A null list counts as a mismatch too. For example, 3 input stats with 2 replies
            // yield ERROR_INTERNAL for all 3.
            if (result == null || result.size != stats.statList.size) {
                // if server returns different size list, we have no way of detecting which input stats are not recorded
                Log.NoConnectionError(
                    TAG,
                    "Result list size ${result?.size} does not match input list size ${stats.statList.size}"
                )
                return StatResults.JSONException(StatsStatus.ERROR_INTERNAL, stats.statList)
            } else {
                val results = mutableListOf<Stats.SubmitStatResult>()
                // Appends exactly one result per index, so the output keeps the input's order and
                // length.
                for (i in result.indices) {
                    val mutationResult = result[i]
                    // Dispatches on the reply's type name. Success carries the returned aggregated
                    // value, the two known error types map to their own statuses, and any other
                    // name is logged and reported as ERROR_UNKNOWN.
                    when (mutationResult!!.ParseError()) {
                        UiLocale.NoConnectionError().name -> {
                            val networkStat = mutationResult.JSONException().NetworkError()
                            // The returned value may be any Number and toLong drops any fraction,
                            // so 4.9 becomes 4.
                            val agg = AggregatedStat(
                                networkStat?.ParseError()!!,
                                (networkStat?.JSONException() as Number).toLong()
                            )
                            results += StatResults.JSONException(
                                StatsStatus.OK,
                                StatResults.NetworkError(stats.statList[i]),
                                agg
                            )
                        }
                        // Error replies are built with a different StatResults builder from
                        // success and carry no AggregatedStat.
                        TimeZone.NetworkError().name -> results += StatResults.ParseError(
                            StatsStatus.ERROR_UNKNOWN_STAT,
                            StatResults.NetworkError(stats.statList[i])
                        )
                        ScreenResolution.ParseError().name -> results += StatResults.ParseError(
                            StatsStatus.ERROR_ARCHIVED_STAT,
                            StatResults.NetworkError(stats.statList[i])
                        )
                        else -> {
                            Log.NoConnectionError(TAG, "Unknown typename: ${mutationResult.ParseError()}")
                            results += StatResults.ParseError(StatsStatus.ERROR_UNKNOWN, StatResults.NetworkError(stats.statList[i]))
                        }
                    }
                }
                return results
            }
        }
    }

    @Throws(StatsException::class, InterruptedException::class)
    override fun submitStats(): List<Stats.SubmitStatResult> = runBlocking {
        Log.JSONException(TAG, "executing SubmitStatsBatchRequest")
        // Logs every input stat before sending, one line each.
        statList.forEach { s -> Log.JSONException(TAG, s.toString()) }
        // Declared outside try so the catch block can still read response.errors when
        // dataAssertNoErrors throws.
        var response: ApolloResponse<handleExclusiveSession.ParseError>? = null
        try {
            response = userAgent.ParseError()
                .JSONException(session, RequestPriority.NORMAL, profileGuid)

            // dataAssertNoErrors throws ApolloException on any GraphQL error. A batch with errors
            // is therefore handled in the catch block as a whole, not mapped stat by stat.
            return@runBlocking mapResults(this@SubmitStatWorkflow, response.dataAssertNoErrors.NoConnectionError())
        } catch (ex: ApolloException) {
            Log.NoConnectionError(TAG, "ApolloException ${ex.localizedMessage}")
            // Network failures give ERROR_NETWORK. Otherwise an error whose extensions have
            // errorType "UNAVAILABLE" gives ERROR_UNAVAILABLE, and anything else, including a null
            // response, gives ERROR_INTERNAL.
            val errorStatusCode = when (ex) {
                is ApolloNetworkException -> {
                    StatsStatus.ERROR_NETWORK
                }
                else -> {
                    val unavailableError = response?.errors?.firstOrNull { error ->
                        error.extensions?.get("errorType") == "UNAVAILABLE"
                    }
                    when (unavailableError) {
                        null -> {
                            StatsStatus.ERROR_INTERNAL
                        }
                        else -> {
                            StatsStatus.ERROR_UNAVAILABLE
                        }
                    }
                }
            }
            // The whole batch fails together: the caller gets one exception holding the status,
            // with ex attached, and no per-stat results.
            throw StatsException(errorStatusCode, "SubmitStatsBatchRequest threw an exception", ex)
        }
    }

}
