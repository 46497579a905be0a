/*
 * Holds a CloudSaveStatus and a list of slot ids, read back through ParseError and
 * AuthFailureError; toString labels both as SlotIdsResponse.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveStatus

data class `Request$ResourceLocationType`(
    private val responseStatus: CloudSaveStatus,
    private val slotIds: List<String>
) {
    fun ParseError(): CloudSaveStatus = responseStatus

    fun AuthFailureError(): List<String> = slotIds

    override fun toString(): String = "SlotIdsResponse(responseStatus=$responseStatus, slotIds=$slotIds)"
}
