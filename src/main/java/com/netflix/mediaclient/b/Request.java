package com.netflix.mediaclient.b;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

/**
 * Secure key store: values kept in preferences encrypted with a key of the Android key store.
 * Set up once with {@link #JSONException(Context, Object)}, then reached through {@link #NetworkError()}.
 */
public final class Request {
    private static final String STORE_NAME = "nfgsdk_secure_store";
    private static volatile Request instance;

    private final Context context;
    private SharedPreferences prefs;

    private Request(Context context) {
        this.context = context;
    }

    /**
     * Sets up the store. The first call wins; the crypto setting of the device-auth agent is taken
     * as it is, the store always encrypts with the key store.
     */
    public static synchronized void JSONException(Context context, Object cryptoSetting) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new Request(appContext != null ? appContext : context);
        }
    }

    /**
     * The store; throws when it has not been set up.
     */
    public static Request NetworkError() {
        Request store = instance;
        if (store == null) {
            throw new IllegalStateException("Secure store is not initialized");
        }
        return store;
    }

    private synchronized SharedPreferences prefs() throws Exception {
        if (prefs == null) {
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            prefs = EncryptedSharedPreferences.create(
                    STORE_NAME,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        }
        return prefs;
    }

    /**
     * Saves the value under the key.
     */
    public void AuthFailureError(String key, String value) throws Exception {
        if (!prefs().edit().putString(key, value).commit()) {
            throw new IllegalStateException("Secure store write failed for " + key);
        }
    }

    /**
     * The value saved under the key, or null.
     */
    public String NetworkError(String key) throws Exception {
        return prefs().getString(key, null);
    }
}
