/*
 * Saves one cloud-save slot and turns the outcome into a CloudSave.SaveSlotResult. ParseError runs
 * on the IO dispatcher and rejects a slot without data bytes. Otherwise it builds and stores the
 * slot, then either passes it to handleSnapshot or answers OK at once. Results made through
 * getResponse go to NetworkError, which sends a saveSlot event to cloudSaveCl before building the
 * result.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid defaults to a value from Request.JSONException.ParseError(). It is used both to build
 * the slot and when reporting a failure.
 */
internal class ServerError(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: com.netflix.nfgsdk.internal.Request,
    databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val slotInfo: SlotInfo,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.e.JSONException,
    private val reqUuid: String = Request.JSONException.ParseError(),
) : NoConnectionError(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    suspend fun ParseError(): CloudSave.SaveSlotResult = withContext(Dispatchers.IO) {
        try {
            // validation before we actually call the request
            if (slotInfo.dataBytes == null) {
                // Exits before toSlot or saveSlot run. NetworkError still sends the saveSlot
                // event, with status ERROR_VALIDATION and no conflict data.
                return@withContext NetworkError(
                    CloudSaveStatus.ERROR_VALIDATION,
                    reqSlotId,
                    null,
                    null,
                    "data bytes empty",
                )
            }

            val slot = toSlot(slotInfo, reqUuid)
            saveSlot(slot)

            // When this check on the netflixSdk state is false, the stored slot goes through
            // handleSnapshot. Otherwise the call answers OK without calling it.
            val out = if (!Request.JSONException.AuthFailureError(netflixSdk.NoConnectionError().JSONException())) {
                handleSnapshot("nf_cloudsave_OperationSaveSlot", slot, cloudSaveCl)
            } else {
                // The cast holds because the override below returns NetworkError's SaveSlotResult.
                getResponse(
                    CloudSaveStatus.OK,
                    reqSlotId,
                    null
                ) as CloudSave.SaveSlotResult
            }
            // Runs after either branch, but not on the validation return or after an exception.
            Request.JSONException.NoConnectionError(callerGuid, databaseManager)
            out as CloudSave.SaveSlotResult
        } catch (e: Exception) {
            // Any exception from the steps above, including a failed cast, ends up here. It is
            // passed on together with reqUuid and cloudSaveCl.NetworkError().
            reportError(
                "nf_cloudsave_OperationSaveSlot",
                reqUuid,
                cloudSaveCl.NetworkError(),
                e,
            ) as CloudSave.SaveSlotResult
        }
    }

    override fun getResponse(
        status: CloudSaveStatus,
        guid: String?,
        logDetail: String?,
        conflictInfo: valueOf?,
        reasonDetail: String?,
    ): CloudSave.CallbackResult = NetworkError(status, guid, logDetail, conflictInfo, reasonDetail)

    fun NetworkError(
        status: CloudSaveStatus,
        guid: String?,
        logDetail: String?,
        conflictInfo: valueOf?,
        reasonDetail: String?,
    ): CloudSave.SaveSlotResult {
        // Combines the given status with the slot guid, the caller guid and the current profile
        // guid. Its name is what the event and the log record.
        val requestStatus = Request.JSONException.NoConnectionError(
            status,
            guid,
            callerGuid,
            userAgent.currentProfileGuid,
        )

        //Send CL here
        cloudSaveCl.NoConnectionError(
            CloudSaveWriteType.saveSlot,
            reqSlotId,
            logDetail,
            requestStatus.name,
        )

        // Without conflict data the result carries no resolution. With it, the conflict is passed
        // on along with the status, and a resolution is derived from it for the result.
        if (conflictInfo == null) {
            Log.JSONException("nf_cloudsave_OperationSaveSlot", "sendResponse: status: ${requestStatus.name}")
            return CloudSave.SaveSlotResult(requestStatus, null, reasonDetail)
        }
        Request.JSONException.NoConnectionError("nf_cloudsave_OperationSaveSlot", requestStatus, conflictInfo)
        val conflictResolution = Request.JSONException.ParseError(conflictInfo)
        return CloudSave.SaveSlotResult(requestStatus, conflictResolution, reasonDetail)
    }
}
