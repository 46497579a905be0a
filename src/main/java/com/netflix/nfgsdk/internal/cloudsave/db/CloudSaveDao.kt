/*
 * Declares the queries and updates over stored slots, keyed by profile GUID, slot id and an
 * integer state. Every method suspends, so callers must run them inside a coroutine.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

interface CloudSaveDao {

    /**
     * State is passed because one profile GUID and slot id can hold a separate row for each state.
     */
    suspend fun getSlot(profileGuid: String, slotId: String, state: Int): Slot?

    suspend fun getSlotIds(profileGuid: String): List<String>

    suspend fun getSlotIdsByState(profileGuid: String, state: Int): List<String>

    suspend fun insertSlot(slot: Slot)

    suspend fun deleteSlot(profileGuid: String, slotId: String)

    suspend fun getSlotsByProfile(profileGuid: String): List<Slot>

    suspend fun getAllSlots(): List<Slot>

    suspend fun updateState(profileGuid: String, slotId: String, state: Int)

    suspend fun updateRemoteState(profileGuid: String, slotId: String, state: Int)

    suspend fun getSlotByRequest(profileGuid: String, slotId: String, requestUuid: String): Slot?

    suspend fun updateSnapshotId(profileGuid: String, slotId: String, requestUuid: String)

    suspend fun getSnapshotId(profileGuid: String, requestUuid: String, state: Int): String?
}
