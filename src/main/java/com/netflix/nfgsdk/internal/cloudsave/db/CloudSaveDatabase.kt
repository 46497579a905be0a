package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.RoomDatabase

abstract class CloudSaveDatabase : RoomDatabase() {
    /**
     * Room generates the implementation; callers reach the DAO only through this accessor.
     */
    abstract fun cloudSaveDao(): CloudSaveDao
}
