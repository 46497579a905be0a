/*
 * Defines the stored row for a save slot. The composite key of profile GUID, slot id and state
 * lets one slot keep separate rows at once, for example a LOCAL and a REMOTE copy. State is stored
 * as a SlotState ordinal, so reordering that enum would change the meaning of rows already stored.
 * The extra no-argument methods return the fields unchanged, and the last one forwards to
 * isLocalWithoutContent.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Database entity representing a slot in the local database.
 */
@Entity(tableName = "slot_table", primaryKeys = ["profile_guid", "slot_id", "state"])
data class Slot(
    @ColumnInfo(name = "profile_guid")
    val profileGuid: String,
    @ColumnInfo(name = "slot_id")
    val slotId: String,
    @ColumnInfo(name = "content")
    val content: String?,
    @ColumnInfo(name = "state")
    val state: Int,
    @ColumnInfo(name = "last_snapshot_id")
    val lastSnapshotId: String?,
    @ColumnInfo(name = "request_uuid")
    val requestUuid: String?,
    @ColumnInfo(name = "remote_timestamp")
    val remoteTimestamp:String?
){
    fun NetworkError(): String = profileGuid

    fun AuthFailureError(): String = slotId

    fun JSONException(): String? = content

    fun ParseError(): Int = state

    fun NoConnectionError(): String? = lastSnapshotId

    fun values(): String? = requestUuid

    fun ServerError(): String? = remoteTimestamp

    fun `Request$ResourceLocationType`(): Boolean = isLocalWithoutContent()


    /**
     * This is true only for a LOCAL row (ordinal 1) whose content is null: state 1 with null
     * content gives true, while state 0 gives false whatever the content.
     */
    fun isLocalWithoutContent():Boolean{
        return state == SlotState.LOCAL.ordinal && content == null
    }
}
