/*
 * Resolves a cloud save conflict for one slot, either by adopting the remote row or by promoting
 * the local row and pushing it. resolveConflict runs resolveInternal on the IO dispatcher and
 * turns any thrown exception into an error report. Every outcome goes through buildResult, which
 * derives the final status and passes it to the cloud save client before wrapping it in a
 * ResolveConflictResult. The steps share the database manager, the chosen resolution and the
 * request id reqUuid.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotSource
import com.netflix.nfgsdk.internal.cloudsave.db.SyncOperation
import com.netflix.nfgsdk.internal.cloudsave.e.JSONException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves conflicting slots in the local db and the cloudsave server
 */
internal class ParseError(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: com.netflix.nfgsdk.internal.Request,
    databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError,
    private val resolution: CloudSaveResolution,
    private val cloudSaveClient: JSONException,
    private val reqUuid: String = Request.ParseError()
) :
    com.netflix.nfgsdk.internal.cloudsave.d.NoConnectionError(
        callerGuid,
        reqSlotId,
        userAgent,
        netflixSdk,
        databaseManager
    ) {

    /**
     * Ignores syncOperation, so callers of the base getResponse receive a ResolveConflictResult
     * built by buildResult.
     */
    override fun getResponse(
        status: CloudSaveStatus,
        cloudSaveGuid: String?,
        slotId: String?,
        syncOperation: SyncOperation?,
        errorDescription: String?
    ): CloudSave.CallbackResult = buildResult(status, cloudSaveGuid, slotId, errorDescription)

    suspend fun resolveConflict(): CloudSave.ResolveConflictResult =
        withContext(Dispatchers.IO) {
            logResolution(resolution)
            val result = try {
                resolveInternal()
            } catch (e: Exception) {
                reportError(
                    "nf_cloudsave_OperationResolveConflict",
                    reqUuid,
                    cloudSaveClient.NetworkError(),
                    e
                )
            }
            // The cast expects reportError to return a ResolveConflictResult; any other type
            // throws ClassCastException.
            result as CloudSave.ResolveConflictResult
        }

    suspend fun resolveInternal(): CloudSave.ResolveConflictResult {
        // KEEP_REMOTE works only on REMOTE-source rows. It returns that row's slotId if the lookup
        // finds one, otherwise null.
        if (resolution === CloudSaveResolution.KEEP_REMOTE) {
            databaseManager.ParseError(callerGuid, reqSlotId, SlotSource.REMOTE.ordinal)
            databaseManager.AuthFailureError(callerGuid, reqSlotId, SlotSource.REMOTE.ordinal)
                ?.let { return resolveWithSlotId(it.slotId) }
            return resolveWithSlotId(null)
        }
        // 1) still exists locally anywhere?
        val localSlot = findLocalSlot() ?: return resolveWithSlotId(null)

        // Runs before the check at the next step, so the promoted local row is stored even when
        // that check returns early.
        saveSlot(localSlot)

        // 3) are we supported?
        val applicationContext = netflixSdk.NoConnectionError().JSONException()
        if (Request.AuthFailureError(applicationContext)) {
            return resolveWithSlotId(localSlot.slotId)
        }

        // A slot with content goes through handleSnapshot, and Request.NoConnectionError runs only
        // after it finishes, the same order used in resolveWithSlotId.
        if (!localSlot.isLocalWithoutContent()) {
            val result =
                handleSnapshot("nf_cloudsave_OperationResolveConflict", localSlot, cloudSaveClient)
            Request.NoConnectionError(callerGuid, databaseManager)
            return result as CloudSave.ResolveConflictResult
        }

        // otherwise, delete
        Log.d("nf_cloudsave_OperationResolveConflict", "doing pending delete for local resolve case")
        // A slot without content becomes a pending delete. Unlike the other paths, this one
        // returns without calling Request.NoConnectionError.
        val previousUpload = com.netflix.nfgsdk.internal.cloudsave.d.DeleteSlotOperation(
            callerGuid,
            reqSlotId,
            userAgent,
            netflixSdk,
            databaseManager,
            cloudSaveClient
        )
            .JSONException("nf_cloudsave_OperationResolveConflict", localSlot)
        Log.d(
            "nf_cloudsave_OperationResolveConflict",
            "previousUpload result " + previousUpload.status
        )
        // The delete's status and error description become the result, with reqSlotId as the guid
        // and no slot id.
        return buildResult(
            previousUpload.status, reqSlotId, null, previousUpload.errorDescription
        )
    }

    private suspend fun resolveWithSlotId(slotId: String?): CloudSave.ResolveConflictResult {
        // Always reports OK, passing reqSlotId as the guid, then calls Request.NoConnectionError
        // for the caller.
        return (getResponse(CloudSaveStatus.OK, reqSlotId, slotId) as CloudSave.ResolveConflictResult)
            .also { Request.NoConnectionError(callerGuid, databaseManager) }
    }

    /**
     * A CONFLICT row is preferred over a LOCAL one. Whichever is found has its content copied into
     * a new LOCAL-source Slot stamped with reqUuid, so a conflict copy becomes the local slot.
     */
    private suspend fun findLocalSlot(): Slot? {
        val local = databaseManager.AuthFailureError(callerGuid, reqSlotId, SlotSource.CONFLICT.ordinal)
            ?: databaseManager.AuthFailureError(callerGuid, reqSlotId, SlotSource.LOCAL.ordinal)
            ?: return null
        return Slot(
            callerGuid, reqSlotId, local.content, SlotSource.LOCAL.ordinal, null, reqUuid, null
        )
    }

    private fun buildResult(
        status: CloudSaveStatus,
        cloudSaveGuid: String?,
        slotId: String?,
        errorDescription: String?
    ): CloudSave.ResolveConflictResult {
        // The raw status is mapped through Request.NoConnectionError using callerGuid and the
        // current profile guid. That mapped status, not the raw one, is both reported and
        // returned.
        val cloudSaveStatus = Request.NoConnectionError(
            status, cloudSaveGuid, callerGuid,
            userAgent.currentProfileGuid
        )
        cloudSaveClient.ParseError(
            resolution,
            cloudSaveGuid,
            slotId,
            cloudSaveStatus.name
        )
        return CloudSave.ResolveConflictResult(cloudSaveStatus, errorDescription)
    }

    private fun logResolution(resolution: CloudSaveResolution) {
        Log.d(
            "nf_cloudsave_OperationResolveConflict",
            "$callerGuid, slotId: $reqSlotId, data: ${resolution.name}"
        )
    }

    companion object
}
