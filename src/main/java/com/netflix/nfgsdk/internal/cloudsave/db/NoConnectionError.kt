package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.e.JSONException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The cloud-save database manager: opens the encrypted slot database once and runs the slot
 * queries through its DAO. Every Int state is a SlotState ordinal.
 */
class NoConnectionError(
    private val context: Context,
    private val cloudSaveCl: JSONException,
) {
    private var database: CloudSaveDatabase? = null
    private val databaseName = "cloudsave_db"
    private val keyName = "cloudsave_encryption_key"
    private val keyHelper = com.netflix.nfgsdk.internal.c.d.SqlCipherHelper(context, keyName)
    private val mutex = Mutex()

    /**
     * Opens the database on first use. When no key is stored yet, the old file can't be read, so
     * it is deleted and a new empty database is built.
     */
    private suspend fun dao(): ParseError = withContext(Dispatchers.IO) {
        mutex.withLock {
            if (database == null && !keyHelper.hasStoredKey()) {
                Log.AuthFailureError(TAG, "Database key not found. Clear CloudSave database.")
                context.deleteDatabase(databaseName)
            }
            database ?: keyHelper.openEncrypted(
                Room.databaseBuilder(context, CloudSaveDatabase::class.java, databaseName),
            ).build().also { database = it }
        }.cloudSaveDao()
    }

    /** The slot's row in the given state. */
    suspend fun AuthFailureError(profileGuid: String, slotId: String, state: Int): Slot? =
        dao().AuthFailureError(profileGuid, slotId, state)

    /** Deletes the slot's row written by the given request. */
    suspend fun AuthFailureError(profileGuid: String, slotId: String, requestUuid: String) =
        dao().JSONException(profileGuid, slotId, requestUuid)

    /**
     * Sends the CL summary of the stored slots: the profile's rows, or every row when the
     * profile is null.
     */
    suspend fun AuthFailureError(profileGuid: String?) {
        val slots = if (profileGuid == null) dao().JSONException() else dao().JSONException(profileGuid)
        cloudSaveCl.summarizeSlots(slots)
    }

    /** The last snapshot id of the slot's row in the given state. */
    suspend fun JSONException(profileGuid: String, slotId: String, state: Int): String? =
        dao().JSONException(profileGuid, slotId, state)

    /** Stores the slot, replacing its row of the same state. */
    suspend fun JSONException(slot: Slot) =
        dao().ParseError(slot)

    /** Deletes every row of the slot. */
    suspend fun JSONException(profileGuid: String, slotId: String) =
        dao().ParseError(profileGuid, slotId)

    /** Stores the slot, replacing its row of the same state. */
    suspend fun NoConnectionError(slot: Slot) =
        dao().ParseError(slot)

    /** The slot ids of the profile. */
    suspend fun NoConnectionError(profileGuid: String): List<String> =
        dao().NoConnectionError(profileGuid)

    /** The slot ids of the profile's rows in the given state. */
    suspend fun NoConnectionError(profileGuid: String, state: Int): List<String> =
        dao().AuthFailureError(profileGuid, state)

    /** The slot ids of the profile, one per row (the offline list, which its caller makes distinct). */
    suspend fun NetworkError(profileGuid: String): List<String> =
        dao().NoConnectionError(profileGuid)

    /** The slot's row written by the given request. */
    suspend fun NetworkError(profileGuid: String, slotId: String, requestUuid: String): Slot? =
        dao().NoConnectionError(profileGuid, slotId, requestUuid)

    /** Deletes the slot's row in the given state. */
    suspend fun NetworkError(profileGuid: String, slotId: String, state: Int) =
        dao().NoConnectionError(profileGuid, slotId, state)

    /** Deletes the slot's rows in any other state than the given one. */
    suspend fun ParseError(profileGuid: String, slotId: String, state: Int) =
        dao().NetworkError(profileGuid, slotId, state)

    /** Logs the profile's stored rows: slot id, state and whether content is held. */
    suspend fun ParseError(profileGuid: String) {
        val slots = dao().JSONException(profileGuid)
        if (Log.isEnabled()) {
            slots.forEach { slot ->
                Log.JSONException(TAG, "slot ${slot.slotId} state ${slot.state} content ${slot.content != null}")
            }
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_db"
    }
}
