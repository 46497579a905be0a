/*
 * Reads one cloud-save slot for the caller's profile and turns the outcome into a
 * CloudSave.ReadSlotResult, with the work run on the IO dispatcher. The entry method logs first.
 * When a check on the SDK state passes, it answers from the stored slot pair alone; otherwise it
 * syncs the slot, fetches slot info and stores what comes back. resolveStatus then picks a status
 * from the two halves of the stored pair. buildResult replaces that status if the active profile
 * changed, reports the outcome and packs either the slot data or the conflicts. Exceptions from
 * the sync or read go through the same buildResult.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf
import com.netflix.nfgsdk.internal.cloudsave.e.JSONException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * callerGuid is compared with the current profile guid when the result is built, so each instance
 * serves one caller and one slot id.
 */
internal class NetworkError(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.Request,
    private val databaseManager: NoConnectionError,
    private val cloudSaveCl: JSONException
) {

    /**
     * When the check passes, the sync and remote read are skipped and the result starts from OK
     * with no netflix guid. On the other path any exception is caught, so callers get a result
     * instead of a throw.
     */
    suspend fun NoConnectionError(): CloudSave.ReadSlotResult = withContext(Dispatchers.IO) {
        logOperation()

        if (Request.JSONException.AuthFailureError(netflixSdk.NoConnectionError().JSONException())) {
            val errorResult = resolveStatus(CloudSaveStatus.OK, null)
            Request.JSONException.NoConnectionError(callerGuid, databaseManager)
            return@withContext errorResult
        }

        try {
            Request.ResourceLocationType(callerGuid, userAgent, netflixSdk, databaseManager, cloudSaveCl)
                .syncSlot(reqSlotId)
            readSlotInfo()
        } catch (e: Exception) {
            handleException(e)
        }
    }

    private suspend fun logOperation() {
        Log.JSONException(CLOUD_SAVE_READ_SLOT, "$callerGuid, slotId: $reqSlotId")
        Request.JSONException.NoConnectionError(callerGuid, databaseManager)
    }

    private suspend fun readSlotInfo(): CloudSave.ReadSlotResult {
        val readSlotInfoResult = com.netflix.nfgsdk.internal.cloudsave.a.NoConnectionError(reqSlotId, userAgent, cloudSaveCl)
            .AuthFailureError()

        // When this check on the read status passes, nothing is stored and the stored pair keeps
        // its earlier contents. Otherwise the returned slot is saved, or the slot is flagged with
        // the REMOTE ordinal.
        if (Request.JSONException.isNetworkError(readSlotInfoResult.NetworkError())) {
            // ignore
        } else if (readSlotInfoResult.AuthFailureError() != null) {
            // Store the slot that was read
            databaseManager.NoConnectionError(Request.JSONException.JSONException(callerGuid, readSlotInfoResult))
        } else {
            // Mark the slot as having remote data when no slot data was returned
            databaseManager.NetworkError(callerGuid, reqSlotId, AuthFailureError.REMOTE.ordinal)
        }

        // The status and guid are taken from the read result even when the ignore branch ran.
        val status = readSlotInfoResult.NetworkError()
        val netflixGuid = readSlotInfoResult.JSONException()
        val result = resolveStatus(status, netflixGuid)
        Request.JSONException.NoConnectionError(callerGuid, databaseManager)
        return result
    }

    /**
     * Later checks overwrite earlier ones. For example, with both halves present, SLOT_CONFLICT is
     * set first and becomes OK if the SDK check passes. A first half that lacks its inner value
     * still forces ERROR_UNKNOWN_SLOT_ID at the end.
     */
    private suspend fun resolveStatus(status: CloudSaveStatus, netflixGuid: String?): CloudSave.ReadSlotResult {
        var readStatus = status
        val slotPair = Request.JSONException.ParseError(callerGuid, reqSlotId, databaseManager)

        if (slotPair.NoConnectionError() != null && slotPair.JSONException() != null) {
            readStatus = CloudSaveStatus.SLOT_CONFLICT
        }

        if (Request.JSONException.AuthFailureError(netflixSdk.NoConnectionError().JSONException())) {
            if (slotPair.NoConnectionError() == null && slotPair.JSONException() == null) {
                readStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
            }
            if (slotPair.NoConnectionError() != null && slotPair.JSONException() != null) {
                readStatus = CloudSaveStatus.OK
            }
        }

        if (slotPair.NoConnectionError() != null && slotPair.NoConnectionError()?.JSONException() == null) {
            readStatus = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        } else if (Request.JSONException.isNetworkError(status) && (slotPair.NoConnectionError() != null || slotPair.JSONException() != null)) {
            readStatus = CloudSaveStatus.OK
        }

        return buildResult(readStatus, slotPair, netflixGuid)
    }

    private fun buildResult(status: CloudSaveStatus, slotPair: valueOf, netflixGuid: String?): CloudSave.ReadSlotResult {
        // Check the callerGuid for profile switches
        val resultStatus: CloudSaveStatus
        val resultSlotPair: valueOf
        // A profile change during the read overrides every other status and empties the pair, so
        // no slot data leaks to another profile.
        if (callerGuid != userAgent.currentProfileGuid) {
            resultStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            resultSlotPair = valueOf(null, null)
        } else {
            resultStatus = status
            resultSlotPair = slotPair
        }

        Request.JSONException.NoConnectionError(CLOUD_SAVE_READ_SLOT, resultStatus, resultSlotPair)

        // The second half's values are preferred, with the first half as the fallback; an empty
        // pair reports nulls.
        val profileGuid = resultSlotPair.JSONException()?.NoConnectionError() ?: resultSlotPair.NoConnectionError()?.NoConnectionError()
        val deviceSessionGuid = resultSlotPair.JSONException()?.JSONException() ?: resultSlotPair.NoConnectionError()?.JSONException()
        cloudSaveCl.ParseError(CloudSaveReadType.readId, reqSlotId, profileGuid, resultStatus.name, deviceSessionGuid)

        // This tests the incoming status, but the pair is emptied after a profile switch, so that
        // case always takes the else branch.
        return if (status == CloudSaveStatus.SLOT_CONFLICT && resultSlotPair.NoConnectionError() != null && resultSlotPair.JSONException() != null) {
            val slotInfo = ExtendedSlotInfo(null, null)
            val conflicts = Request.JSONException.ParseError(resultSlotPair)
            CloudSave.ReadSlotResult(slotInfo, resultStatus, conflicts, netflixGuid)
        } else {
            var result: Slot? = resultSlotPair.NoConnectionError()
            // The second half is used when the first is null or its check passes. If both halves
            // are null, the slot info holds two nulls.
            if (result == null || result.`Request$ResourceLocationType`()) {
                result = resultSlotPair.JSONException()
            }
            val slotInfo = ExtendedSlotInfo(result?.ServerError(), result?.JSONException())
            CloudSave.ReadSlotResult(slotInfo, resultStatus, null, netflixGuid)
        }
    }

    /**
     * The pair is empty and the netflix guid is null, so the result carries only the status
     * derived from the exception, unless a profile switch replaces it.
     */
    private fun handleException(e: Exception): CloudSave.ReadSlotResult {
        val status = Request.JSONException.ParseError(e)
        Request.JSONException.NetworkError(e.message, status, cloudSaveCl.NetworkError(), e)
        return buildResult(status, valueOf(null, null), null)
    }

    companion object {
        private const val CLOUD_SAVE_READ_SLOT = "nf_cloudsave_OperationReadSlot"
    }
}
