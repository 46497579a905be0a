/*
 * Fetches the current member's account data over GraphQL and returns it in a Result with a
 * StatusCode. refreshAccount builds a query, sends it through the injected repository and converts
 * the response with ParseError.toAccountData. Both failure paths, an empty response and a thrown
 * exception, go through errorResult, which logs an ErrorOccurred event for the current play
 * session and returns null account data.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError
import com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError
import com.netflix.nfgsdk.internal.graphql.data.b.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError

/**
 * Refreshes the account details for the current playsession.
 */
class AccountRefresher(
    private val graphQLRepository: NoConnectionError
) {

    /**
     * Failure results always carry null accountData, so callers should check statusCode before
     * using it.
     */
    data class Result(val statusCode: StatusCode, val accountData: AuthFailureError?)

    /**
     * Perform a refresh call to the backend and parse the response.
     */
    suspend fun refreshAccount(): Result {
        return try {
            val query = dumpExlusiveSessions(GameTextLocale.AVATAR_SIZE_320)
            Log.JSONException(TAG, "Query: ${query.document()}")
            // If any step of this chain yields null, the value is null and the else branch reports
            // INTERNAL_ERROR rather than throwing.
            val premiumMemberUserAccount = graphQLRepository.JSONException(query).dataAssertNoErrors.JSONException()
                ?.NoConnectionError()
            if (premiumMemberUserAccount != null) {
                Result(
                    StatusCode.OK,
                    ParseError.toAccountData(premiumMemberUserAccount)
                )
            } else {
                errorResult(StatusCode.INTERNAL_ERROR)
            }
        } catch (e: Exception) {
            Log.ParseError(TAG, e.localizedMessage ?: "Refresh Failed.", e)
            // Only Apollo's network exception counts as a connectivity problem; for example, a
            // dropped connection gives NETWORK_ERROR, while a parse failure gives INTERNAL_ERROR.
            val statusCode = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR
            else StatusCode.INTERNAL_ERROR
            errorResult(statusCode)
        }
    }

    /**
     * Reporting happens here, so each failure logs one analytics event before its Result is
     * returned.
     */
    private fun errorResult(statusCode: StatusCode): Result {
        reportError(statusCode)
        return Result(statusCode, null)
    }

    /**
     * The event is classed as identity and carries both statusCode.NetworkError() as text and the
     * enum name.
     */
    private fun reportError(statusCode: StatusCode) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(statusCode.NetworkError().toString(), statusCode.name, null, null, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    companion object {
        private const val TAG = "nf_refreshaccountrequest"
    }
}
