/*
 * Shared helpers for cloud-save requests, plus a syncer that pushes pending local slots to the
 * server. Helper maps exceptions to CloudSaveStatus values, reports failures as ErrorOccurred
 * events, and encodes data as Base64, CRC32 or UUID strings. It also builds Slot rows tagged
 * REMOTE or CONFLICT and loads a local/remote slot pair from the database controller.
 * ResourceLocationType first checks connectivity, then walks the caller's LOCAL slots one at a
 * time, sending each either to a delete operation or to conflict resolution. The companion object
 * extends Helper, so these helpers are reachable on Request itself and through its helper field.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.valueOf
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32
import net.sqlcipher.database.SQLiteFullException

private const val TAG = "nf_cloudsave_exception"
private const val TAG_SYNC_PENDING = "nf_cloudsave_syncPending"
/**
 * Logged by both sync entry points when the connectivity check fails, before any database access.
 */
private const val TEXT_OFFLINE = "can't sync while offline, skipping"

/**
 * Contains methods used by the other request classes.
 */
class Request {
    /**
     * Open so the companion object can inherit it. It holds no state, so any instance behaves the
     * same.
     */
    open class Helper {
        fun NetworkError(
            errorItem: String?,
            status: CloudSaveStatus,
            profGuid: String?,
            error: Throwable,
        ) {
            // The stack trace is printed only when the external util flag is set; the error string
            // is always logged.
            Log.NoConnectionError(TAG, error.toString())
            if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) {
                error.printStackTrace()
            }
            // The reported message is errorItem when given, else the status name, and the cause is
            // wrapped in a CloudSaveException before being passed through the Log conversion.
            val details =
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.NoConnectionError(CloudSaveException(errorItem ?: status.name, error)),
                    null,
                )

            // Sent with profGuid so the event is tied to the profile, which may be null.
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.cloudSave,
                    details,
                    profGuid,
                ),
            )
        }

        /**
         * Checked in order. Any exception not listed, including unrelated runtime errors, becomes
         * ERROR_NETWORK, so isNetworkError returns true for it.
         */
        fun ParseError(error: Throwable): CloudSaveStatus =
            when (error) {
                is SQLiteFullException -> CloudSaveStatus.ERROR_IO
                is NumberFormatException -> CloudSaveStatus.ERROR_INTERNAL
                is CompletionException -> CloudSaveStatus.ERROR_INTERNAL
                else -> CloudSaveStatus.ERROR_NETWORK
            }

        fun isNetworkError(response: CloudSaveStatus): Boolean = response == CloudSaveStatus.ERROR_NETWORK

        /**
         * Returns the unsigned 32-bit CRC of the string's UTF-8 bytes as a decimal string, from 0
         * to 4294967295.
         */
        fun ParseError(data: String): String = CRC32().apply { update(data.toByteArray()) }.value.toString()

        /**
         * A null input gives a null result rather than an empty string; the decoder below mirrors
         * this.
         */
        fun NetworkError(data: ByteArray?): String? = data?.let { Base64.getEncoder().encodeToString(it) }

        fun NoConnectionError(data: String?): ByteArray? = data?.let { Base64.getDecoder().decode(it) }

        fun ParseError(): String = UUID.randomUUID().toString()

        /**
         * True when isOffline() reports offline or the util context check returns false; both sync
         * entry points skip work on true.
         */
        fun AuthFailureError(context: Context): Boolean =
            isOffline() || !com.netflix.mediaclient.util.valueOf.NoConnectionError(context)

        fun JSONException(
            profGuid: String,
            slot: com.netflix.nfgsdk.internal.cloudsave.a.JSONException,
        ): Slot {
            // Turns a server result into a Slot row stored under the REMOTE ordinal for the given
            // profile.
            return Slot(
                profGuid,
                slot.NoConnectionError(),
                slot.AuthFailureError(),
                AuthFailureError.REMOTE.ordinal,
                slot.ParseError(),
                null,
                slot.`Request$ResourceLocationType`(),
            )
        }

        fun AuthFailureError(
            profGuid: String,
            slot: Slot,
        ): Slot {
            // Copies only profile, id and the slot's second field into a CONFLICT row; the other
            // three fields are left null.
            return Slot(
                profGuid,
                slot.AuthFailureError(),
                slot.JSONException(),
                AuthFailureError.CONFLICT.ordinal,
                null,
                null,
                null,
            )
        }

        suspend fun NoConnectionError(
            profGuid: String?,
            dbController: NoConnectionError,
        ) {
            // The profile-specific call runs only for a non-null guid, while the second call
            // always runs, even with null.
            profGuid?.let { dbController.ParseError(it) }
            dbController.AuthFailureError(profGuid)
        }

        /**
         * Both slots must be present: every data read uses !!, so a missing remote or local slot
         * throws NullPointerException.
         */
        fun ParseError(slotTuple: valueOf): ConflictResolution {
            val remote =
                ExtendedSlotInfo(
                    slotTuple.JSONException()!!.ServerError(),
                    slotTuple.JSONException()!!.JSONException(),
                )
            val local =
                ExtendedSlotInfo(
                    slotTuple.NoConnectionError()?.ServerError(),
                    slotTuple.NoConnectionError()!!.JSONException(),
                )
            return ConflictResolution(remote, local)
        }

        fun NoConnectionError(
            tag: String,
            status: CloudSaveStatus,
            slotTuple: valueOf,
        ) {
            // Only the first 10 characters of each slot's data are logged, so long payloads stay
            // out of the log.
            Log.JSONException(
                tag,
                "slotTuple(local)  status: ${status.name}, " +
                    "data: ${slotTuple.NoConnectionError()?.JSONException()?.take(10)}",
            )
            Log.JSONException(
                tag,
                "slotTuple(remote) status: ${status.name}, " +
                    "data: ${slotTuple.JSONException()?.JSONException()?.take(10)}",
            )
        }

        /**
         * Conflict slots take precedence - and are the source of truth for the request,
         * first query these tables to load the request and then fall back on the local
         * if no conflicts exist.
         */
        suspend fun ParseError(
            profGuid: String,
            slotId: String,
            dbController: NoConnectionError,
        ): valueOf {
            // A CONFLICT row wins over a LOCAL row for the same id. The REMOTE row is looked up
            // separately and may be null.
            val local =
                dbController.AuthFailureError(profGuid, slotId, AuthFailureError.CONFLICT.ordinal)
                    ?: dbController.AuthFailureError(profGuid, slotId, AuthFailureError.LOCAL.ordinal)
            return valueOf(
                local,
                dbController.AuthFailureError(profGuid, slotId, AuthFailureError.REMOTE.ordinal),
            )
        }

        /**
         * Builds the result that is sent back to the SDK.
         */
        fun ParseError(
            slotId: String,
            requestId: String,
            status: CloudSaveStatus,
            data: String?,
            timestamp: String?,
        ): com.netflix.nfgsdk.internal.cloudsave.a.JSONException {
            return com.netflix.nfgsdk.internal.cloudsave.a.JSONException(
                status,
                slotId,
                null,
                null,
                timestamp,
                requestId,
                data,
            )
        }

        /**
         * Order matters. If pid is "a" and result is "b", the result is
         * ERROR_INTERRUPTED_BY_PROFILE_SWITCH even when profGuid is null. Only with matching ids
         * does a null profGuid give ERROR_UNKNOWN.
         */
        fun NoConnectionError(
            status: CloudSaveStatus,
            profGuid: String?,
            pid: String,
            result: String?,
        ): CloudSaveStatus =
            when {
                pid != result -> CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
                profGuid == null -> CloudSaveStatus.ERROR_UNKNOWN
                else -> status
            }

        /**
         * ExtendedSlotInfo already carries Base64 text. Other SlotInfo types have their bytes
         * encoded, giving null when dataBytes is null.
         */
        fun ParseError(response: SlotInfo): String? =
            when (response) {
                is ExtendedSlotInfo -> response.base64String
                else -> NetworkError(response.dataBytes)
            }
    }

    /**
     * Syncs pending LOCAL slots for one callerGuid, using the shared helper for the connectivity
     * check.
     */
    class ResourceLocationType(
        private val callerGuid: String,
        private val userAgent: UserAgent,
        private val netflixSdk: com.netflix.nfgsdk.internal.Request,
        private val databaseManager: NoConnectionError,
        private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.e.JSONException,
    ) {
        /**
         * Slots are handled sequentially; each suspend call finishes before the next slot starts.
         */
        suspend fun syncAll() {
            val context = netflixSdk.NoConnectionError().JSONException()
            if (helper.AuthFailureError(context)) {
                Log.JSONException(TAG_SYNC_PENDING, TEXT_OFFLINE)
                return
            }

            val slots =
                databaseManager.NoConnectionError(
                    callerGuid,
                    AuthFailureError.LOCAL.ordinal,
                )
            // With no pending ids there is nothing to sync.
            if (slots.isEmpty()) return

            for (slotId in slots) {
                // An id whose LOCAL row is gone by fetch time is skipped rather than failing the
                // whole sync.
                val slot = databaseManager.AuthFailureError(callerGuid, slotId, AuthFailureError.LOCAL.ordinal) ?: continue
                handleSlot(slot)
            }
        }

        private suspend fun handleSlot(slot: Slot) {
            // The slot's boolean flag selects the pending-delete path over the data upload.
            return if (slot.`Request$ResourceLocationType`()) {
                handlePendingDelete(slot)
            } else {
                handleSyncData(slot)
            }
        }

        /**
         * Same offline guard as syncAll, but only for one id; a missing LOCAL row ends the call
         * silently.
         */
        suspend fun syncSlot(slotId: String) {
            val netContext = netflixSdk.NoConnectionError().JSONException()
            if (helper.AuthFailureError(netContext)) {
                Log.JSONException(TAG_SYNC_PENDING, TEXT_OFFLINE)
                return
            }

            val slotItem =
                databaseManager.AuthFailureError(
                    callerGuid,
                    slotId,
                    AuthFailureError.LOCAL.ordinal,
                ) ?: return
            handleSlot(slotItem)
        }

        private suspend fun handleSyncData(slot: Slot) {
            // KEEP_LOCAL is passed as the resolution, so the pending local copy is the one kept.
            ParseError(
                callerGuid,
                slot.AuthFailureError(),
                userAgent,
                netflixSdk,
                databaseManager,
                CloudSaveResolution.KEEP_LOCAL,
                cloudSaveCl,
            ).resolveConflict()
        }

        private suspend fun handlePendingDelete(slot: Slot) {
            Log.JSONException(TAG_SYNC_PENDING, "handling pending delete case")
            // The slot row itself is handed over along with the log tag, so the delete works on
            // the same row that was read.
            DeleteSlotOperation(
                callerGuid,
                slot.AuthFailureError(),
                userAgent,
                netflixSdk,
                databaseManager,
                cloudSaveCl,
            ).JSONException(TAG_SYNC_PENDING, slot)
        }
    }

    /**
     * Because it extends Helper, Helper methods can be called on Request directly, for example
     * Request.ParseError().
     */
    companion object JSONException : Helper() {
        fun isOffline(): Boolean = false

        /**
         * A separate Helper instance; ResourceLocationType resolves its helper references to this
         * field.
         */
        val helper = Helper()
    }
}
