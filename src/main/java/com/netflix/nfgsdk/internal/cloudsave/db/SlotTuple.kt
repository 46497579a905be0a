package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Pairs a slot's local and remote rows; either side may be absent.
 */
data class SlotTuple(
    val local: Slot?,
    val remote: Slot?
)
