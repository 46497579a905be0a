/*
 * Holds a context and lazily opens an encrypted shared-preferences file. On first access, it gets
 * or creates an AES-256-GCM master key alias, then builds the store with AES-256-SIV key
 * encryption and AES-256-GCM value encryption.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class ExtLogger(private val context: Context) {
    /**
     * Built once on first read, so key lookup and file setup are deferred past construction.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            "nfgsdk_encrypted_shared_prefs",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    companion object ParseError
}
