/*
 * Defines the logging contract for cloud-save traffic. Each read, write and resolve call is logged
 * twice: once as a request when it is sent, and once as a response with its code name and body.
 * The optional slot, profile and payload arguments default to null. The exception is profileGuid
 * on the write pair, which callers must pass explicitly, though it may still be null.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

/**
 * internal interface for logging.
 */
interface CloudSaveLogger {

    /**
     * Returns the priority value attached to emitted events, which may be null.
     */
    fun priority(): String?

    fun logClReadRequest(readType: CloudSaveReadType, slotId: String? = null, profileGuid: String? = null, data: ByteArray? = null)
    fun logClReadResponse(readType: CloudSaveReadType, slotId: String? = null, profileGuid: String? = null, respCodeName: String, respBody: String? = null)

    fun logClWriteRequest(writeType: CloudSaveWriteType, slotId: String? = null, profileGuid: String?, data: ByteArray? = null)
    fun logClWriteResponse(writeType: CloudSaveWriteType, slotId: String? = null, profileGuid: String?, respCodeName: String, respBody: String? = null)

    fun logClResolveRequest(resolution: CloudSaveResolution, slotId: String? = null, profileGuid: String? = null)
    fun logClResolveResponse(resolution: CloudSaveResolution, slotId: String? = null, profileGuid: String? = null, respCodeName: String, respBody: String? = null)

    fun logError(status: CloudSaveStatus, throwable: Throwable)
    fun summarizeSlots(slots: List<Slot>)
}
