/*
 * Fetches a login configuration through a GraphQL query off the main thread and passes the outcome
 * to a ParseError callback. NetworkError() runs the query through the repository returned by
 * NoConnectionError(). A returned response goes to the companion JSONException, which checks the
 * data and then either passes it on or reports an error status. A thrown exception goes to the
 * companion NoConnectionError, which logs an analytics event before reporting the status. The
 * callback is fixed at construction and receives the results of every fetch.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the repository and callback for the life of the instance, and each NetworkError() call
 * runs its own fetch against them.
 */
class AuthFailureError(
    context: Context,
    private val graphQLRepository: NoConnectionError,
    private val responseCallback: ParseError,
) {

    /**
     * NetworkError() reaches the injected repository through this accessor rather than through the
     * field.
     */
    fun NoConnectionError(): NoConnectionError {
        return graphQLRepository
    }

    /**
     * Fetches the login configuration on the IO dispatcher and reports the result to the callback.
     */
    fun NetworkError() {
        // Each call creates a fresh scope, so overlapping calls run at the same time and the
        // callback runs on an IO thread, not on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = NgpLoginConfigurationQuery()
                Log.JSONException(TAG, "Query: " + query.document())
                val response = NoConnectionError().JSONException(query)
                AuthFailureError.JSONException(this@AuthFailureError, response.data)
            } catch (e: Exception) {
                Log.NoConnectionError(TAG, "Exception " + e.localizedMessage)
                // Apollo network failures map to NETWORK_ERROR, and every other exception maps to
                // NGP_LOGIN_CONFIG_BAD_RESPONSE. That includes an exception thrown by the
                // callback's success method inside the try block, in which case the failure method
                // runs after the success method.
                val code = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE
                AuthFailureError.NoConnectionError(this@AuthFailureError, NetflixStatus(code))
            }
        }
    }

    companion object {
        private const val TAG = "nf_loginConfig"

        @JvmStatic
        fun JSONException(authFailureError: AuthFailureError, data: NgpLoginConfigurationQuery.Data?) {
            if (data == null) {
                Log.NoConnectionError(TAG, "NgpLoginConfigurationResponse is missing data")
                authFailureError.responseCallback.NetworkError(com.netflix.mediaclient.android.app.JSONException.getErrorReporter)
                return
            }
            if (data.AuthFailureError() == null) {
                Log.NoConnectionError(TAG, "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration")
                authFailureError.responseCallback.NetworkError(com.netflix.mediaclient.android.app.JSONException.getErrorReporter)
                return
            }
            Log.ParseError(TAG, "NgpLoginConfigurationResponse acquisitionLoginConfiguration=" + data.AuthFailureError())
            if (data.NoConnectionError() == null) {
                Log.NoConnectionError(TAG, "NgpLoginConfigurationResponse are missing in countries")
                authFailureError.responseCallback.NetworkError(com.netflix.mediaclient.android.app.JSONException.getErrorReporter)
                return
            }
            authFailureError.responseCallback.NoConnectionError(data)
        }

        /**
         * Logs the failure as a sign-in error event and forwards the status to the callback.
         */
        @JvmStatic
        fun NoConnectionError(authFailureError: AuthFailureError, status: Status) {
            Log.NoConnectionError(TAG, "NgpSSOLoginRequest: onFailure " + status.toString())
            // The event records the code and name from the status's ParseError(), leaves the other
            // three detail fields null, and always tags the sign-in as password.
            Logger.INSTANCE.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.ParseError().NetworkError().toString(),
                        status.ParseError().name,
                        null,
                        null,
                        null,
                    ),
                    AuthType.password,
                )
            )
            authFailureError.responseCallback.NetworkError(status)
        }
    }

    /**
     * The failure method receives a Status, and the success method receives query data that has
     * passed the companion JSONException checks.
     */
    interface ParseError {
        fun NetworkError(status: Status)

        fun NoConnectionError(data: NgpLoginConfigurationQuery.Data)
    }
}
