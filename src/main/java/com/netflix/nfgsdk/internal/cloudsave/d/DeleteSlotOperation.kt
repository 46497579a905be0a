/*
 * Deletes one cloud-save slot for a caller on an IO coroutine. It first writes a LOCAL slot row
 * with null data that carries the current REMOTE value. If Request.AuthFailureError on the SDK
 * context is true, it returns OK at once; if it is false, it sends a delete request and maps the
 * returned status to database updates. Request.NoConnectionError(callerGuid, databaseManager) runs
 * before the work and again after each path that reaches its end. Every result passes through
 * sendResponse, which also reports the outcome to cloudSaveCl.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import android.content.Context

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState.LOCAL
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState.REMOTE
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance handles one slot delete; reqUuid defaults to a fresh Request.ParseError() value
 * per construction and tags the local row.
 */
internal class DeleteSlotOperation(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.Request,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.e.JSONException,
    private val reqUuid: String = Request.ParseError()
) {
    /**
     * prepare runs outside the try, so its exceptions reach the caller. Any Exception from
     * deleteSlotInternal is turned into a result by handleFailure.
     */
    suspend fun NoConnectionError(): CloudSave.DeleteSlotResult {
        return withContext(Dispatchers.IO) {
            prepare()
            try {
                deleteSlotInternal()
            } catch (t: Exception) {
                handleFailure(t)
            }
        }
    }

    private suspend fun prepare() {
        Log.JSONException(LOG_TAG, "$callerGuid, slotId: $reqSlotId")
        Request.NoConnectionError(callerGuid, databaseManager)
    }

    private suspend fun deleteSlotInternal(): CloudSave.DeleteSlotResult {
        // This read must come before deleteSlotLocal changes the REMOTE row, so the new LOCAL slot
        // keeps the previous remote value.
        val remoteValue = databaseManager.JSONException(callerGuid, reqSlotId, REMOTE.ordinal)
        // Data is null and the state is LOCAL; reqUuid ties this row to this request.
        val slot = Slot(callerGuid, reqSlotId, null, LOCAL.ordinal, remoteValue, reqUuid, null)

        deleteSlotLocal(slot)

        val context: Context = netflixSdk.NoConnectionError().JSONException()
        // When the check is false, the delete goes online; when it is true, the local row stays
        // and OK is returned without any request.
        if (!Request.AuthFailureError(context)) {
            return JSONException(LOG_TAG, slot)
        }

        val result = sendResponse(CloudSaveStatus.OK, reqSlotId)
        Request.NoConnectionError(callerGuid, databaseManager)
        return result
    }

    /**
     * Operates on the REMOTE row for reqSlotId first, then stores the new LOCAL slot; the order
     * matches the read in deleteSlotInternal.
     */
    private suspend fun deleteSlotLocal(slot: Slot) {
        databaseManager.ParseError(callerGuid, reqSlotId, REMOTE.ordinal)
        databaseManager.NoConnectionError(slot)
    }

    /**
     * The remote value is read again here, after deleteSlotLocal. When reached through
     * NoConnectionError, any throw here, including a null slot.values(), ends in handleFailure.
     */
    suspend fun JSONException(tag: String, slot: Slot): CloudSave.DeleteSlotResult {
        val remoteValue = databaseManager.JSONException(callerGuid, reqSlotId, REMOTE.ordinal)
        Log.JSONException(tag, "handleOnlineDeleteRequest ${slot.AuthFailureError()}, $remoteValue")

        val request = com.netflix.nfgsdk.internal.cloudsave.a.NetworkError(
            reqSlotId, remoteValue, slot.values()!!, userAgent, slot.NetworkError(), cloudSaveCl
        )
        val response = request.ParseError()

        return handleResponse(slot, response)
    }

    private suspend fun handleResponse(
        slot: Slot,
        response: com.netflix.nfgsdk.internal.cloudsave.a.JSONException
    ): CloudSave.DeleteSlotResult {
        // Computed before the status check, so every branch below sees the same lookup result.
        val hasPendingRecord =
            databaseManager.NetworkError(callerGuid, response.NoConnectionError(), response.valueOf()) != null

        // This early return skips the trailing Request.NoConnectionError call at the end of this
        // method.
        if (Request.isNetworkError(response.NetworkError())) {
            return sendResponse(response.NetworkError(), response.NoConnectionError())
        }

        val result = when (response.NetworkError()) {
            // Success removes the caller's slot rows and the REMOTE row, then reports the id that
            // the response returns.
            CloudSaveStatus.OK -> {
                databaseManager.JSONException(callerGuid, reqSlotId)
                databaseManager.NetworkError(callerGuid, reqSlotId, REMOTE.ordinal)
                sendResponse(CloudSaveStatus.OK, response.NoConnectionError())
            }
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.JSONException(Request.JSONException(callerGuid, response))
                // Without a matching record the conflict is reported as ERROR_NETWORK. With one, a
                // conflict value is built and passed to sendResponse, so the result carries a
                // ConflictResolution.
                if (!hasPendingRecord) {
                    sendResponse(CloudSaveStatus.ERROR_NETWORK, response.NoConnectionError())
                } else {
                    databaseManager.AuthFailureError(callerGuid, reqSlotId, response.valueOf())
                    databaseManager.JSONException(Request.AuthFailureError(callerGuid, slot))
                    val conflict = Request.ParseError(callerGuid, reqSlotId, databaseManager)
                    sendResponse(response.NetworkError(), reqSlotId, conflict)
                }
            }
            // Both statuses drop the REMOTE row and forward the response's failure type to the
            // caller.
            CloudSaveStatus.ERROR_VALIDATION, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                if (hasPendingRecord) {
                    databaseManager.AuthFailureError(callerGuid, reqSlotId, response.valueOf())
                }
                databaseManager.NetworkError(callerGuid, reqSlotId, REMOTE.ordinal)
                sendResponse(
                    response.NetworkError(),
                    response.NoConnectionError(),
                    failureType = response.JSONException()
                )
            }
            // This branch and the else branch act the same way: they report reqSlotId rather than
            // the id from the response.
            CloudSaveStatus.ERROR_INTERNAL -> {
                if (hasPendingRecord) {
                    databaseManager.AuthFailureError(callerGuid, reqSlotId, response.valueOf())
                }
                sendResponse(response.NetworkError(), reqSlotId)
            }
            else -> {
                if (hasPendingRecord) {
                    databaseManager.AuthFailureError(callerGuid, reqSlotId, response.valueOf())
                }
                sendResponse(response.NetworkError(), reqSlotId)
            }
        }

        Request.NoConnectionError(callerGuid, databaseManager)
        return result
    }

    private fun sendResponse(
        csStatus: CloudSaveStatus,
        slotId: String,
        slot: valueOf? = null,
        failureType: String? = null
    ): CloudSave.DeleteSlotResult {

        // The returned status may differ from csStatus; status.name is what gets logged and
        // reported.
        val status = Request.NoConnectionError(csStatus, slotId, callerGuid, userAgent.getCurrentProfileGuid())
        // deviceId is null unless a conflict value is passed.
        val deviceId = slot?.JSONException()?.NoConnectionError()
        cloudSaveCl.NoConnectionError(CloudSaveWriteType.deleteSlot, reqSlotId, deviceId, status.name)

        if (slot == null) {
            Log.JSONException(LOG_TAG, "sendResponse: status: ${status.name}")
            return CloudSave.DeleteSlotResult(status, failureType = failureType)
        } else {
            Request.NoConnectionError(LOG_TAG, status, slot)
            val result: ConflictResolution = Request.ParseError(slot)
            return CloudSave.DeleteSlotResult(status, result, failureType)
        }
    }

    /**
     * The status is derived from the exception and logged with cloudSaveCl.NetworkError(); no
     * conflict is attached.
     */
    private fun handleFailure(t: Exception): CloudSave.DeleteSlotResult {
        val status = Request.ParseError(t)
        Request.NetworkError(t.message, status, cloudSaveCl.NetworkError(), t)

        return sendResponse(status, reqSlotId)
    }

    companion object {
        private const val LOG_TAG = "nf_cloudsave_OperationDeleteSlot"
    }
}
