/*
 * Fetches one aggregated stat by name with a GraphQL query sent through userAgent, and turns the
 * outcome into a Stats.AggregatedStatResult. ParseError blocks the calling thread with
 * runBlocking, picks a status by matching the response's returned name, and maps any
 * ApolloException to an error status instead of throwing it.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError as FetchAggregatedStatQuery
import com.netflix.nfgsdk.internal.graphql.data.b.Severed
import com.netflix.nfgsdk.internal.graphql.data.b.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.b.TimeZone
import com.netflix.nfgsdk.internal.stats.NetworkError as StatResults
import kotlinx.coroutines.runBlocking

class AggregatedStatFetcher(val userAgent: UserAgent) {

    @Throws(InterruptedException::class)
    fun ParseError(statName: String): Stats.AggregatedStatResult = runBlocking {
        // Declared outside try and assigned before dataAssertNoErrors is read, so when that read
        // throws on GraphQL errors the catch block can still search response.errors.
        var response: ApolloResponse<FetchAggregatedStatQuery.JSONException>? = null
        try {
            val networkStat = FetchAggregatedStatQuery(statName)

            response = userAgent.ParseError().JSONException(networkStat)

            // dataAssertNoErrors throws ApolloException if the response carries errors or has no
            // data.
            val viewingActivity = response.dataAssertNoErrors.NoConnectionError()
            when (viewingActivity?.JSONException()) {
                TestAllocations.JSONException().name -> {
                    val result = viewingActivity!!.NetworkError().ParseError()
                    // The value may be any Number and toLong drops any fraction, so 3.7 becomes 3.
                    val count = (result?.ParseError() as Number).toLong()
                    return@runBlocking StatResults.JSONException(
                        StatsStatus.OK,
                        AggregatedStat(result!!.NetworkError(), count)
                    )
                }
                // Non-OK branches return only a status, with no AggregatedStat attached.
                TimeZone.NetworkError().name -> {
                    return@runBlocking StatResults.JSONException(
                        StatsStatus.ERROR_UNKNOWN_STAT
                    )
                }
                Severed.NoConnectionError().name -> {
                    return@runBlocking StatResults.JSONException(
                        StatsStatus.ERROR_STAT_VALUE_NOT_FOUND
                    )
                }
                else -> {
                    return@runBlocking StatResults.JSONException(
                        StatsStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (ex: ApolloException) {
            return@runBlocking StatResults.JSONException(
                when (ex) {
                    is ApolloNetworkException -> {
                        // Transport failures give ERROR_NETWORK whether or not a response was
                        // received.
                        StatsStatus.ERROR_NETWORK
                    }
                    else -> {
                        when {
                            // If the query call itself threw, response is null and the result is
                            // ERROR_UNKNOWN. Otherwise one error whose extensions have errorType
                            // "UNAVAILABLE" is enough: errors [A, UNAVAILABLE] give
                            // ERROR_UNAVAILABLE, and [A] gives ERROR_UNKNOWN.
                            response?.hasErrors() == true -> {
                                val unavailableError = response?.errors?.firstOrNull { error ->
                                    error.extensions?.get("errorType") == "UNAVAILABLE"
                                }
                                when (unavailableError) {
                                    null -> {
                                        StatsStatus.ERROR_UNKNOWN
                                    }
                                    else -> {
                                        StatsStatus.ERROR_UNAVAILABLE
                                    }
                                }
                            }
                            else -> {
                                StatsStatus.ERROR_UNKNOWN
                            }
                        }
                    }
                }
            )
        }
    }
}
