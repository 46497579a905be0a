/*
 * Turns cloud-save activity into CL events sent through Logger.logEvent. Reads become
 * CloudSaveReadRequest and writes become CloudSaveWriteRequest, each in a sent form with the
 * payload and a received form with the response code and body. Resolve calls choose a write type
 * and reuse the write methods. Errors become ErrorOccurred, and slot lists become one
 * SummarizeCloudSaveDB event, all carrying the priority from parseError.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.d.Request
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.g.ParseError

/**
 * Implementation of CloudSaveLogger that sends its events through the CL Logger.
 */

internal class DefaultCloudSaveLogger (
    private val parseError: ParseError?
): JSONException {
    /**
     * This is null when no parseError was given; otherwise it is whatever sendPriority returns,
     * the same value every event below attaches.
     */
    override fun priority(): String? {
        return parseError?.sendPriority()
    }


    override fun logClReadRequest(
        readType: CloudSaveReadType,
        slotId: String?,
        profileGuid: String?,
        data: ByteArray?
    ) {
        // A sent event always records StatusCode.OK's name as its code, since no response exists
        // yet. The byte count is data.size, so null data leaves that field null.
        Logger.logEvent(
            CloudSaveReadRequest(
            profileGuid,
            Request.JSONException.NetworkError(data)?.length?.toDouble(),
            StatusCode.OK.name,
            data?.size?.toDouble(),
            CloudSaveRequestStatus.sent,
            readType,
            slotId,
            parseError?.sendPriority(),
        ))
    }

    override fun logClReadResponse(
        readType: CloudSaveReadType,
        slotId: String?,
        profileGuid: String?,
        respCodeName: String,
        respBody: String?
    ) {
        // The received form takes the caller's response code name and respBody's character length.
        // It also records the size of whatever Request.JSONException.NoConnectionError returns for
        // the body.
        Logger.logEvent(CloudSaveReadRequest(
            profileGuid,
            respBody?.length?.toDouble(),
            respCodeName,
            Request.JSONException.NoConnectionError(respBody)?.size?.toDouble(),
            CloudSaveRequestStatus.received,
            readType,
            slotId,
            parseError?.sendPriority(),
        ))
    }

    override fun logClWriteRequest(
        writeType: CloudSaveWriteType,
        slotId: String?,
        profileGuid:String?,
        data: ByteArray?
    ) {
        // These are the same fields as the sent read event but with a write type, so reads and
        // writes are told apart by event class.
        Logger.logEvent(CloudSaveWriteRequest(
            profileGuid,
            Request.JSONException.NetworkError(data)?.length?.toDouble(),
            StatusCode.OK.name,
            data?.size?.toDouble(),
            CloudSaveRequestStatus.sent,
            writeType,
            slotId,
            parseError?.sendPriority(),
        ))
    }

    override fun logClWriteResponse(
        writeType: CloudSaveWriteType,
        slotId: String?,
        profileGuid: String?,
        respCodeName: String,
        respBody: String?
    ) {
        Logger.logEvent(CloudSaveWriteRequest(
            profileGuid,
            respBody?.length?.toDouble(),
            respCodeName,
            Request.JSONException.NoConnectionError(respBody)?.size?.toDouble(),
            CloudSaveRequestStatus.received,
            writeType,
            slotId,
            parseError?.sendPriority(),
        ))
    }

    override fun logClResolveRequest(
        resolution: CloudSaveResolution,
        slotId: String?,
        profileGuid: String?
    ) {
        // Only KEEP_REMOTE maps to resolveSlotRemote; every other resolution is logged as
        // resolveSlotLocal. No payload is passed, so the write event's byte size is null.
        val type =
            if (resolution == CloudSaveResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote
            else CloudSaveWriteType.resolveSlotLocal
        logClWriteRequest(type, slotId, profileGuid)
    }

    override fun logClResolveResponse(
        resolution: CloudSaveResolution,
        slotId: String?,
        profileGuid: String?,
        respCodeName: String,
        respBody: String?
    ) {
        // This uses the same mapping as logClResolveRequest, so a request and its response share
        // one write type.
        val type =
            if (resolution == CloudSaveResolution.KEEP_REMOTE) CloudSaveWriteType.resolveSlotRemote
            else CloudSaveWriteType.resolveSlotLocal
        logClWriteResponse(type, slotId, profileGuid, respCodeName, respBody)
    }

    override fun logError(status: CloudSaveStatus, throwable: Throwable) {
        // The error is coded as status.name plus its numeric value as text. The throwable goes
        // into a CloudSaveException whose message falls back to status.name when the throwable has
        // none.
        Logger.logEvent(ErrorOccurred(
            null,
            ErrorType.cloudSave,
            ErrorDetails(
                status.name,
                status.value.toString(),
                null,
                Log.NoConnectionError(
                    CloudSaveException(
                        throwable.message ?: status.name,
                        throwable,
                    )
                ),
                null,
            ),
            parseError?.sendPriority(),
        ))
    }

    /**
     * Builds one record per slot, so an empty list still logs a summary holding an empty array.
     */
    override fun summarizeSlots(slots: List<Slot>) {
        val dbRecords = slots.map { slot ->
            val slotMapped = when (slot.state) {
                SlotState.LOCAL.ordinal -> SlotStatus.local
                SlotState.REMOTE.ordinal -> SlotStatus.remote
                SlotState.CONFLICT.ordinal -> SlotStatus.conflict
                else -> SlotStatus.local
            }

            // The record keeps the content's length rather than the content itself, and null
            // content gives a null length.
            CloudSaveDbRecord(
                slot.lastSnapshotId,
                slot.content?.length?.toDouble(),
                slotMapped,
                slot.profileGuid,
                slot.requestUuid,
                slot.slotId
            )
        }

        Logger.logEvent(SummarizeCloudSaveDB(
            dbRecords.toTypedArray(),
            parseError?.sendPriority(),
        ))
    }
}
