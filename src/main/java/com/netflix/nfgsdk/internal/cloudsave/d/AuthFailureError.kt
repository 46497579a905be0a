/*
 * Builds the list of cloud save slot ids for one profile and returns it as a GetSlotIdsResult. The
 * entry method runs on the IO dispatcher and first calls Request.NoConnectionError on the
 * database. A check on the SDK then picks one of two paths. One path returns stored remote ids
 * whose local row is not flagged. The other syncs, loads ids through the resource locator, prunes
 * stale remote rows and merges the loaded ids with local ones. Each path, and each caught
 * exception, ends in sendResponse, which blanks the result after a profile switch and reports the
 * final status to cloudSaveCl.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.a.ParseError as ResourceLocator
import com.netflix.nfgsdk.internal.cloudsave.a.`Request$ResourceLocationType` as ResourceLocationType
import com.netflix.nfgsdk.internal.cloudsave.d.Request.ResourceLocationType as SyncOperation
import com.netflix.nfgsdk.internal.cloudsave.db.AuthFailureError as SlotSource
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError as DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.e.JSONException as CloudSaveCl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthFailureError(private val callerGuid: String, private val userAgent: UserAgent, private val netflixSdk: com.netflix.nfgsdk.internal.Request, private val databaseManager: DatabaseManager, private val cloudSaveCl: CloudSaveCl) {

    companion object {
        private const val TAG = "nf_cloudsave_" + "OperationGetIds"
    }

    suspend fun ParseError(): CloudSave.GetSlotIdsResult = withContext(Dispatchers.IO) {
        this@AuthFailureError.syncDatabase()
        try {
            // The condition comes from a Request check on a value read from netflixSdk, and it
            // decides whether a remote load is attempted at all.
            if (Request.AuthFailureError(this@AuthFailureError.netflixSdk.NoConnectionError().JSONException())) {
                // No network load happens on this branch, so the status is fixed at OK.
                val remoteOnly = this@AuthFailureError.getRemoteOnlySlotIds()
                val responseStatus = sendResponse(CloudSaveStatus.OK, remoteOnly)
                Request.NoConnectionError(this@AuthFailureError.callerGuid, this@AuthFailureError.databaseManager)
                responseStatus
            } else {
                val remoteLocationType = SyncOperation(this@AuthFailureError.callerGuid, this@AuthFailureError.userAgent, this@AuthFailureError.netflixSdk, this@AuthFailureError.databaseManager, this@AuthFailureError.cloudSaveCl)
                remoteLocationType.syncAll()
                val loadResult = ResourceLocator(this@AuthFailureError.userAgent, this@AuthFailureError.cloudSaveCl).JSONException()
                // Pruning runs after the load and before the database read on the next line.
                this@AuthFailureError.pruneStaleRemoteEntries(loadResult)
                val localSlots = this@AuthFailureError.databaseManager.NoConnectionError(this@AuthFailureError.callerGuid)
                // Loaded ids come first and duplicates are dropped. For example, loaded [a, b] and
                // local [b, c] give [a, b, c].
                val combinedSlots = (loadResult.AuthFailureError() + localSlots).distinct()
                // The status comes from the load result, so a load error still reaches
                // sendResponse with whatever ids were merged.
                val responseStatus2 = sendResponse(loadResult.ParseError(), combinedSlots)
                Request.NoConnectionError(this@AuthFailureError.callerGuid, this@AuthFailureError.databaseManager)
                responseStatus2
            }
        } catch (e: Exception) {
            // Any exception thrown by sync, load or the database calls becomes a result with an
            // empty list.
            this@AuthFailureError.handleFailure(e)
        }
    }

    private


        fun sendResponse(status: CloudSaveStatus, data: List<String>): CloudSave.GetSlotIdsResult {
        var outcomeStatus: CloudSaveStatus
        var outcomeData: List<String>
        // A result built for a profile that is no longer current is replaced by an empty list with
        // ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
        if (callerGuid != userAgent.getCurrentProfileGuid()) {
            outcomeData = emptyList()
            outcomeStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        } else {
            outcomeStatus = status
            outcomeData = data
        }

        // A network error as outcome status is reported as OK whenever the outcome's list is
        // non-empty.
        val resultStatus = if (Request.isNetworkError(outcomeStatus) && outcomeData.isNotEmpty()) CloudSaveStatus.OK else outcomeStatus
        // Every returned status is reported here once, including error statuses.
        cloudSaveCl.JSONException(CloudSaveReadType.getIds, null, null, resultStatus.name)
        Log.JSONException(TAG, "sendResponse: status: ${resultStatus.name}, data: $outcomeData")
        return CloudSave.GetSlotIdsResult(outcomeData, resultStatus)
    }

    private suspend fun loadRemoteIds(): List<String> = databaseManager.NetworkError(callerGuid).distinct()

    private suspend fun pruneStaleRemoteEntries(resourceLocationType: ResourceLocationType) {
        // Pruning is skipped when the load status is a network error, the same check
        // sendResponse applies.
        if (Request.isNetworkError(resourceLocationType.ParseError())) {
            return
        }
        // If the remote rows are [a, b, c] and the load returned [b], then rows a and c are
        // deleted.
        val dbSlots = databaseManager.NoConnectionError(callerGuid, SlotSource.REMOTE.ordinal).toMutableList()
        resourceLocationType.AuthFailureError().forEach { slot -> dbSlots.remove(slot) }
        Log.JSONException(TAG, "pruneStaleRemoteEntries pruned remote dbSlots: $dbSlots")
        dbSlots.forEach { slotId -> databaseManager.NetworkError(callerGuid, slotId, SlotSource.REMOTE.ordinal) }
        return
    }

    /**
     * Returns the stored remote ids minus those whose LOCAL row exists and reports true from its
     * flag method.
     */
    private suspend fun getRemoteOnlySlotIds(): List<String> {
        val remoteSlots = loadRemoteIds()
        if (remoteSlots.isEmpty()) {
            return remoteSlots
        }

        val synced = ArrayList<String>()
        remoteSlots.forEach { slotId ->
            val localSlot = databaseManager.AuthFailureError(callerGuid, slotId, SlotSource.LOCAL.ordinal)
            // A missing local row (null) keeps the id in the result.
            if (localSlot?.`Request$ResourceLocationType`() == true) {
                synced.add(slotId)
            }
        }

        // For example, if remote is [a, b] and only a's local row is flagged, the result is [b].
        return remoteSlots.minus(synced.toSet())
    }

    private suspend fun syncDatabase() {
        Log.JSONException(TAG, callerGuid)
        Request.NoConnectionError(callerGuid, databaseManager)
    }

    private fun handleFailure(e: Exception): CloudSave.GetSlotIdsResult {
        // Request.ParseError maps the exception to a status, and Request.NetworkError receives the
        // message, that status and the exception.
        val responseStatus = Request.ParseError(e)
        Request.NetworkError(e.message, responseStatus, cloudSaveCl.NetworkError(), e)
        // With an empty list, sendResponse never turns a network error status into OK.
        return sendResponse(responseStatus, emptyList())
    }

}
