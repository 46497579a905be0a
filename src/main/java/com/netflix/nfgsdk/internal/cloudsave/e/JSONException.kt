package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType

/**
 * The cloud-save logger under the names the request classes call. Each name hands on to the
 * CloudSaveLogger method of the same duty; the overloads are told apart by their parameters.
 */
interface JSONException : CloudSaveLogger {

    /**
     * The id attached to every event (the game session's), or null.
     */
    fun NetworkError(): String? = priority()

    /** Read request. */
    fun ParseError(readType: CloudSaveReadType, slotId: String? = null) =
        logClReadRequest(readType, slotId)

    /** Read response without a body. */
    fun JSONException(readType: CloudSaveReadType, slotId: String?, profileGuid: String?, respCodeName: String) =
        logClReadResponse(readType, slotId, profileGuid, respCodeName)

    /** Read response with a body. */
    fun ParseError(readType: CloudSaveReadType, slotId: String?, profileGuid: String?, respCodeName: String, respBody: String?) =
        logClReadResponse(readType, slotId, profileGuid, respCodeName, respBody)

    /** Write request carrying the data written. */
    fun JSONException(writeType: CloudSaveWriteType, slotId: String?, profileGuid: String?, data: ByteArray?) =
        logClWriteRequest(writeType, slotId, profileGuid, data)

    /** Write request without data. */
    fun ParseError(writeType: CloudSaveWriteType, slotId: String?, profileGuid: String?) =
        logClWriteRequest(writeType, slotId, profileGuid)

    /** Write response with a body. */
    fun NetworkError(writeType: CloudSaveWriteType, slotId: String?, profileGuid: String?, respCodeName: String, respBody: String?) =
        logClWriteResponse(writeType, slotId, profileGuid, respCodeName, respBody)

    /** Write response without a body. */
    fun NoConnectionError(writeType: CloudSaveWriteType, slotId: String?, profileGuid: String?, respCodeName: String) =
        logClWriteResponse(writeType, slotId, profileGuid, respCodeName)

    /** Conflict resolution request. */
    fun JSONException(resolution: CloudSaveResolution, slotId: String?) =
        logClResolveRequest(resolution, slotId)

    /** Conflict resolution response. */
    fun ParseError(resolution: CloudSaveResolution, slotId: String?, profileGuid: String?, respCodeName: String) =
        logClResolveResponse(resolution, slotId, profileGuid, respCodeName)

    /** A failure of a cloud-save call. */
    fun ParseError(status: CloudSaveStatus, throwable: Throwable) = logError(status, throwable)
}
