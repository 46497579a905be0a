package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Database entity representing a slot in the local database.
 */
data class Slot(
    val profileGuid: String,
    val slotId: String,
    val content: String?,
    val state: Int,
    val lastSnapshotId: String?,
    val requestUuid: String?,
    val remoteTimestamp:String?
){


    /**
     * True only for a LOCAL row whose content is null, e.g. state 1 with no content.
     */
    fun isLocalWithoutContent():Boolean{
        return state == SlotState.LOCAL.ordinal && content == null
    }
}
