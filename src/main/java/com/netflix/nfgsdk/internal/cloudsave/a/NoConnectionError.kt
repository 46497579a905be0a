/*
 * Runs a GraphQL query built from slotId through the user agent and turns the reply into a
 * JSONException result whose CloudSaveStatus follows the reply's result type name. No reply gives
 * ERROR_NETWORK, three known names give OK, ERROR_UNKNOWN_SLOT_ID or ERROR_VALIDATION, and any
 * other name gives ERROR_INTERNAL. Unlike the mutation path, it has no conflict case and passes an
 * empty string where a request id would go. A caught Exception is reported and returned as a
 * failure result.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.Request
import com.netflix.nfgsdk.internal.graphql.data.b.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.b.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.b.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.removeContext

class NoConnectionError(private val slotId: String, private val userAgent: UserAgent, private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.e.JSONException) {

     suspend fun AuthFailureError(): JSONException = try {
        val query: com.apollographql.apollo3.api.Query<removeContext.NetworkError> = removeContext(slotId)
        val response = userAgent.ParseError().JSONException(query).data?.AuthFailureError()
        // Null covers both missing data and a missing result. In the OK branch below, every
        // returned field is read from one object nested three levels deep, while the slot id is
        // always the requested one.
        if (response == null) {
            Request.ParseError(slotId, "", CloudSaveStatus.ERROR_NETWORK, null, null)
        } else when (response.JSONException()) {
            // The result type name decides the save status
            ErrorDetails.JSONException.AuthFailureError().name ->
                JSONException(CloudSaveStatus.OK, slotId, response.NetworkError()?.AuthFailureError()?.ParseError()?.AuthFailureError(), response.NetworkError()?.AuthFailureError()?.ParseError()?.NetworkError()?.NetworkError(),
                    null, "", response.NetworkError()?.AuthFailureError()?.ParseError()?.ParseError()?.toString())
            Exclusive.NoConnectionError.NetworkError().name ->
                Request.ParseError(slotId, "", CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null)
            MaturityLevel.ParseError.JSONException().name ->
                Request.ParseError(slotId, "", CloudSaveStatus.ERROR_VALIDATION, null, response.AuthFailureError()?.NetworkError())
            else ->
                Request.ParseError(slotId, "", CloudSaveStatus.ERROR_INTERNAL, null, null)
        }
    }  catch (t: Exception) {
        val cloudSaveStatus = Request.ParseError(t)
        Request.NetworkError(t.message, cloudSaveStatus, cloudSaveCl.NetworkError(), t)
        Request.ParseError(slotId, "", cloudSaveStatus, null, t.message)
    }
}
