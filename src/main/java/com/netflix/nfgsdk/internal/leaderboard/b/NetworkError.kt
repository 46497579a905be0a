/*
 * Looks up the current player's entry on one named leaderboard. fetch sends a GraphQL query built
 * from the leaderboard name through the user agent, unwraps the response data with
 * dataAssertNoErrors and hands one nested object to parseEntry. parseEntry branches first on that
 * object's typename and then on its nested entry's typename. It returns either a filled
 * LeaderboardEntryResult with status OK, or a null entry paired with a specific error status.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.b.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.b.getLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.b.setImp
import com.netflix.nfgsdk.internal.graphql.data.values

internal class NetworkError(
    private val leaderboardName: String,
    private val userAgent: UserAgent,
) {
    /**
     * Log tag used by each of the three log calls in parseEntry.
     */
    private val tag = "nf_leaderboard_RequestCurrentPlayerEntry"
    /**
     * dataAssertNoErrors is evaluated here, outside parseEntry's try block, so any exception it
     * throws propagates out of fetch instead of becoming ERROR_INTERNAL.
     */
    suspend fun fetch(): LeaderboardEntryResult {
        return parseEntry(
            userAgent.ParseError().JSONException(
                values(leaderboardName)
            ).dataAssertNoErrors.ParseError()
        )
    }

    // Maps the GraphQL typenames of the response to an entry result and status
    private fun parseEntry(player: values.AuthFailureError?): LeaderboardEntryResult {
        try {
            // A null player makes the subject null, which equals no branch name. It falls to the
            // else case, logs "Unknown typename: null" and returns ERROR_UNKNOWN.
            return when (player?.AuthFailureError()) {
                setImp.JSONException.AuthFailureError().name -> {
                    // The !! cannot fail here, because a null player could not have matched a
                    // non-null name. The nested entry itself may still be null, and then it falls
                    // to the inner else.
                    val playerEntry = player!!.JSONException()?.JSONException()
                    when (playerEntry?.NetworkError()) {
                        NetflixAppPlatformImpl.ParseError.JSONException().name -> {
                            val ranking = playerEntry!!.NoConnectionError()
                            // An entry whose typename matches but which carries no ranking object
                            // is reported as ERROR_UNKNOWN, not as ERROR_ENTRY_NOT_FOUND.
                            if (ranking != null) {
                                // The first four arguments are read without null checks. Only the
                                // last one goes through a null-safe chain, so only it may end up
                                // null.
                                LeaderboardEntryResult(
                                    com.netflix.nfgsdk.internal.leaderboard.d.ParseError(
                                        ranking.NetworkError(),
                                        ranking.ParseError(),
                                        JSONException.NetworkError.JSONException(
                                            ranking.AuthFailureError()
                                        ),
                                        ranking.JSONException().NetworkError().AuthFailureError(),
                                        ranking.JSONException()
                                            .NetworkError()
                                            .ParseError()
                                            ?.NoConnectionError()
                                            ?.AuthFailureError()
                                    ), LeaderboardStatus.OK
                                )
                            } else {
                                LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                            }
                        }

                        // This second known entry typename produces no entry and maps to
                        // ERROR_ENTRY_NOT_FOUND.
                        getLocalLogger.ParseError.NoConnectionError().name -> LeaderboardEntryResult(
                            null, LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                        )

                        else -> {
                            com.netflix.mediaclient.Log.NoConnectionError(
                                tag,
                                "Unknown typename: ${playerEntry?.NetworkError()}"
                            )
                            LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                        }
                    }
                }

                // At the top level, this typename maps straight to ERROR_UNKNOWN_LEADERBOARD
                // without looking at any nested entry.
                getErrorReporter.NoConnectionError.NoConnectionError().name ->
                    LeaderboardEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                    )

                else -> {
                    com.netflix.mediaclient.Log.NoConnectionError(
                        tag,
                        "Unknown typename: ${player?.AuthFailureError()}"
                    )
                    return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (exception: ApolloException) {
            // Only ApolloException is caught here: it is logged with its message and reported as
            // ERROR_INTERNAL. Other exception types propagate to the caller.
            com.netflix.mediaclient.Log.NoConnectionError(
                tag,
                "ApolloException ${exception.localizedMessage}"
            )
            return LeaderboardEntryResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }
}
