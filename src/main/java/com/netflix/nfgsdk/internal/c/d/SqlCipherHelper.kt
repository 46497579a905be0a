/*
 * Plugs the passphrase from DatabaseKeyHandler into a Room builder through SQLCipher's
 * SupportFactory, while hasStoredKey forwards the handler's answer.
 */
package com.netflix.nfgsdk.internal.c.d

import android.content.Context
import androidx.room.RoomDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * @suppress
 */
class SqlCipherHelper constructor(
    context: Context,
    keyName: String
) {
    private val keyHandler = DatabaseKeyHandler(context, keyName)

    /** @suppress */
    fun hasStoredKey(): Boolean {
        if (keyHandler.hasStoredKey()) {
            return true
        }
        return false
    }

    /** @suppress */
    fun <T : RoomDatabase> openEncrypted(roomBuilder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        val factory = SupportFactory(keyHandler.databaseKey().let { SQLiteDatabase.getBytes(it) })
        return roomBuilder
            .openHelperFactory(factory)
    }
}
