/*
 * Sends one slot write to the server and turns the reply into a MutateSlotResponse.
 * NoConnectionError builds the input with addContext from the slot id, the current snapshot id,
 * the data and a value that Request.ParseError derives from that data. It sends this through
 * userAgent.ParseError() for profileGuid, then maps the result code to a CloudSaveStatus. Any
 * Exception is caught and turned into a response, so every outcome carries slotId and requestUuid
 * instead of being thrown.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.Request
import com.netflix.nfgsdk.internal.cloudsave.e.JSONException
import com.netflix.nfgsdk.internal.graphql.data.addContext
import com.netflix.nfgsdk.internal.graphql.data.b.InputKind
import com.netflix.nfgsdk.internal.graphql.data.b.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.b.LoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSettings
import com.netflix.nfgsdk.internal.graphql.data.b.addJsonSerializerToJson

/**
 * Represents a CloudSave Slot Mutation.
 *
 * @param slotId ID of Slot to mutate
 * @param currentSnapshotId ID of the current snapshot of the slot
 * @param base64String data of snapshot encoded with base 64
 * @param requestUuid UUID associated with the request
 * @param profileGuid profile GUID to associate with the request
 */
class SlotMutation constructor(
    private val slotId: String,
    private val currentSnapshotId: String?,
    private val base64String: String,
    private val requestUuid: String,
    private val userAgent: UserAgent,
    private val profileGuid: String,
    private val cloudSaveCl: JSONException
) {
    suspend fun NoConnectionError(): MutateSlotResponse {
        try {
            // The derived value comes from the same base64String, so the payload and that value
            // always go out together.
            val data = addContext(
                    slotId,
                    currentSnapshotId,
                    base64String,
                    Request.ParseError(base64String)
                ).let {
                    userAgent.ParseError().JSONException(
                        it,
                        null,
                        profileGuid
                    )
                }.data?.AuthFailureError()

            // A reply with no data, or with no AuthFailureError payload, is reported as
            // ERROR_NETWORK with no details.
            return if (data == null) {
                Request.ParseError(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_NETWORK,
                    null,
                    null
                )
            } else {
                // The result code is a string compared with enum constant names, and the first
                // matching branch wins. A code that matches none falls to the else branch as
                // ERROR_INTERNAL.
                when (data.JSONException()) {
                    addJsonSerializerToJson.NetworkError.ParseError().name -> {
                        // On success, the new snapshot id and the server timestamp are read from
                        // the AuthFailureError payload, and the uploaded base64String is echoed
                        // back. Each field is null if any link in its chain is null.
                        MutateSlotResponse(
                            CloudSaveStatus.OK,
                            slotId,
                            data.AuthFailureError()?.let {
                                it.JSONException()?.NetworkError()?.NoConnectionError()
                                    ?.NetworkError()
                            },
                            base64String,
                            null,
                            requestUuid,
                            data.AuthFailureError()?.JSONException()?.NetworkError()
                                ?.NoConnectionError()?.NoConnectionError()?.toString()
                        )
                    }
                    JsonSerializer.JSONException.JSONException().name -> {
                        // On conflict, the snapshot id, the data and the timestamp all come from
                        // the ParseError payload rather than from this request, so base64String is
                        // not echoed here.
                        MutateSlotResponse(
                            CloudSaveStatus.SLOT_CONFLICT,
                            slotId,
                            data.ParseError()?.NoConnectionError()
                                ?.JSONException()?.AuthFailureError(),
                            data.ParseError()?.NoConnectionError()
                                ?.JSONException()?.NetworkError()?.NetworkError(),
                            null,
                            requestUuid,
                            data.ParseError()?.NoConnectionError()?.JSONException()
                                ?.ParseError()?.toString()
                        )
                    }
                    // The internal, slot-count and size-limit codes each map to one status and
                    // carry no details.
                    ProfileSettings.JSONException.NetworkError().name -> {
                        Request.ParseError(
                            slotId,
                            requestUuid,
                            CloudSaveStatus.ERROR_INTERNAL,
                            null,
                            null
                        )
                    }
                    InputKind.ParseError.AuthFailureError().name -> {
                        Request.ParseError(
                            slotId,
                            requestUuid,
                            CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED,
                            null,
                            null
                        )
                    }
                    LoggingSchema.NetworkError.AuthFailureError().name -> {
                        Request.ParseError(
                            slotId,
                            requestUuid,
                            CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED,
                            null,
                            null
                        )
                    }
                    MaturityLevel.ParseError.JSONException().name -> {
                        // Only the validation branch passes details, read from the
                        // NoConnectionError payload, as the last argument.
                        val internalDetails = data.NoConnectionError()?.ParseError()
                        Request.ParseError(
                            slotId,
                            requestUuid,
                            CloudSaveStatus.ERROR_VALIDATION,
                            null,
                            internalDetails
                        )
                    }
                    else -> {
                        Request.ParseError(
                            slotId,
                            requestUuid,
                            CloudSaveStatus.ERROR_INTERNAL,
                            null,
                            null
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Request.ParseError derives the status from the exception. Request.NetworkError logs
            // that status with the message and cloudSaveCl.NetworkError(), and the response
            // returns the exception message as details.
            val status = Request.ParseError(ex)
            Request.NetworkError(
                ex.message, status,
                cloudSaveCl.NetworkError(),
                ex
            )
            return Request.ParseError(
                slotId,
                requestUuid,
                status,
                null,
                ex.message
            )
        }
    }
}
