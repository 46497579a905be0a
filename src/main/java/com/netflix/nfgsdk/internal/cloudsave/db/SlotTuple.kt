package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Pairs a slot's local and remote rows; either side may be absent.
 */
data class SlotTuple(
    val local: Slot?,
    val remote: Slot?
) {
    fun NoConnectionError(): Slot? = local

    fun JSONException(): Slot? = remote
}

/**
 * The local/remote pair under the names the request classes use.
 */
typealias valueOf = SlotTuple

typealias SyncOperation = SlotTuple
