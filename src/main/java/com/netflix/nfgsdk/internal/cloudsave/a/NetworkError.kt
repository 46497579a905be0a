/*
 * Sends a GraphQL mutation built from slotId and saveData for profileGuid, then turns the reply
 * into a JSONException result. The result's CloudSaveStatus follows the reply's result type name:
 * no reply gives ERROR_NETWORK, four known names give OK, SLOT_CONFLICT, ERROR_UNKNOWN_SLOT_ID or
 * ERROR_VALIDATION, and any other name gives ERROR_INTERNAL. A caught Exception is reported and
 * returned as a failure result instead of propagating. requestUuid goes into every result.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.Request
import com.netflix.nfgsdk.internal.graphql.data.b.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.b.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.b.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.b.addStringToJson
import com.netflix.nfgsdk.internal.graphql.data.init

class NetworkError(private val slotId: String, private val saveData: String?, private val requestUuid: String, private val userAgent: UserAgent, private val profileGuid: String, private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.e.JSONException) {

     suspend fun ParseError(): JSONException = try {
        val mutation: com.apollographql.apollo3.api.Mutation<init.JSONException> = init(slotId, saveData)
        // Null when the response has no data or the data has no result; both cases report
        // ERROR_NETWORK.
        val response = userAgent.ParseError().JSONException(mutation, null, profileGuid).data?.ParseError()
        if (response == null) {
            Request.ParseError(slotId, requestUuid, CloudSaveStatus.ERROR_NETWORK, null, null)
        } else when (response.NetworkError()) {
            // The result type name decides the save status
            addStringToJson.JSONException.NetworkError().name ->
                JSONException(CloudSaveStatus.OK, response.ParseError()?.ParseError()
                    ?: slotId, response.ParseError()?.NoConnectionError(), null, null, requestUuid, null)
            // Conflict fields come from an object nested three levels deep, and a null at any
            // level leaves that field null; the OK branch above uses the requested slotId only
            // when the reply names none.
            JsonSerializer.JSONException.JSONException().name ->
                JSONException(
                    CloudSaveStatus.SLOT_CONFLICT,
                    slotId,
                    response.JSONException()?.JSONException()?.JSONException()?.AuthFailureError(),
                    response.JSONException()?.JSONException()?.JSONException()?.NetworkError()?.NetworkError(),
                    null,
                    requestUuid,
                    response.JSONException()?.JSONException()?.JSONException()?.ParseError()?.toString()
                )
            Exclusive.NoConnectionError.NetworkError().name ->
                Request.ParseError(slotId, requestUuid, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null)
            MaturityLevel.ParseError.JSONException().name ->
                Request.ParseError(slotId, requestUuid, CloudSaveStatus.ERROR_VALIDATION, null, response.AuthFailureError()?.NoConnectionError())
            else ->
                Request.ParseError(slotId, requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null)
        }
    } catch (t: Exception) {
        // The status is derived once so the report and the returned result agree; the result
        // carries t.message.
        val cloudSaveStatus = Request.ParseError(t)
        Request.NetworkError(t.message, cloudSaveStatus, cloudSaveCl.NetworkError(), t)
        Request.ParseError(slotId, requestUuid, cloudSaveStatus, null, t.message)
    }
}
