package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Slot::class], version = 1, exportSchema = false)
abstract class CloudSaveDatabase : RoomDatabase() {
    /**
     * The DAO is the slot_table implementation beside this class; callers reach it only through
     * this accessor.
     */
    fun cloudSaveDao(): ParseError = NetworkError(this)
}
