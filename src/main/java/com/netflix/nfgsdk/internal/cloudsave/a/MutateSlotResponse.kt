package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveStatus

/**
 * Represents a CloudSave Slot Mutation Response.
 *
 * @param responseStatus The [CloudSaveStatus] of operation
 * @param slotId ID of the mutated Slot
 * @param currentSnapshotId ID of the current snapshot of the slot
 * @param base64String data of snapshot encoded with base 64
 * @param errorDescription Details of an error to send back if operation is not successful
 * @param requestUuid UUID associated with the request
 * @param remoteTimestamp Timestamp of the snapshot on the server
 */
data class MutateSlotResponse(
    val responseStatus: CloudSaveStatus,
    val slotId: String,
    val currentSnapshotId: String?,
    val base64String: String?,
    val errorDescription: String?,
    val requestUuid: String,
    val remoteTimestamp: String?
) {
    fun NetworkError(): CloudSaveStatus = responseStatus

    fun NoConnectionError(): String = slotId

    fun ParseError(): String? = currentSnapshotId

    fun AuthFailureError(): String? = base64String

    fun JSONException(): String? = errorDescription

    fun valueOf(): String = requestUuid

    fun `Request$ResourceLocationType`(): String? = remoteTimestamp
}

/**
 * The response under the name the request classes use.
 */
typealias JSONException = MutateSlotResponse
