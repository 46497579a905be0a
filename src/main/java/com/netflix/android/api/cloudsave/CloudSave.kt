package com.netflix.android.api.cloudsave

/**
 * Saves the game's data in named slots of the current profile and reads it back. Every result
 * arrives through its callback.
 */
interface CloudSave {

    fun getSlotIds(callback: GetSlotIdsCallback)

    fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: SaveSlotCallback)

    fun readSlot(slotId: String, callback: ReadSlotCallback)

    fun deleteSlot(slotId: String, callback: DeleteSlotCallback)

    fun resolveConflict(slotId: String, resolution: CloudSaveResolution, callback: ResolveConflictCallback)

    fun interface GetSlotIdsCallback {
        fun onResult(result: GetSlotIdsResult)
    }

    fun interface SaveSlotCallback {
        fun onResult(result: SaveSlotResult)
    }

    fun interface ReadSlotCallback {
        fun onResult(result: ReadSlotResult)
    }

    fun interface DeleteSlotCallback {
        fun onResult(result: DeleteSlotResult)
    }

    fun interface ResolveConflictCallback {
        fun onResult(result: ResolveConflictResult)
    }

    /**
     * What every result carries: its status and, for a failure, a description.
     */
    abstract class CallbackResult(val status: CloudSaveStatus, val errorDescription: String?) {
        override fun toString(): String =
            "${javaClass.simpleName}(status=$status, errorDescription=$errorDescription)"
    }

    class GetSlotIdsResult(val slotIds: List<String>, status: CloudSaveStatus) : CallbackResult(status, null)

    /**
     * conflictResolution is set when the status is SLOT_CONFLICT.
     */
    class SaveSlotResult @JvmOverloads constructor(
        status: CloudSaveStatus,
        val conflictResolution: ConflictResolution? = null,
        errorDescription: String? = null,
    ) : CallbackResult(status, errorDescription)

    /**
     * slotInfo holds the slot's data when the status is OK; conflictResolution is set when it is
     * SLOT_CONFLICT.
     */
    class ReadSlotResult @JvmOverloads constructor(
        val slotInfo: ExtendedSlotInfo,
        status: CloudSaveStatus,
        val conflictResolution: ConflictResolution? = null,
        errorDescription: String? = null,
    ) : CallbackResult(status, errorDescription)

    /**
     * failureType says why the server refused the delete.
     */
    class DeleteSlotResult @JvmOverloads constructor(
        status: CloudSaveStatus,
        val conflictResolution: ConflictResolution? = null,
        failureType: String? = null,
    ) : CallbackResult(status, failureType)

    class ResolveConflictResult @JvmOverloads constructor(
        status: CloudSaveStatus,
        errorDescription: String? = null,
    ) : CallbackResult(status, errorDescription)
}
