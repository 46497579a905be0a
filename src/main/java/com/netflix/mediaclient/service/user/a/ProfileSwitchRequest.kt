/*
 * Switches the active gamer profile by sending a GraphQL mutation and reports the outcome through
 * a callback. The mutation is built once at construction from the profile id, the token and the
 * play-session id read at that moment. switchProfile runs it on an IO coroutine. The private
 * NoConnectionError overload then sorts the response by comparing a returned name string with two
 * known type names. A success hands a ProfileInfo to the callback. Failures, including thrown
 * exceptions, go through reportStatus, which logs an ErrorOccurred event and then calls the
 * callback with no profile.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.b.AppView
import com.netflix.nfgsdk.internal.graphql.data.b.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.b.ContextType
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileSwitchRequest(
    private val profileId: String,
    accessToken: String?,
    private val graphQLRepository: NoConnectionError,
    private val responseCallback: ProfileSwitchCallback
) {

    /**
     * Built eagerly, so a later change to gamePlaySessionId does not reach this request.
     */
    private val mutation = dumpEvent(
        profileId,
        accessToken ?: "",
        NetflixPlatformProvider.gamePlaySessionId
    )

    /**
     * errorMessage defaults to null; only reportStatus passes one.
     */
    interface ProfileSwitchCallback {
        fun onProfileSwitchRequestDone(
            status: Status?,
            profileInfo: ProfileInfo?,
            errorMessage: String? = null
        )
    }

    /**
     * Returns at once without waiting; the callback runs later on a Dispatchers.IO thread, not the
     * caller's thread.
     */
    fun switchProfile() {

        CoroutineScope(Dispatchers.IO).launch {
            try {

                // Any exception from sending the request or from dataAssertNoErrors falls through
                // to the catch below.
                val updates = graphQLRepository.JSONException(mutation, profileId = profileId, isProfileSwitch = true)
                    .dataAssertNoErrors
                NoConnectionError(updates)

            } catch (e: Exception) {
                // This is the default failure code; only ApolloNetworkException is mapped to
                // NET_GENERAL_NETWORK_ERROR instead.
                val statusCode = StatusCode.MSL_SWITCH_PROFILE_FAILED
                Log.NoConnectionError(
                    TAG,
                    "ApolloException ${e.localizedMessage}"
                )

                reportStatus(
                    NetflixStatus(
                        when (e) {
                            is ApolloNetworkException -> StatusCode.NET_GENERAL_NETWORK_ERROR
                            else -> statusCode
                        }
                    )
                )
            }
        }

    }

    /**
     * Logs first, then notifies the callback. errorMessage is filled from status.NetworkError()
     * only when status.AuthFailureError() is true.
     */
    private fun reportStatus(status: Status) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.profile,
                ErrorDetails(
                    status.ParseError().NetworkError()
                        .toString(),
                    status.ParseError().name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        responseCallback.onProfileSwitchRequestDone(
            status,
            profileInfo = null,
            errorMessage = if (status.AuthFailureError()) status.NetworkError() else null
        )
    }

    /**
     * Dispatches on the returned name. A match with AppView.ParseError may still fail if the
     * profile part is missing. A match with ContextType.ParseError carries its own error details.
     * Any other name is reported as UNKNOWN__.
     */
    private fun NoConnectionError(gst: dumpEvent.NetworkError) {
        val error = gst.NetworkError()?.NetworkError()
        if (error == AppView.ParseError.NetworkError().name) {
            gst.NetworkError()?.AuthFailureError()?.let {
                val updateGamerProfile = it.NoConnectionError()
                // A null or empty value here is treated as failure, so the non-null assertion on
                // the ucid below only runs after this check passed.
                if (updateGamerProfile == null || updateGamerProfile.AuthFailureError().isNullOrEmpty()) {
                    Log.NoConnectionError(
                        TAG,
                        "Profile switch failed: ${JSONException.reportOnStartSession}"
                    )
                    reportStatus(JSONException.reportOnStartSession)
                } else {
                    // Success path: the callback gets status JSONException.AuthFailureError and a
                    // ProfileInfo whose four fields come from the response.
                    responseCallback.onProfileSwitchRequestDone(
                        JSONException.AuthFailureError,
                        ProfileInfo(
                            gamerProfileId = it.ParseError().AuthFailureError(),
                            loggingId = it.ParseError().NetworkError(),
                            accessToken = it.JSONException().AuthFailureError(),
                            ucid = it.NoConnectionError()!!.AuthFailureError()
                        )
                    )
                }
            }
        } else if (error == ContextType.ParseError.NetworkError().name) {
            gst.NetworkError()?.ParseError()?.let {
                Log.NoConnectionError(
                    TAG,
                    "Profile switch failed: ${it.JSONException()}, ${ContextType.ParseError.NetworkError().name}"
                )
                // Passes the response's own error value and its optional value through
                // values.ParseError.
                reportStatus(values.ParseError(it.JSONException(), it.NoConnectionError()?.value))
            }
        } else {
            Log.NoConnectionError(
                TAG,
                "Profile switch failed: ${gst.NetworkError()?.NetworkError()}"
            )
            // Unrecognised names carry no detail, so CommandValue.UNKNOWN__ with null is reported.
            reportStatus(values.ParseError(CommandValue.UNKNOWN__, null))
        }
    }

    /**
     * Hand-written value type: equals and hashCode both cover all four fields, so equal instances
     * hash alike.
     */
    class ProfileInfo(
        val gamerProfileId: String,
        val loggingId: String,
        val accessToken: String,
        val ucid: String
    ) {
        override fun toString() =
            "ProfileInfo {gamerProfileId=$gamerProfileId, loggingId=$loggingId, accessToken=$accessToken, ucid:$ucid}"

        /**
         * Fields are compared in declaration order and the first mismatch returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileInfo) return false

            if (gamerProfileId != other.gamerProfileId) return false
            if (loggingId != other.loggingId) return false
            if (accessToken != other.accessToken) return false
            if (ucid != other.ucid) return false

            return true
        }

        /**
         * Combines the hashes with multiplier 31 in Int arithmetic, which wraps on overflow. For
         * example, if all four field hashes were 1, the result would be ((1*31+1)*31+1)*31+1 =
         * 30784.
         */
        override fun hashCode(): Int {
            return ((gamerProfileId.hashCode() * 31 + loggingId.hashCode()) * 31 + accessToken.hashCode()) * 31 + ucid.hashCode()
        }
    }

}

/**
 * File-level tag used by every Log call in ProfileSwitchRequest.
 */
private const val TAG = "nf_ProfileSwitchRequest"
