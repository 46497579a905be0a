/*
 * Keeps cloud-save slot rows in a local database keyed by callerGuid and reqSlotId, sends a
 * SlotMutation for a slot, and turns the returned status into a CloudSave.CallbackResult through
 * the subclass's getResponse. toSlot builds a LOCAL-kind Slot and saveSlot writes it.
 * handleSnapshot reads the REMOTE entry's id, sends the mutation and passes the result to
 * handleResult. handleResult updates rows according to the returned status before answering.
 * reportError starts a background cleanup and maps an exception to a status. Row kinds are stored
 * as AuthFailureError ordinals, so reordering that enum's constants changes the integers written
 * and looked up here.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.a.SlotMutation
import com.netflix.nfgsdk.internal.cloudsave.a.JSONException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base class for cloud-save slot requests; subclasses build the callback result.
 */
internal abstract class NoConnectionError(
    protected val callerGuid: String,
    protected val reqSlotId: String,
    protected val userAgent: UserAgent,
    protected val netflixSdk: com.netflix.nfgsdk.internal.Request,
    protected val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
) {

    /**
     * The REMOTE-kind ParseError call runs before the slot is inserted, and the final Request
     * call, which is handed the database manager, runs only after both database calls have
     * returned.
     */
    suspend fun saveSlot(slot: Slot) {
        databaseManager.ParseError(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError.REMOTE.ordinal
        )
        databaseManager.NoConnectionError(slot)
        Request.JSONException.NoConnectionError(callerGuid, databaseManager)
    }

    /**
     * The Slot is tagged with the LOCAL ordinal and carries reqUuid; its content comes from
     * slotInfo through Request.JSONException.ParseError, and two fields are left null.
     */
    fun toSlot(slotInfo: SlotInfo, reqUuid: String): Slot {
        return Slot(
            callerGuid,
            reqSlotId,
            Request.JSONException.ParseError(slotInfo),
            com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError.LOCAL.ordinal,
            null,
            reqUuid,
            null
        )
    }

    suspend fun handleSnapshot(
        tag: String,
        slot: Slot,
        e: com.netflix.nfgsdk.internal.cloudsave.e.JSONException,
    ): CloudSave.CallbackResult {
        // The id found for the REMOTE entry is both logged as snapshotId and sent as the
        // mutation's second argument.
        val localSlotId = databaseManager.JSONException(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError.REMOTE.ordinal
        )
        // Only a preview of at most 10 characters is logged: a 25-character value logs its first
        // 10, a 4-character value logs all 4, and null stays null.
        val content = slot.JSONException()?.substring(
            0, Math.min(
                slot.JSONException()!!.length,
                10
            )
        )
        Log.JSONException(tag, "slotId: $slot, snapshotId:$localSlotId, content: $content")

        // slot.JSONException() and slot.values() must be non-null here, since the !! operators
        // throw NullPointerException otherwise.
        val request = SlotMutation(
            reqSlotId,
            localSlotId,
            slot.JSONException()!!,
            slot.values()!!,
            userAgent,
            slot.NetworkError(),
            e
        )
        val result = request.NoConnectionError()
        return handleResult(slot, result)
    }

    private suspend fun handleResult(
        slot: Slot,
        e: JSONException,
    ): CloudSave.CallbackResult {
        // Falls back to the LOCAL entry, then writes a CONFLICT entry when neither lookup finds one
        var hasSyncRow = databaseManager.NetworkError(callerGuid, e.NoConnectionError(), e.valueOf()) != null
        if (!hasSyncRow) {
            hasSyncRow = databaseManager.AuthFailureError(
                callerGuid,
                reqSlotId,
                com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError.LOCAL.ordinal
            ) != null
            if (!hasSyncRow) {
                databaseManager.NetworkError(
                    callerGuid,
                    reqSlotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError.CONFLICT.ordinal
                )
                hasSyncRow = true
            }
        }

        // When the status counts as a network error, the caller gets OK with the result's guid and
        // slot id, and rows stay as the lookup above left them.
        if (Request.JSONException.isNetworkError(e.NetworkError())) {
            return getResponse(
                CloudSaveStatus.OK,
                e.NoConnectionError(),
                e.ParseError()
            )
        } else {
            val statusCode = e.NetworkError()
            when (statusCode) {
                // The three-argument AuthFailureError call keyed by e.valueOf() runs before the
                // slot rebuilt from the result is stored.
                CloudSaveStatus.OK -> {
                    if (hasSyncRow) {
                        databaseManager.AuthFailureError(callerGuid, reqSlotId, e.valueOf())
                    }
                    databaseManager.JSONException(Request.JSONException.JSONException(callerGuid, e))
                    return getResponse(
                        CloudSaveStatus.OK,
                        e.NoConnectionError(),
                        e.ParseError()
                    )
                }
                // The slot rebuilt from the result is stored before the hasSyncRow check, so it is
                // written even when ERROR_NETWORK is returned.
                CloudSaveStatus.SLOT_CONFLICT -> {
                    val conflictSlot = Request.JSONException.JSONException(callerGuid, e)
                    databaseManager.JSONException(conflictSlot)
                    if (!hasSyncRow) {
                        return getResponse(
                            CloudSaveStatus.ERROR_NETWORK,
                            e.NoConnectionError(),
                            e.ParseError()
                        )
                    }
                    databaseManager.AuthFailureError(callerGuid, reqSlotId, e.valueOf())
                    databaseManager.JSONException(Request.JSONException.AuthFailureError(callerGuid, slot))
                    // The conflict is built from the database after the two writes above, so it
                    // reflects them; the response passes SLOT_CONFLICT through with reqSlotId as
                    // guid and the conflict's own slot id.
                    val conflict = Request.JSONException.ParseError(callerGuid, reqSlotId, databaseManager)
                    return getResponse(
                        statusCode = e.NetworkError(),
                        guid = reqSlotId,
                        slotId = conflict.JSONException()?.NoConnectionError(),
                        valueOf = conflict
                    )
                }
                // These three statuses return the result's guid, slot id and JSONException()
                // content, with no valueOf.
                CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED,
                CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED,
                CloudSaveStatus.ERROR_VALIDATION -> {
                    if (hasSyncRow) {
                        databaseManager.AuthFailureError(callerGuid, reqSlotId, e.valueOf())
                    }
                    return getResponse(
                        statusCode = e.NetworkError(),
                        guid = e.NoConnectionError(),
                        slotId = e.ParseError(),
                        valueOf = null,
                        content = e.JSONException()
                    )
                }
                CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                    if (hasSyncRow) {
                        databaseManager.AuthFailureError(callerGuid, reqSlotId, e.valueOf())
                    }
                    // Unlike the other error branches, this one also makes the same NetworkError
                    // call shape used for the CONFLICT entry, here with the REMOTE ordinal.
                    databaseManager.NetworkError(
                        callerGuid,
                        reqSlotId,
                        com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError.REMOTE.ordinal
                    )
                    return getResponse(
                        statusCode = e.NetworkError(),
                        guid = e.NoConnectionError(),
                        slotId = e.ParseError(),
                        valueOf = null,
                        content = e.JSONException()
                    )
                }
                CloudSaveStatus.ERROR_INTERNAL -> {
                    if (hasSyncRow) {
                        databaseManager.AuthFailureError(callerGuid, reqSlotId, e.valueOf())
                    }
                    // The guid is reqSlotId rather than the result's guid, and no content is
                    // passed.
                    return getResponse(
                        statusCode = e.NetworkError(),
                        guid = reqSlotId,
                        slotId = e.ParseError(),
                        valueOf = null,
                        content = null
                    )
                }
                else -> {
                    // Any status not listed above comes here and then falls through to the
                    // ERROR_UNKNOWN response below.
                    if (hasSyncRow) {
                        databaseManager.AuthFailureError(callerGuid, reqSlotId, e.valueOf())
                    }
                }
            }
        }
        // Only the else branch reaches this line, because every other branch returns. For example,
        // an unlisted status yields ERROR_UNKNOWN with reqSlotId and the result's slot id.
        return getResponse(
            CloudSaveStatus.ERROR_UNKNOWN,
            reqSlotId,
            e.ParseError()
        )
    }

    suspend fun reportError(
        snapshotName: String,
        key: String,
        slotId: String?,
        e: Exception
    ): CloudSave.CallbackResult {
        // The cleanup runs in a new IO scope that is not awaited, so the result below can be
        // returned before it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                databaseManager.AuthFailureError(callerGuid, reqSlotId, key)
            } catch (t: Exception) {
                // A cleanup failure is only logged under snapshotName and never reaches the
                // caller.
                Log.JSONException(snapshotName, "slot cleanup did not complete: ${t.message}")
            }
        }

        // The status comes from the exception alone; the response always carries reqSlotId and a
        // null slot id.
        val status = Request.JSONException.ParseError(e)
        Request.JSONException.NetworkError(e.message, status, slotId, e)
        return getResponse(status, reqSlotId, null)
    }

    /**
     * valueOf and content default to null, so the OK paths and reportError pass only the first
     * three arguments.
     */
    abstract fun getResponse(
        statusCode: CloudSaveStatus,
        guid: String?,
        slotId: String?,
        valueOf: valueOf? = null,
        content: String? = null
    ): CloudSave.CallbackResult
}
