/*
 * Implements the CloudSave calls for games by running each request as a coroutine on an IO scope
 * and handing the result back to the game's callback on the main thread. The user agent comes from
 * an asynchronous initialization callback registered at construction, and every request depends on
 * it. Each request first records the attempt on cloudSaveCl and checks the profile state. If the
 * profile is ready, the request builds a one-shot job from the profile GUID, user agent,
 * netflixSdk, the shared cloudSaveDb and cloudSaveCl, and returns that job's result. If the job
 * throws, the exception becomes a status that accounts for profile switches.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.cloudsave.d.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.d.ParseError
import com.netflix.nfgsdk.internal.cloudsave.d.ServerError
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.e.JSONException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkError(private val cloudSaveCl: JSONException, private val netflixSdk: Request) : CloudSave {

    /**
     * Stays null until the initialization callback succeeds; profileStatus treats null as
     * ERROR_PLATFORM_NOT_INITIALIZED, so requests made before then fail fast instead of
     * dereferencing it.
     */
    var userAgent: UserAgent? = null

    /**
     * The SupervisorJob keeps one failed request coroutine from cancelling the scope and the other
     * requests that are running.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Built once and passed to every job, so all operations share the same instance.
     */
    val cloudSaveDb = NoConnectionError(netflixSdk.NoConnectionError().JSONException(), cloudSaveCl)

    init {
        // Runs at construction; ParseError is the success path and NetworkError is the failure
        // path.
        netflixSdk.AuthFailureError().JSONException(object : com.netflix.mediaclient.service.Request {
            override fun ParseError(agent: UserAgent) {
                // The field is assigned before registerProfileListener runs, because that method
                // dereferences userAgent with !!.
                this@NetworkError.userAgent = agent
                Log.JSONException(TAG, "onInitialized")
                registerProfileListener()

                scope.launch {
                    com.netflix.nfgsdk.internal.cloudsave.d.Request.JSONException.NoConnectionError(
                            null,
                            cloudSaveDb)
                }
            }

            override fun NetworkError(status: Status) {
                // Only logs the failure; userAgent stays null, so later requests return
                // ERROR_PLATFORM_NOT_INITIALIZED.
                Log.NoConnectionError(TAG, "onInitializationFailed " + status)
            }
        })
    }

    override fun getSlotIds(callback: CloudSave.GetSlotIdsCallback) {
        // Declared outside the try so the catch block can pass it to checkProfile; it is only
        // reassigned after profileStatus returns OK.
        var currentProfileGuid = ""
        scope.launch {
            val result = try {
                // Recorded before the profile check, so the attempt is logged even when the call
                // ends with a non-OK status.
                cloudSaveCl.ParseError(CloudSaveReadType.getIds)

                val status = profileStatus()
                // Non-OK statuses go straight back to the caller with an empty id list, as
                // profileStatus documents.
                if (status != CloudSaveStatus.OK) {
                    slotIdsResult(status, emptyList<String>())
                } else {
                    // profileStatus returned OK just before this, so the agent and its GUID were
                    // both non-null at that check.
                    currentProfileGuid = userAgent!!.currentProfileGuid!!
                    val job = AuthFailureError(currentProfileGuid, userAgent!!, netflixSdk, cloudSaveDb, cloudSaveCl)
                    val result = job.ParseError()
                    result
                }
            } catch (e: Exception) {
                // If the profile changed while the job ran, the result becomes
                // ERROR_INTERRUPTED_BY_PROFILE_SWITCH; otherwise it is ERROR_UNKNOWN.
                val status = checkProfile(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("getSlotIds() threw an exception", status, e)
                cloudSaveCl.JSONException(CloudSaveReadType.getIds, null, null, status.name)
                slotIdsResult(status, emptyList<String>())
            }

            // Sits outside the try, so the callback runs exactly once whether the job succeeded,
            // the profile was not ready or an exception was caught.
            deliverResult { callback.onResult(result) }
        }
    }

    override fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: CloudSave.SaveSlotCallback) {
        var currentProfileGuid = ""
        scope.launch {
            val result = try {
                // Records the write together with the slot's data bytes before any profile check.
                cloudSaveCl.JSONException(CloudSaveWriteType.saveSlot, slotId, null, slotInfo.getDataBytes())

                val status = profileStatus()
                if (status != CloudSaveStatus.OK) {
                    saveSlotResult(status)
                } else {
                    currentProfileGuid = userAgent!!.currentProfileGuid!!
                    val job = ServerError(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            slotInfo,
                            cloudSaveCl)
                    val result = job.ParseError()
                    result
                }
            } catch (e: Exception) {
                // Same mapping as getSlotIds: a profile change during the save turns the failure
                // into a profile-switch status.
                val status = checkProfile(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN)
                cloudSaveCl.NetworkError(
                    CloudSaveWriteType.saveSlot,
                    slotId,
                    null,
                    status.name,
                    null
                )
                logFailure("saveSlot(\"$slotId\") threw an exception", status, e)
                saveSlotResult(status)
            }

            deliverResult { callback.onResult(result) }
        }
    }

    override fun readSlot(slotId: String, callback: CloudSave.ReadSlotCallback) {
        var currentProfileGuid = ""
        scope.launch {
            // Unlike getSlotIds and saveSlot, the read is recorded outside the try block.
            cloudSaveCl.ParseError(CloudSaveReadType.readId, slotId)

            val result = try {
                val status = profileStatus()
                if (status != CloudSaveStatus.OK) {
                    readSlotResult(status)
                } else {
                    currentProfileGuid = userAgent!!.currentProfileGuid!!
                    // Bound to the GUID captured above, so the job reads the slot of the profile
                    // that was active when the request started.
                    val job = com.netflix.nfgsdk.internal.cloudsave.d.NetworkError(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            cloudSaveCl)
                    val result = job.NoConnectionError()
                    result
                }

            } catch (e: Exception) {
                val status = checkProfile(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("readSlot(\"$slotId\") threw an exception", status, e)
                // The failure record carries the status name so it can be matched with the earlier
                // readId record.
                cloudSaveCl.JSONException(CloudSaveReadType.readId, slotId, null, status.name)
                readSlotResult(status)
            }
            deliverResult { callback.onResult(result) }
        }
    }

    override fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback) {
        var currentProfileGuid = ""

        scope.launch {
            cloudSaveCl.ParseError(CloudSaveWriteType.deleteSlot, slotId, null)

            val result = try {

                val status = profileStatus()
                if (status != CloudSaveStatus.OK) {
                    deleteSlotResult(status)
                } else {
                    currentProfileGuid = userAgent!!.currentProfileGuid!!
                    // Built with the same inputs as the read job; its NoConnectionError call
                    // produces the DeleteSlotResult.
                    val job = com.netflix.nfgsdk.internal.cloudsave.d.DeleteSlotOperation(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            cloudSaveCl)
                    val result = job.NoConnectionError()
                    result
                }

            } catch (e: Exception) {
                val status = checkProfile(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("deleteSlot(\"$slotId\") threw an exception", status, e)
                // Records the failed delete with its slot id and the status name.
                cloudSaveCl.NoConnectionError(
                    CloudSaveWriteType.deleteSlot,
                    slotId,
                    null,
                    status.name
                )
                deleteSlotResult(status)
            }
            deliverResult { callback.onResult(result) }
        }
    }

    override fun resolveConflict(slotId: String, resolution: CloudSaveResolution, callback: CloudSave.ResolveConflictCallback) {
        var currentProfileGuid = ""
        scope.launch {
            // Records which resolution was requested for the slot before the profile check.
            cloudSaveCl.JSONException(resolution, slotId)
            val result = try {
                val status = profileStatus()
                if (status != CloudSaveStatus.OK) {
                    resolveConflictResult(status)
                } else {
                    currentProfileGuid = userAgent!!.currentProfileGuid!!
                    // Receives the chosen resolution along with the usual profile and shared
                    // dependencies.
                    val job = ParseError(currentProfileGuid, slotId, userAgent!!, netflixSdk, cloudSaveDb, resolution, cloudSaveCl)
                    val result = job.resolveConflict()
                    result
                }

            } catch (e: Exception) {
                val status = checkProfile(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN)
                logFailure("resolveConflict(\"$slotId\") threw an exception", status, e)
                // Logs the failed resolution with the final status name.
                cloudSaveCl.ParseError(resolution, slotId, null, status.name)
                resolveConflictResult(status)
            }
            deliverResult { callback.onResult(result) }
        }
    }

    /**
     * Needs a non-null userAgent, so it is called only from the initialization success callback,
     * after the field is assigned.
     */
    private fun registerProfileListener() {
        userAgent!!.addListener(object : UserStatusListener {
            override fun onLogin() {
                return
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                return
            }

            override fun onProfileChange(success: Boolean) {
                return
            }
        })
    }

    /**
     * Check the current profile state.
     *
     * @return the current profile status. If it is not the OK status, then the value must be
     * returned directly from the SDK function.
     */
    private fun profileStatus(): CloudSaveStatus {
        // Copied to a local so the null check and the GUID lookup use the same reference, which
        // also lets the compiler smart-cast it.
        val userAgent = userAgent
        if (userAgent == null) {
            return CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (userAgent.getCurrentProfileGuid() == null) {
            return CloudSaveStatus.ERROR_USER_PROFILE_NOT_SELECTED
        }

        return CloudSaveStatus.OK
    }

    /**
     * Used on the non-OK and exception paths, where the id list is always empty.
     */
    private fun slotIdsResult(status: CloudSaveStatus, slotIds: List<String>): CloudSave.GetSlotIdsResult {
        return CloudSave.GetSlotIdsResult(slotIds, status)
    }

    /**
     * Check to see if the current profile still matches. If it does match, then the status provided
     * will be returned. If it does not match, then an ERROR_INTERRUPTED_BY_PROFILE_SWITCH will be returned.
     *
     * @param guid the guid to match
     * @param status the status to return if it matches
     * @return the status to return to the caller
     */
    private fun checkProfile(guid: String, status: CloudSaveStatus): CloudSaveStatus {
        // Example: a request captured "p1", the user switched to "p2" and the job then threw, so
        // the call reports ERROR_INTERRUPTED_BY_PROFILE_SWITCH instead of ERROR_UNKNOWN.
        return if (guid == userAgent!!.currentProfileGuid) {
            status
        } else CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
    }

    private fun logFailure(msg: String, status: CloudSaveStatus, t: Throwable) {
        // A cancellation whose message is exactly "user signed out" is treated as expected, so
        // nothing is logged or reported for it.
        if (t is CancellationException && t.message == "user signed out") {
            return
        }

        Log.NoConnectionError(TAG, "$msg: $t")
        // Stack traces are printed only when this flag is set; the one-line log above is always
        // written.
        if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) {
            t.printStackTrace()
        }
        // Reports the final status and the throwable to cloudSaveCl for every failure that reaches
        // this point.
        cloudSaveCl.ParseError(status, t)
    }

    /**
     * Delivers the callback on the main thread.
     *
     * The callback runs in a non-cancellable context, so it is still invoked when the calling
     * coroutine has been cancelled.
     *
     * @param block the callback invocation
     */
    private suspend fun deliverResult(block: suspend () -> Unit) {
        // NonCancellable is the outer context, so the switch to Main and the callback still run
        // when the request coroutine has been cancelled.
        withContext(NonCancellable) {
            withContext(Dispatchers.Main) { block() }
        }
    }

    private fun saveSlotResult(status: CloudSaveStatus): CloudSave.SaveSlotResult {
        return CloudSave.SaveSlotResult(status)
    }

    private fun readSlotResult(status: CloudSaveStatus): CloudSave.ReadSlotResult {
        // Failures carry an ExtendedSlotInfo with both fields null, so callers must check the
        // status before reading slot data.
        return CloudSave.ReadSlotResult(
            ExtendedSlotInfo(null, null),
            status
        )
    }


    /**
     * Wraps the status alone; no other data is returned on the delete error paths.
     */
    private fun deleteSlotResult(status: CloudSaveStatus): CloudSave.DeleteSlotResult {
        return CloudSave.DeleteSlotResult(status)
    }

    private fun resolveConflictResult(status: CloudSaveStatus): CloudSave.ResolveConflictResult {
        return CloudSave.ResolveConflictResult(status)
    }

    companion object {
        /**
         * Tag used for every log line written by this class.
         */
        private const val TAG = "nf_cloudsave"
    }
}
