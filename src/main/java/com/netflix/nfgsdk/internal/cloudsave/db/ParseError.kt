package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * The queries on slot_table. Every Int state is a SlotState ordinal; methods that share a name do
 * different things, told apart by their parameters.
 */
interface ParseError {
    /**
     * Inserts the slot, replacing the row of the same profile, slot id and state.
     */
    suspend fun ParseError(slot: Slot)

    /**
     * Deletes every row of the slot.
     */
    suspend fun ParseError(profileGuid: String, slotId: String)

    /**
     * Deletes the slot's row in the given state.
     */
    suspend fun NoConnectionError(profileGuid: String, slotId: String, state: Int)

    /**
     * Deletes the slot's row written by the given request.
     */
    suspend fun JSONException(profileGuid: String, slotId: String, requestUuid: String)

    /**
     * Deletes the slot's rows in any other state than the given one.
     */
    suspend fun NetworkError(profileGuid: String, slotId: String, state: Int)

    /**
     * The slot ids of the profile, one per row.
     */
    suspend fun NoConnectionError(profileGuid: String): List<String>

    /**
     * The slot ids of the profile's rows in the given state.
     */
    suspend fun AuthFailureError(profileGuid: String, state: Int): List<String>

    suspend fun AuthFailureError(profileGuid: String, slotId: String, state: Int): Slot?

    suspend fun NoConnectionError(profileGuid: String, slotId: String, requestUuid: String): Slot?

    /**
     * The last snapshot id of the slot's row in the given state.
     */
    suspend fun JSONException(profileGuid: String, slotId: String, state: Int): String?

    suspend fun JSONException(profileGuid: String): List<Slot>

    suspend fun JSONException(): List<Slot>
}
