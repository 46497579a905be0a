/*
 * Runs a GraphQL query with no arguments and returns the strings taken from each reply element,
 * paired with OK, in a `Request$ResourceLocationType`.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.Request
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext

class ParseError(private val userAgent: UserAgent, private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.e.JSONException) {

    suspend fun JSONException(): `Request$ResourceLocationType` {
        try {
            val query: com.apollographql.apollo3.api.Query<removeExclusiveContext.AuthFailureError> = removeExclusiveContext()
            val response = userAgent.ParseError().JSONException(query).data?.NoConnectionError()
            // The list is empty on every failure path, and it can also be empty on OK, so callers
            // must read the status rather than test the list.
            response ?: return (`Request$ResourceLocationType`(CloudSaveStatus.ERROR_NETWORK, emptyList()))

            return `Request$ResourceLocationType`(CloudSaveStatus.OK, response.map { it.AuthFailureError() })
        } catch (t: Exception) {
            // A caught exception is reported before returning.
            val cloudSaveStatus = Request.ParseError(t)
            Request.NetworkError(t.message, cloudSaveStatus, cloudSaveCl.NetworkError(), t)
            return `Request$ResourceLocationType`(cloudSaveStatus, emptyList())
        }
    }
}
