/*
 * Supplies the passphrase for an encrypted database, stored under keyName through
 * Request.NetworkError(). databaseKey reuses the stored value when
 * removeExclusiveContext.AuthFailureError accepts it. Otherwise it creates a random key, saves it
 * and returns it, so the first call also persists the key.
 */
package com.netflix.nfgsdk.internal.c.d

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.b.Request
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.mediaclient.util.NetworkError
import com.netflix.mediaclient.util.removeExclusiveContext
import java.security.SecureRandom

/**
 * @suppress
 */
class DatabaseKeyHandler constructor(
    private val context: Context,
    private val keyName: String
) {

    /** @suppress */
    fun hasStoredKey(): Boolean {
        return removeExclusiveContext.AuthFailureError(loadStoredKey())
    }

    /** @suppress */
    fun databaseKey(): CharArray {
        val keyString = loadStoredKey()
        return if (keyString != null && removeExclusiveContext.AuthFailureError(keyString)) {
            keyString.toCharArray()
        } else {
            // No stored key yet: generate a random one, hex-encode it and persist it
            val keyBytes = ByteArray(KEY_LEN_BYTES)
            // Byte.SIZE_BYTES is 1, so KEY_LEN_BYTES is 32 random bytes from the platform's strong
            // SecureRandom.
            SecureRandom.getInstanceStrong().nextBytes(keyBytes)
            val hexKey = NetworkError.JSONException(keyBytes)
            try {
                Request.NetworkError().AuthFailureError(keyName, hexKey)
            } catch (e: Throwable) {
                Log.NetworkError(TAG, e, "Failed to load MSL store from secure store")
            }
            hexKey.toCharArray()
        }
    }

    private fun loadStoredKey(): String? {
        return try {
            Request.NetworkError().NetworkError(keyName)
        } catch (e: Throwable) {
            Log.NetworkError(TAG, e, "Failed to load MSL store from secure store")
            null
        }
    }

    private val extLogger by lazy { ExtLogger(context) }
}

private const val TAG = "nf_cloud_databaseKeyHandler"
private const val KEY_LEN_BYTES = Byte.SIZE_BYTES * 32
